// Stand-in for the Youku player SDK: PreVideoInfo.
package com.youku.upsplayer.module;

public class PreVideoInfo {
}
