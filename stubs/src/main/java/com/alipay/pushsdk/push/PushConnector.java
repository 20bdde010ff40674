/* Stand-in for the push SDK's reconnect schedule: the delay grows with each attempt. */
package com.alipay.pushsdk.push;

public class PushConnector {
    private static final long[] DELAYS = {0, 10000, 30000, 60000, 300000};
    private static int reconnectCount;

    /** The delay of the next attempt in ms; -1 when no attempt is scheduled. */
    public static synchronized long getReconnectDelay() {
        return reconnectCount == 0 ? -1 : DELAYS[Math.min(reconnectCount, DELAYS.length - 1)];
    }

    static synchronized void countReconnect() {
        reconnectCount++;
    }

    public static synchronized void resetReconnectCount() {
        reconnectCount = 0;
    }
}
