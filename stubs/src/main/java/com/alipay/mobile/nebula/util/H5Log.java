package com.alipay.mobile.nebula.util;

import android.util.Log;

/**
 * Stand-in for the H5 container's log: logcat.
 */
public class H5Log {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
