// Stand-in for the Alibaba analytics SDK (plain stand-in: records nothing): MotuMediaType.
package com.alibaba.motu.videoplayermonitor.model;

public class MotuMediaType {

    public static com.youku.U.ZzHole328 VOD;

    public static com.youku.U.ZzHole381 LIVE;
}
