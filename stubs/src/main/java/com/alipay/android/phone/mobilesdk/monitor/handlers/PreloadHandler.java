package com.alipay.android.phone.mobilesdk.monitor.handlers;

import com.alipay.android.phone.mobilesdk.apm.util.APMTimer;
import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * Stand-in for the monitor's class preloading: this client preloads nothing and notes the run.
 */
public class PreloadHandler {
    public static void schedule() {
        APMTimer.getInstance().post(new PreloadRunnable());
    }

    static void preload() {
        LoggerFactory.getTraceLogger().info("PreloadHandler", "preload");
    }
}
