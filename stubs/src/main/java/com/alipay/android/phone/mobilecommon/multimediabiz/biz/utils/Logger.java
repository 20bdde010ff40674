/* Stand-in for the multimedia module's logger: writes to logcat. */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.utils;

import android.util.Log;

public class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public void d(String msg) {
        Log.d(tag, msg);
    }

    public void e(Throwable t, String msg) {
        Log.e(tag, msg, t);
    }

    public static void D(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void E(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void E(String tag, Throwable t, String msg) {
        Log.e(tag, msg, t);
    }

    public static void E(String tag, String msg, Throwable t, Object... args) {
        Log.e(tag, String.format(msg, args), t);
    }
}
