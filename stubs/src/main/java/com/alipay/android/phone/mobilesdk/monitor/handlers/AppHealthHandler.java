package com.alipay.android.phone.mobilesdk.monitor.handlers;

import com.alipay.android.phone.mobilesdk.apm.util.APMTimer;
import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * Stand-in for the app-health monitor (analytics): enabling, disabling and flushing run on the
 * monitor's thread; triggers and flushes go to the trace log.
 */
public class AppHealthHandler {
    boolean monitoring;
    long lastFlushTime;

    public void enable() {
        APMTimer.getInstance().post(new AppHealthEnableRunnable(this));
    }

    public void disable(String trigger) {
        APMTimer.getInstance().post(new AppHealthDisableRunnable(this, trigger));
    }

    public void flush(String trigger) {
        APMTimer.getInstance().post(new AppHealthFlushRunnable(this, trigger));
    }

    void updateMonitorState() {
        LoggerFactory.getTraceLogger().info("AppHealthHandler", "monitoring: " + monitoring);
    }

    static void reportTrigger(String trigger, int type) {
        LoggerFactory.getTraceLogger().info("AppHealthHandler", "trigger " + trigger + " type " + type);
    }

    static void sendFlushEvent(String trigger) {
        LoggerFactory.getTraceLogger().info("AppHealthHandler", "flush " + trigger);
    }
}
