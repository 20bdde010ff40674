package com.mpaas.mpaasadapter.api;

import android.app.Activity;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * Stand-in for the older mPaaS adapter's launch-time monitor (analytics, not rebuilt): it notes
 * the launch in the trace log.
 */
public class MPLogger {
    public static void monitorLauncherTime(Activity activity) {
        LoggerFactory.getTraceLogger().info("MPLogger", "launcher time " + activity.getClass().getSimpleName());
    }
}
