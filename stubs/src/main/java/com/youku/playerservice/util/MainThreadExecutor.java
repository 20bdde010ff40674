// Stand-in for the Youku player SDK: runs request results on the main thread.
package com.youku.playerservice.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadExecutor {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs at once when already on the main thread, else posts. */
    public void executeAtOnce(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public void execute(Runnable task) {
        MAIN.post(task);
    }
}
