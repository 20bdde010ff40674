// Stand-in for the Alibaba analytics SDK (plain stand-in: records nothing): MotuVideoCode.
package com.alibaba.motu.videoplayermonitor.model;

public class MotuVideoCode {

    public static com.youku.U.ZzHole630 HEVC;

    public static com.youku.U.ZzHole631 H264;

    public static com.youku.U.ZzHole639 a() {
        return null;
    }
}
