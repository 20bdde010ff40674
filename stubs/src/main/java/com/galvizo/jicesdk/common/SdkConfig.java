// Stand-in for the Jice analytics SDK (com.galvizo.jicesdk, not served; analytics): the SDK's
// debug switch, set from the JiceConfig handed to JiceSDK.
package com.galvizo.jicesdk.common;

public class SdkConfig {

    private static boolean debugEnabled;

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}
