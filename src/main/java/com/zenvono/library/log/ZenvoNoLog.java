/*
 * Sends each message to the trace logger at info level, errors included, and also to logcat when
 * debugEnabled is true. The tag argument is ignored; every line uses TAG.
 */
package com.zenvono.library.log;

import android.util.Log;

import com.alipay.mobile.common.logging.api.LoggerFactory;

public class ZenvoNoLog {

    private static final String TAG = "ZenvoNoSdkLog";

    private static boolean debugEnabled = false;

    public static void info(String tag, String message) {
        if(debugEnabled) {
            Log.i(TAG, message);
        }
        LoggerFactory.getTraceLogger().info(TAG, message);
    }

    public static void error(String tag, String message) {
        if(debugEnabled) {
            Log.e(TAG, message);
        }
        LoggerFactory.getTraceLogger().info(TAG, message);
    }
}
