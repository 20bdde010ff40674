// Stand-in for the Youku player SDK: SceneContent.
package com.youku.upsplayer.module;

public class SceneContent {
}
