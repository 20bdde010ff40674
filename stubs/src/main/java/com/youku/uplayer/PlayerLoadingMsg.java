// Stand-in for the Youku player SDK: PlayerLoadingMsg.
package com.youku.uplayer;

public class PlayerLoadingMsg {

    public com.youku.U.ZzHole336 loadingState;

    public com.youku.U.ZzHole338 playUrl;

    public com.youku.U.ZzHole341 getCdnIP() {
        return null;
    }

    public com.youku.U.ZzHole362 getNetSpped() {
        return null;
    }

    public com.youku.U.ZzHole364 getRangeDuration() {
        return null;
    }

    public com.youku.U.ZzHole366 getImpairmentPoint() {
        return null;
    }

    public static PlayerLoadingMsg creat(String p0) {
        return null;
    }

    public static com.youku.U.ZzHole1348 getFileId(ZzHole338 p0) {
        return null;
    }
}
