package com.alipay.android.phone.mobilesdk.monitor.handlers;

import android.content.Context;

import com.alipay.android.phone.mobilesdk.apm.util.APMTimer;

/**
 * Stand-in for the monitor's process keeper: it loads the auto-start state and checks that the
 * push service runs, on the monitor's thread.
 */
public class ProcessAliveHandler {
    final Context context;
    String autoStartStatus;

    public ProcessAliveHandler(Context context) {
        this.context = context;
    }

    public void load() {
        APMTimer.getInstance().post(new ProcessAliveLoadRunnable(this));
    }

    public void reload() {
        APMTimer.getInstance().post(new ProcessAliveReloadRunnable(this));
    }

    public void checkPushService() {
        APMTimer.getInstance().post(new PushServiceCheckRunnable(this));
    }
}
