/*
 * Runs the startup component checks. Unless a config value is exactly "true", it force-enables the
 * hard-coded auth-login content provider and then resets every component recorded in the
 * disabled-components preferences.
 */
package com.alipay.android.phone.mobilesdk.monitor.handlers;

import android.content.pm.PackageManager;

import com.alipay.tianyan.mobilesdk.TianyanLoggingStatus;

final class PreinstallGuarderInitRunnable implements Runnable {
	final PreinstallGuarder guarder;

	PreinstallGuarderInitRunnable(PreinstallGuarder guarder) {
		this.guarder = guarder;
	}

	@Override
	public final void run() {
		String disableForAliAuthLoginContentProvider =
				TianyanLoggingStatus.getConfigValueByKey("PreinstallGuarder_DoNot_AliAuthLoginContentProvider", "");
		// The default "" for a missing key lets both steps run, and so does any value other than
		// exactly "true", such as "TRUE".
		if (!"true".equals(disableForAliAuthLoginContentProvider)
				) {
			// enable for AliAuthLoginContentProvider
			guarder.setComponentStateForcedly("com.alipay.mobile.authlogin.common.provider.AliAuthLoginContentProvider", PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
		}
		String disableForReverseAllDisabledComponent =
				TianyanLoggingStatus.getConfigValueByKey("PreinstallGuarder_DoNot_reverseAllDisabledComponent", "");
		if (!"true".equals(disableForReverseAllDisabledComponent)
				) {
			// reverse all the disable components
			guarder.reverseAllDisabledComponents();
		}
	}
}
