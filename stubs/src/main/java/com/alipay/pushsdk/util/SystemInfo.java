/* Stand-in for the push SDK's system information: the protocol version of the push channel, and
 * the overrides (manufacturer, connection type, push address) that a settings app could set; this
 * device has none. */
package com.alipay.pushsdk.util;

import java.util.HashMap;

public class SystemInfo {
    public static int protocolVersion = 1;

    public static String getManufacturer() {
        return null;
    }

    public static String getConnectType() {
        return null;
    }

    public static HashMap<String, String> getPushAddr() {
        return new HashMap<>();
    }
}
