/* Stand-in for the push SDK's connection record: when the long connection last stood. */
package com.alipay.pushsdk.push.connection;

public class ConnectionTracker {
    private static final String PUSH_VERSION = "1.0";
    private static volatile long lastConnectedTime;

    public static String getPushVersion() {
        return PUSH_VERSION;
    }

    public static long getLastConnectedTime() {
        return lastConnectedTime;
    }

    public static void setLastConnectedTime(long time) {
        lastConnectedTime = time;
    }

    /** A connection never stood. */
    public static boolean needsConnect() {
        return lastConnectedTime == 0;
    }
}
