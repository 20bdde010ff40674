// Stand-in for the Xiamen BRT ride-code SDK (com.quavevo.xmbrtlib, not served): its log, to
// logcat; debug lines only when debug is on.
package com.quavevo.xmbrtlib.net;

import android.util.Log;

public class Logger2 {

    private static final Logger2 INSTANCE = new Logger2();
    private static boolean debug;

    public static Logger2 getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
