/*
 * Checks whether the push NotificationService runs in the app's ":push" process. If it doesn't, it
 * records a behavior event carrying the process startup reasons and starts the service with an
 * explicit component and a monitor-specific action. Any failure is caught and logged by its
 * message only.
 */
package com.alipay.android.phone.mobilesdk.monitor.handlers;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;

import java.util.List;
import java.util.Map;

final class PushServiceCheckRunnable implements Runnable {
	final ProcessAliveHandler handler;

	PushServiceCheckRunnable(ProcessAliveHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			ActivityManager systemService = (ActivityManager) handler.context.getSystemService(Context.ACTIVITY_SERVICE);
			String targetProcess = (handler.context.getPackageName() + ":push");
			// 32767 caps how many running services the call returns.
			List<ActivityManager.RunningServiceInfo> runningServices = systemService.getRunningServices(32767);
			for (ActivityManager.RunningServiceInfo service : runningServices) {
				// Both the process name and the class name must match, so the same class running
				// in another process does not count.
				if (targetProcess.equals(service.process) && "com.alipay.pushsdk.push.NotificationService".equals(service.service.getClassName())) {
					LoggerFactory.getTraceLogger().info("ProcessAlive", "check push service status and NotificationService is running.");
					return;
				}
			}
			Map<String, String> startupReason = LoggerFactory.getProcessInfo().getStartupReason();
			Behavor behavor = new Behavor();
			behavor.setBehaviourPro("Push");
			behavor.setSeedID("notification_invoke");
			// A null or empty startup reason map gives an event with no extra params.
			if (startupReason != null && !startupReason.isEmpty()) {
				for (Map.Entry<String, String> stringStringEntry :
						startupReason.entrySet()) {
					behavor.addExtParam(stringStringEntry.getKey(), stringStringEntry.getValue());
				}
			}
			// The event is logged before startService, so it is recorded even if starting the
			// service throws.
			LoggerFactory.getBehavorLogger().event(null, behavor);
			LoggerFactory.getTraceLogger().info("ProcessAlive", "check push service status and found Notification is not running, start notify it! process start reason: " + startupReason);
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(handler.context.getPackageName(),
					"com.alipay.pushsdk.push.NotificationService"));
			intent.setAction(handler.context.getPackageName() + ".push.action.START_PUSH_SERVICE_FROM_MONITOR");
			handler.context.startService(intent);
		} catch (Throwable throwable) {
			LoggerFactory.getTraceLogger().error("ProcessAlive", "check push status error, error: " + throwable.getMessage());
		}
	}
}
