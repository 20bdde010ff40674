// Stand-in for the Alibaba UT analytics SDK (plain stand-in: sends nothing): UTTeamWork.
package com.ut.mini.internal;

import java.util.Map;

public class UTTeamWork {

    private static final UTTeamWork INSTANCE = new UTTeamWork();

    public static UTTeamWork getInstance() {
        return INSTANCE;
    }

    public void turnOnRealTimeDebug(Map p0) {
    }
}
