// Stand-in for the Youku player SDK: PlayerLoadingEndMsg.
package com.youku.uplayer;

public class PlayerLoadingEndMsg {

    public com.youku.U.ZzHole370 getCpuTakeUP() {
        return null;
    }

    public com.youku.U.ZzHole372 getNetworkBPS() {
        return null;
    }

    public com.youku.U.ZzHole374 getStorageAvailability() {
        return null;
    }

    public static PlayerLoadingEndMsg creat(String p0) {
        return null;
    }
}
