/*
 * Runnable that reports a foreground event tagged "BeforeActivityOnCreate" to the
 * ClientAutoEventHandler singleton every time it runs, whatever the current number of activities.
 */
package com.alipay.android.phone.mobilesdk.monitor.handlers;

final class ActivityCreateRunnable implements Runnable {
	final ActivityLifecycleHandler handler;

	private ActivityCreateRunnable(ActivityLifecycleHandler handler) {
	    this.handler = handler;
    }

	// package-visible entry point for the private constructor
	ActivityCreateRunnable(ActivityLifecycleHandler handler, byte marker) {
		this(handler);
	}

	@Override
	public final void run() {
		ClientAutoEventHandler.getInstance().onMonitorForeground("BeforeActivityOnCreate");
	}

}
