package org.androidannotations.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AndroidAnnotations' UI-thread executor (4.x; the 3.3.2 on the class path has none):
 * runTask posts the task to the main thread after the delay, under its id.
 */
public final class UiThreadExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UiThreadExecutor() {
    }

    public static void runTask(String id, Runnable task, long delay) {
        HANDLER.postAtTime(task, id, android.os.SystemClock.uptimeMillis() + delay);
    }

    public static void cancelAll(String id) {
        HANDLER.removeCallbacksAndMessages(id);
    }
}
