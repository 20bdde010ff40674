// Stand-in for the Alibaba analytics SDK (plain stand-in: records nothing): AppMonitor.
package com.alibaba.mtl.appmonitor;

public class AppMonitor {

    public static com.youku.U.ZzHole1213 Stat;

    public static com.youku.U.ZzHole1317 Alarm;

    public static com.youku.U.ZzHole1366 register(String p0, String p1, ZzHole1207 p2, ZzHole1208 p3) {
        return null;
    }
}
