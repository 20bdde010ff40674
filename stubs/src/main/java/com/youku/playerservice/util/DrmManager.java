// Stand-in for the Youku player SDK: DrmManager.
package com.youku.playerservice.util;

import android.content.Context;

public class DrmManager {

    public static String TAG;

    public static String getR1() {
        return null;
    }

    public static String getKeyIndex(Context p0) {
        return null;
    }

    public static String generateEncryptRClient(Context p0, String p1, String p2) {
        return null;
    }
}
