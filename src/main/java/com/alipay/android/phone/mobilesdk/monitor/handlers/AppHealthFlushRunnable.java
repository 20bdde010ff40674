/*
 * Stops app health monitoring, reports the trigger with value 1, then sends a flush event unless
 * the previous flush was less than the configured flushTimeGap ago. Time is measured with
 * SystemClock.elapsedRealtime.
 */
package com.alipay.android.phone.mobilesdk.monitor.handlers;

import android.os.SystemClock;

import com.alipay.android.phone.mobilesdk.monitor.health.AppHealthMonitorManager;
import com.alipay.mobile.common.logging.api.LoggerFactory;

final class AppHealthFlushRunnable implements Runnable {

	final AppHealthHandler handler;
	final String trigger;
    AppHealthFlushRunnable(final AppHealthHandler handler, final String trigger) {
		this.handler = handler;
		this.trigger = trigger;
	}

	@Override
	public final void run() {
		handler.monitoring = false;
        handler.updateMonitorState();
        AppHealthHandler.reportTrigger(trigger, 1);
		long curTime = SystemClock.elapsedRealtime();
		// skip flushing while still inside the configured time gap
		if ((curTime - handler.lastFlushTime) < AppHealthMonitorManager.getInstance().getConfig().flushTimeGap
				) {
            LoggerFactory.getTraceLogger().info(
                    "AppHealthHandler", "Send flush event but in time gap( " + (curTime - handler.lastFlushTime) + " < " + AppHealthMonitorManager.getInstance().getConfig().flushTimeGap + " ), just skip. trigger: " + trigger);
		} else {
			// lastFlushTime moves only on a real flush, so skipped calls don't push the window
			// forward. With last 10000 and gap 5000, a call at 12000 is skipped, and one at 16000
			// flushes and stores 16000.
			handler.lastFlushTime = curTime;
			AppHealthHandler.sendFlushEvent(trigger);
		}
	}

}
