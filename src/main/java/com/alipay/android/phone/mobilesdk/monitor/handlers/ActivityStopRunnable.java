/*
 * Decrements the activity counter shared with ActivityStartRunnable and reports a background event
 * when it reaches 0. For example, 2 to 1 reports nothing, and 1 to 0 reports
 * "AfterActivityOnStop".
 */
package com.alipay.android.phone.mobilesdk.monitor.handlers;

final class ActivityStopRunnable implements Runnable {
	final ActivityLifecycleHandler handler;

	private ActivityStopRunnable(ActivityLifecycleHandler handler) {
	    this.handler = handler;
    }

	// package-visible entry point for the private constructor
	ActivityStopRunnable(ActivityLifecycleHandler handler, byte marker) {
		this(handler);
	}

	@Override
	public final void run() {
		handler.activityCount--;
		if (handler.activityCount == 0) {
		    ClientAutoEventHandler.getInstance().onMonitorBackground("AfterActivityOnStop");
		}
	}

}
