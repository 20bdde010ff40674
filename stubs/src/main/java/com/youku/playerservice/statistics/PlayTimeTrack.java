// Stand-in for the Youku player SDK: PlayTimeTrack.
package com.youku.playerservice.statistics;

import java.util.Map;

public class PlayTimeTrack {

    public com.youku.U.ZzHole582 init() {
        return null;
    }

    public com.youku.U.ZzHole617 setD_CDN_ONPrepare(String p0) {
        return null;
    }

    public com.youku.U.ZzHole618 setD_CDN_ONPrepare_open(String p0) {
        return null;
    }

    public com.youku.U.ZzHole619 setD_CDN_Find_StreamInfo(String p0) {
        return null;
    }

    public com.youku.U.ZzHole620 setD_CDN_READ_First_Frame(String p0) {
        return null;
    }

    public com.youku.U.ZzHole621 setD_Decode_First_Frame(String p0) {
        return null;
    }

    public com.youku.U.ZzHole622 setCdnUrlReqDuration(String p0) {
        return null;
    }

    public com.youku.U.ZzHole623 setD_Native_MainThread(long p0) {
        return null;
    }

    public Map<? extends String,? extends Double> toMap() {
        return null;
    }

    public com.youku.U.ZzHole767 onStartReqUps() {
        return null;
    }

    public com.youku.U.ZzHole853 onEndReqUps() {
        return null;
    }

    public static com.youku.U.ZzHole1160 onRealVideoStart() {
        return null;
    }

    public static com.youku.U.ZzHole1383 onPlayRequest() {
        return null;
    }
}
