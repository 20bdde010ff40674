// Stand-in for the Youku player SDK: StreamSegItem.
package com.youku.playerservice.data;

public class StreamSegItem {

    public CharSequence getRTMPUrl() {
        return null;
    }

    public CharSequence getCDNUrl() {
        return null;
    }

    public String[] getBackupUrlList() {
        return null;
    }

    public com.youku.U.ZzHole1352 setCDNBackup(ZzHole236 p0) {
        return null;
    }
}
