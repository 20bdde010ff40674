/*
 * Counts started activities on the shared ActivityLifecycleHandler and reports a foreground event
 * when the count rises from 0 to 1. ActivityStopRunnable decrements the same counter, so start and
 * stop runs must stay paired.
 */
package com.alipay.android.phone.mobilesdk.monitor.handlers;

import com.alipay.tianyan.mobilesdk.TianyanLoggingStatus;

final class ActivityStartRunnable implements Runnable {

	final ActivityLifecycleHandler handler;
	
	private ActivityStartRunnable(ActivityLifecycleHandler handler) {
		this.handler = handler;
		this.firstRun = true;
	}

	// package-visible entry point for the private constructor
	ActivityStartRunnable(ActivityLifecycleHandler handler, byte marker) {
		this(handler);
	}

	@Override
	public final void run() {
		handler.activityCount++;
		// Only the 0 to 1 step fires: with one activity already started, the next run sees 2 and
		// reports nothing.
		if (handler.activityCount == 1) {
			ClientAutoEventHandler.getInstance().onMonitorForeground("BeforeActivityOnStart");
		}
        // firstRun starts true in the constructor, so this call happens once per instance.
        if (firstRun) {
            TianyanLoggingStatus.isMonitorBackground();
        }
        firstRun = false;
	}
	
    private boolean firstRun;
}
