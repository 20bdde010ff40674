/* Stand-in for the Alipay inside SDK's trace logger: writes to logcat. */
package com.alipay.android.phone.inside.log.api.trace;

import android.util.Log;

public class TraceLogger {

    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void b(String tag, String msg) {
        debug(tag, msg);
    }

    public void b(String tag, Throwable t) {
        printException(tag, t);
    }

    public void c(String tag, Throwable t) {
        printException(tag, t);
    }

    public void print(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public void printException(String tag, Throwable t) {
        Log.w(tag, t);
    }
}
