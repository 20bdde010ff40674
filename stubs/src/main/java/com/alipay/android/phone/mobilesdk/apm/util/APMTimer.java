package com.alipay.android.phone.mobilesdk.apm.util;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Stand-in for the performance monitor's worker thread: posted tasks run in order on one
 * background thread.
 */
public class APMTimer {
    private static APMTimer sInstance;
    private final Handler mHandler;

    private APMTimer() {
        HandlerThread thread = new HandlerThread("APMTimer");
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    public static synchronized APMTimer getInstance() {
        if (sInstance == null) {
            sInstance = new APMTimer();
        }
        return sInstance;
    }

    public void post(Runnable task) {
        mHandler.post(task);
    }
}
