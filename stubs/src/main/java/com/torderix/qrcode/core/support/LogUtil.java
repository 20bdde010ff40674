// Stand-in for the ride-code SDK's debug logger (outside code); writes to logcat.
package com.torderix.qrcode.core.support;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String msg) {
        Log.d("torderix", String.valueOf(msg));
    }
}
