// Stand-in for the Alibaba UT analytics SDK (plain stand-in: sends nothing): UTTeamWork.
package com.ut.mini.internal;

public class UTTeamWork {

    public static com.youku.U.ZzHole1214 getInstance() {
        return null;
    }
}
