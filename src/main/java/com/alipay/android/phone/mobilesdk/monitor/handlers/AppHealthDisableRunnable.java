/*
 * Runnable that reports its trigger string through AppHealthHandler.reportTrigger with the value
 * 0, while AppHealthFlushRunnable reports the same way with 1.
 */
package com.alipay.android.phone.mobilesdk.monitor.handlers;

final class AppHealthDisableRunnable implements Runnable {

	final AppHealthHandler handler;
	final String trigger;
	AppHealthDisableRunnable(final AppHealthHandler handler, final String trigger) {
		this.handler = handler;
		this.trigger = trigger;
	}

	@Override
	public final void run() {
		AppHealthHandler.reportTrigger(trigger, 0);
	}

}
