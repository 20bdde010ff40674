/*
 * Loads the "autostart_status" value from MonitorSPMulti into the shared
 * ProcessAliveHandler.autoStartStatus field and logs it. If the read throws, the error is logged
 * and the field keeps its previous value.
 */
package com.alipay.android.phone.mobilesdk.monitor.handlers;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.logmonitor.util.MonitorSPMulti;

final class ProcessAliveLoadRunnable implements Runnable {

	final ProcessAliveHandler handler;

	ProcessAliveLoadRunnable(ProcessAliveHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			handler.autoStartStatus = MonitorSPMulti.getInstance().getValue("autostart_status");
			LoggerFactory.getTraceLogger().info("ProcessAlive", "load AutoStartStatus from sp, value: " + handler.autoStartStatus);
		} catch (Throwable throwable) {
			LoggerFactory.getTraceLogger().error("ProcessAlive", throwable);
		}
	}
}
