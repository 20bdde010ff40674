package com.app.shanghai.metro.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Log of the voice search: each line is logged and handed to the screen's handler (what 0).
 */
public class MyLogger {

    private static Handler handler;

    public static void setHandler(Handler h) {
        handler = h;
    }

    public static void info(String message) {
        Log.i("MyLogger", message);
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, 0, message));
        }
    }
}
