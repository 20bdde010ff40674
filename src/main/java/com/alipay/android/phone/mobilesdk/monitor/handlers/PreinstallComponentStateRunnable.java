/*
 * Applies component enabled states from two config values, each a "#"-separated list of
 * "className=state" pairs. Entries under the forced key are set unconditionally, then entries
 * under the if-disabled key are set only when the component is currently disabled. Entries that
 * are empty, don't split into exactly two parts, have an empty side or have a non-integer state
 * are skipped.
 */
package com.alipay.android.phone.mobilesdk.monitor.handlers;

import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.tianyan.mobilesdk.TianyanLoggingStatus;

final class PreinstallComponentStateRunnable implements Runnable {
	final PreinstallGuarder guarder;

	PreinstallComponentStateRunnable(PreinstallGuarder guarder) {
		this.guarder = guarder;
	}
	@Override
	public final void run() {
		String componentsString =
				TianyanLoggingStatus.getConfigValueByKey("PreinstallGuarder_setComponentToStateForcedly", "");
		// The default "" returned for a missing key means nothing in this list is changed.
		if (!TextUtils.isEmpty(componentsString)) {
			// sample: "com.alipay.mobile.authlogin.common.provider.AliAuthLoginContentProvider=1"
			String[] componentConditions = componentsString.split("#");
			for (String condition : componentConditions) {
				if (!TextUtils.isEmpty(condition)) {
					String[] split = condition.split("=");
					// Exactly two parts are required. "a.B=" gives one part because split drops
					// trailing empty strings, and "a=b=1" gives three, so both are skipped.
					if (split.length == 2) {
						String className = split[0];
						String newStateString = split[1];
						if (!TextUtils.isEmpty(className) && !TextUtils.isEmpty(newStateString)) {
							int newState = 0;
							try {
								newState = Integer.parseInt(newStateString);
							} catch (Throwable throwable) {
								LoggerFactory.getTraceLogger().error("PreinstallGuarder", throwable);
								// A bad state such as "x" is logged and only that entry is
								// skipped; the loop goes on with the next one.
								continue;
							}
							// setup states
							guarder.setComponentStateForcedly(className, newState);
						}
					}
				}
			}
		}

		String componentsString2 =
				TianyanLoggingStatus.getConfigValueByKey("PreinstallGuarder_setComponentToStateIfDisabled", "");
		// This list runs after the forced one, so a class named in both is first forced, then
		// checked against its new state.
		if (!TextUtils.isEmpty(componentsString2)) {
			// sample: "com.alipay.mobile.authlogin.common.provider.AliAuthLoginContentProvider=1"
			String[] componentConditions = componentsString2.split("#");
			for (String condition : componentConditions) {
				if (!TextUtils.isEmpty(condition)) {
					String[] split = condition.split("=");
					if (split.length == 2) {
						String className = split[0];
						String newStateString = split[1];
						if (!TextUtils.isEmpty(className) && !TextUtils.isEmpty(newStateString)) {
							int newState = 0;
							try {
								newState = Integer.parseInt(newStateString);
							} catch (Throwable throwable) {
								LoggerFactory.getTraceLogger().error("PreinstallGuarder", throwable);
								continue;
							}
							// setup states
							guarder.setComponentStateIfDisabled(className, newState);
						}
					}
				}
			}
		}
	}
}
