// Stand-in for the ride-code SDK's info/warn logger (outside code); writes to logcat.
package com.torderix.qrcode.support;

import android.util.Log;

public final class SdkLogger {
    private SdkLogger() {
    }

    public static void logInfo(String msg) {
        Log.i("torderix", String.valueOf(msg));
    }

    public static void logWarn(String msg) {
        Log.w("torderix", String.valueOf(msg));
    }
}
