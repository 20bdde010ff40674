// Stand-in for the Youku player SDK: AfterVideoInfo.
package com.youku.upsplayer.module;

public class AfterVideoInfo {

    public static com.youku.U.ZzHole292 stream;
}
