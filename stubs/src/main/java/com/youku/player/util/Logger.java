// Stand-in for the Youku player SDK: the player's log, written through LogProxy's worker.
package com.youku.player.util;

import android.util.Log;

public class Logger {

    public static void d(String tag, String msg) {
        LogProxy.getInstance().getProxy().d(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogProxy.getInstance().getProxy().e(tag, msg);
    }

    public static void e(String msg) {
        e("YoukuPlayer", msg);
    }

    public static void e(String tag, Throwable t) {
        e(tag, Log.getStackTraceString(t));
    }
}
