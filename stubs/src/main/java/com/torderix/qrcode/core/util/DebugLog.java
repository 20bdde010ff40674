// Stand-in for the ride-code SDK's debug printer (outside code); writes to logcat.
package com.torderix.qrcode.core.util;

import android.util.Log;

public final class DebugLog {
    private DebugLog() {
    }

    public static void print(String msg) {
        Log.d("torderix", String.valueOf(msg));
    }
}
