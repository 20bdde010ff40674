/* Stand-in for the push SDK's log helper: writes to logcat. */
package com.alipay.pushsdk.util.log;

import android.util.Log;

public class LogUtil {
    public static final String TAG = "AliPush";
    public static boolean DEBUG_ENABLE = false;

    public static String makeLogTag(Class<?> cls) {
        return TAG + "_" + cls.getSimpleName();
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

    public static void e(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void printErr(Throwable t) {
        Log.w(TAG, t);
    }
}
