// Stand-in for the Youku player SDK: PreVideoSegs.
package com.youku.upsplayer.module;

public class PreVideoSegs {
}
