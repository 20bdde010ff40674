/*
 * Static logging front end that sends every message to MPLogger. Only when isPrintXlog is true
 * does it also write the message to XLog, prefixed by the current time as formatted by DateUtil2.
 * Overloads without a tag log under TAG.
 */
package com.app.shanghai.metro.utils;

import com.app.shanghai.library.util.DateUtil2;
import com.elvishew.xlog.XLog;
import com.mpaas.mas.adapter.api.MPLogger;

public final class LogUtil {
    /**
     * Tag used by every overload that takes no tag argument.
     */
    private static final String TAG = "MetroLog";
    /**
     * Private and assigned only here, with no setter in this class, so as written every XLog
     * branch is skipped and only MPLogger receives messages.
     */
    private static boolean isPrintXlog = false;

    private LogUtil() {
    }

    public static void v(String tag, String message) {
        MPLogger.verbose(tag, message);
        if (isPrintXlog) {
            // In the XLog copy the timestamp runs straight into the message with no separator, and
            // the tag is dropped.
            XLog.v(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss") + message);
        }
    }

    public static void v(String message) {
        MPLogger.verbose(TAG, message);
        if (isPrintXlog) {
            XLog.v(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss") + message);
        }
    }

    public static void d(String tag, String message) {
        MPLogger.debug(tag, message);
        if (isPrintXlog) {
            // Only the tagged debug overload keeps the tag in the XLog copy, joined to the message
            // by " | ".
            XLog.d(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss") + tag + " | " + message);
        }
    }

    public static void d(String message) {
        MPLogger.debug(TAG, message);
        if (isPrintXlog) {
            XLog.d(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss") + message);
        }
    }

    public static void i(String tag, String message) {
        MPLogger.info(tag, message);
        if (isPrintXlog) {
            XLog.i(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss") + message);
        }
    }

    public static void i(String message) {
        MPLogger.info(TAG, message);
        if (isPrintXlog) {
            XLog.i(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss") + message);
        }
    }

    public static void w(String tag, String message) {
        MPLogger.warn(tag, message);
        if (isPrintXlog) {
            XLog.w(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss") + message);
        }
    }

    public static void w(String message) {
        MPLogger.warn(TAG, message);
        if (isPrintXlog) {
            XLog.w(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss") + message);
        }
    }

    public static void e(String tag, String message, Throwable t) {
        MPLogger.error(tag, message, t);
        if (isPrintXlog) {
            // Reached only when XLog is on; t must then be non-null, and a throwable without a
            // message prints "throwable:null".
            XLog.e(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss") + message + " throwable:" + t.getMessage());
        }
    }

    public static void e(String tag, Throwable t) {
        MPLogger.error(tag, t);
        if (isPrintXlog) {
            XLog.e(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss") + " throwable:" + t.getMessage());
        }
    }

    public static void e(String tag, String message) {
        MPLogger.error(tag, message);
        if (isPrintXlog) {
            // Both untagged-style error overloads switch to a millisecond pattern and put a space
            // before the message.
            XLog.e(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss:SSS") + " " + message);
        }
    }

    public static void e(String message) {
        MPLogger.error(TAG, message);
        if (isPrintXlog) {
            XLog.e(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss:SSS") + " " + message);
        }
    }

}
