package com.alipay.android.phone.mobilesdk.monitor.handlers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alipay.android.phone.mobilesdk.apm.util.APMTimer;

/**
 * Stand-in for the monitor's activity tracker: it counts started activities on the monitor's
 * thread and reports going to the foreground (first start) and background (last stop).
 */
public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    int activityCount;

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        APMTimer.getInstance().post(new ActivityCreateRunnable(this, (byte) 0));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        APMTimer.getInstance().post(new ActivityStartRunnable(this, (byte) 0));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        APMTimer.getInstance().post(new ActivityStopRunnable(this, (byte) 0));
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
