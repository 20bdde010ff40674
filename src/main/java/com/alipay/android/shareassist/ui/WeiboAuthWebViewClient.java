/*
 * Drives the authorization web page. It watches each navigation for the redirect address, which is
 * handed to the activity instead of being loaded. It shows a progress dialog while other pages
 * load and hides it when they finish. Load failures cancel the activity, and SSL errors cancel
 * that load.
 */
package com.alipay.android.shareassist.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.mobile.common.logging.api.LoggerFactory;

final class WeiboAuthWebViewClient extends WebViewClient {
	final WeiboAuthActivity activity;

	WeiboAuthWebViewClient(WeiboAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("sms:")) {
			Intent sendIntent = new Intent(Intent.ACTION_VIEW);   
			// The address is the URL with "sms:" removed, so "sms:12345" opens the messaging app
			// for 12345.
			sendIntent.putExtra("address", url.replace("sms:", ""));   
			sendIntent.setType("vnd.android-dir/mms-sms");   
			activity.startActivity(sendIntent); 
			return true;
		}
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		activity.onCancel();
	}

	@Override   
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The redirect check comes before the dialog is shown, so catching the redirect never
		// shows a progress dialog.
		if (url.startsWith(WeiboAuthActivity.REDIRECT_URL)) {
			activity.handleAuthRedirect(url);
			view.stopLoading();
			return;
		}
		super.onPageStarted(view, url, favicon);

		if(!activity.isFinishing()) {
			activity.progressDialog.show();
		}else{
			LoggerFactory.getTraceLogger().warn("WeiboAuthActivity", "The WeiboAuthActivity is finining, so just j");
		}
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if(activity.progressDialog !=null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		// The web view is made visible only once a page has finished.
		activity.webView.setVisibility(View.VISIBLE);

	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}
}
