package com.alipay.mobile.common.logging.util;

import android.util.Log;

/**
 * Stand-in for the logging helper: a throwable's stack trace as text.
 */
public class LoggingUtil {
    public static String throwableToString(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
