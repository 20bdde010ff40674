/*
 * Turns AppHealthHandler monitoring on, setting the flag before updateMonitorState so that any
 * read of it inside that call sees true.
 */
package com.alipay.android.phone.mobilesdk.monitor.handlers;

final class AppHealthEnableRunnable implements Runnable {

	final AppHealthHandler handler;
	AppHealthEnableRunnable(final AppHealthHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		handler.monitoring = true;
		handler.updateMonitorState();
	}

}
