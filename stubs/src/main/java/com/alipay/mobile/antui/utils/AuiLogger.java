package com.alipay.mobile.antui.utils;

import android.util.Log;

/**
 * Stand-in for the AntUI logger.
 */
public class AuiLogger {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
