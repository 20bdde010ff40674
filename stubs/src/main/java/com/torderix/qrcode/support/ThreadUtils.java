// Stand-in for the ride-code SDK's thread helper (outside code).
package com.torderix.qrcode.support;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();

    private ThreadUtils() {
    }

    /** Runs at once when already on the main thread, else posts to it. */
    public static void runOnMainThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    public static void runOnUiThread(Runnable r) {
        runOnMainThread(r);
    }

    public static void postToMain(Runnable r) {
        MAIN.post(r);
    }

    public static void runAsync(Runnable r) {
        WORKER.execute(r);
    }
}
