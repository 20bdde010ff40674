/*
 * Wraps an existing context so that everything except resources comes from it, while getResources
 * returns the share bundle's resources, so strings and views built from this context resolve
 * there.
 */
package com.alipay.android.shareassist;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

import com.alipay.mobile.framework.LauncherApplicationAgent;

public class ShareAssistApp$ShareContextWrapper extends ContextThemeWrapper {

	Resources resources = null;

	public ShareAssistApp$ShareContextWrapper(Context base) {
		super();
		attachBaseContext(base);
		resources = LauncherApplicationAgent
				.getInstance()
				.getBundleContext()
				.getResourcesByBundle("android-phone-mobilecommon-share");
	}

	@Override
	public Resources getResources() {
		return resources;
	}

}
