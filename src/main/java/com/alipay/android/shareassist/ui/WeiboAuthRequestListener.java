/*
 * Reads the token reply: a valid Oauth2AccessToken is returned to the caller and the activity
 * finishes, while an invalid one is only logged and the screen stays open.
 */
package com.alipay.android.shareassist.ui;

import android.app.Activity;
import android.content.Intent;

import com.alipay.android.shareassist.api.WeiboApi.RequestListener;
import com.alipay.android.shareassist.misc.Oauth2AccessToken;
import com.alipay.mobile.common.logging.api.LoggerFactory;

final class WeiboAuthRequestListener implements RequestListener {

	final WeiboAuthActivity activity;
	
	WeiboAuthRequestListener(WeiboAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onException(Exception e) {
	}

	@Override
	public final void onResponse(String response) {
		LoggerFactory.getTraceLogger().warn("WeiboAuthActivity", "Response received");
		
		// The raw response string is handed whole to the token constructor, which decides
		// validity.
		Oauth2AccessToken accessToken = new Oauth2AccessToken(response);
		
		if (accessToken.isValid()) {
			LoggerFactory.getTraceLogger().info("WeiboAuthActivity", "Success! " + accessToken.toString());
			Intent data = new Intent();
			// The token goes under "weibo_token", the same key WeiboFrindListActivity reads it
			// from with getSerializableExtra.
			data.putExtra("weibo_token", accessToken);
			activity.setResult(accessToken.isValid() ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
			activity.finish();
		} else {
			LoggerFactory.getTraceLogger().warn("WeiboAuthActivity", "Failed to receive access token");
		}
	}
}
