// Stand-in for the Youku player SDK: the DRM key exchange (a security device: not rebuilt, so
// there is no key).
package com.youku.playerservice.util;

import android.content.Context;

public class DrmManager {

    public static final String TAG = "DrmManager";

    public static String getR1() {
        return null;
    }

    public static String getKeyIndex(Context context) {
        return null;
    }

    public static String generateEncryptRClient(Context p0, String p1, String p2) {
        return null;
    }
}
