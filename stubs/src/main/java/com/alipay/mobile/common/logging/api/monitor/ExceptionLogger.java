package com.alipay.mobile.common.logging.api.monitor;

import android.util.Log;

/**
 * Stand-in for the mobile framework's exception reporter (crash upload, not rebuilt): reports
 * go to logcat.
 */
public class ExceptionLogger {
    public void addException(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
