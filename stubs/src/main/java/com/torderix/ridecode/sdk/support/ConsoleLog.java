// Stand-in for the ride-code SDK's console printer (outside code); writes to logcat.
package com.torderix.ridecode.sdk.support;

import android.util.Log;

public final class ConsoleLog {
    private ConsoleLog() {
    }

    public static void print(String msg) {
        Log.i("torderix", String.valueOf(msg));
    }
}
