/*
 * Reads "autostart_status" from MonitorSPMulti again, overwrites
 * ProcessAliveHandler.autoStartStatus and logs it as a reload. It matches ProcessAliveLoadRunnable
 * apart from the log text, and a failed read leaves the field unchanged.
 */
package com.alipay.android.phone.mobilesdk.monitor.handlers;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.logmonitor.util.MonitorSPMulti;

final class ProcessAliveReloadRunnable implements Runnable {

	final ProcessAliveHandler handler;

	ProcessAliveReloadRunnable(ProcessAliveHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			handler.autoStartStatus = MonitorSPMulti.getInstance().getValue("autostart_status");
			LoggerFactory.getTraceLogger().info("ProcessAlive", "reload AutoStartStatus from sp, value: " + handler.autoStartStatus);
		} catch (Throwable throwable) {
			LoggerFactory.getTraceLogger().error("ProcessAlive", throwable);
		}
	}
}
