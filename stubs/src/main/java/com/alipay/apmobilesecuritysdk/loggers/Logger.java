package com.alipay.apmobilesecuritysdk.loggers;

import android.util.Log;

/**
 * Stand-in for the device-security SDK's error log.
 */
public class Logger {
    public static void logException(Throwable t) {
        Log.w("apsecurity", t);
    }
}
