/*
 * When the progress dialog is cancelled, dismisses it and stops and destroys the web view if one
 * exists, ignoring any exception raised while doing so.
 */
package com.alipay.android.shareassist.ui;

import android.content.DialogInterface;

final class WeiboAuthCancelListener implements DialogInterface.OnCancelListener {
	final WeiboAuthActivity activity;
	
	WeiboAuthCancelListener(WeiboAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		try {
			activity.progressDialog.dismiss();
			if (activity.webView != null) {
				activity.webView.stopLoading();
				activity.webView.destroy();
			}
		} catch (Exception e) {
			
		}
	}
}
