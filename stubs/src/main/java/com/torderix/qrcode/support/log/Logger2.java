// Stand-in for the ride-code SDK's static log facade (outside code): every record goes to logcat.
// File logging is off (nothing here switches it on); log files would be listed from the SDK's
// log folder.
package com.torderix.qrcode.support.log;

import android.content.Context;
import android.util.Log;

import com.torderix.qrcode.support.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Logger2 {
    private static final String TAG = "torderix";
    private static final boolean ENABLED = false;

    private Logger2() {
    }

    public static boolean isEnabled() {
        return ENABLED;
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String level, String tag, String method, String msg) {
        Log.println(priority(level), tag, method + ": " + msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logTrace(String level, String tag, String method, String msg) {
        log(level, tag, method, msg);
    }

    public static void report(String level, String tag, String method, String msg) {
        log(level, tag, method, msg);
    }

    public static void record(String level, String tag, String method, String msg) {
        log(level, tag, method, msg);
    }

    /** The SDK's log files (folder "torderix_log" under the app's files), oldest first. */
    public static List<File> listLogFiles() {
        Context context = AppContext.getContext();
        List<File> files = new ArrayList<>();
        if (context == null) {
            return files;
        }
        File[] found = new File(context.getFilesDir(), "torderix_log").listFiles();
        if (found != null) {
            Arrays.sort(found);
            files.addAll(Arrays.asList(found));
        }
        return files;
    }

    private static int priority(String level) {
        if ("e".equals(level)) return Log.ERROR;
        if ("w".equals(level)) return Log.WARN;
        if ("d".equals(level)) return Log.DEBUG;
        return Log.INFO;
    }
}
