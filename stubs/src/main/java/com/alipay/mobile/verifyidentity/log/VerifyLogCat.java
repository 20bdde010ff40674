/* Stand-in for the identity-verification SDK's logger: writes to logcat. */
package com.alipay.mobile.verifyidentity.log;

import android.util.Log;

public class VerifyLogCat {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
