/*
 * Turns the user-profile JSON from the asynchronous Weibo request into a picture URL for the
 * caller's listener. Every failure path, including a network exception, ends in onFail.
 */
package com.alipay.mobile.framework.service.impl;

import android.text.TextUtils;
import android.util.Log;

import com.alipay.android.shareassist.api.WeiboApi;
import com.alipay.mobile.common.share.GetWeiboUserPicListener;

import org.json.JSONObject;

final class WeiboUserPicRequestListener implements WeiboApi.RequestListener {

	final GetWeiboUserPicListener listener;
	final int imgType;
	final ShareServiceImpl owner;

	WeiboUserPicRequestListener(ShareServiceImpl outer, int imgType,
                                GetWeiboUserPicListener listener) {
		this.owner = outer;
		this.imgType = imgType;
		this.listener = listener;
	}

	@Override
	public final void onResponse(String response) {
		try {
			String userPic = null;
			Log.w("ShareServiceImpl", "Response: " + response);

			// avatar_large is read first and kept as the result for imgType values other than 1, 2
			// and 3. Type 1 picks profile_image_url, 2 picks avatar_large and 3 picks avatar_hd.
			// getString throws when a key is absent; the catch then reports onFail, even when a
			// different field was requested.
			JSONObject json = new JSONObject(response);
			// 默认取avatar_large
			userPic = json.getString("avatar_large");
			switch (imgType) {
			case 1:
				userPic = json.getString("profile_image_url");
				break;
			case 2:
				userPic = json.getString("avatar_large");
				break;
			case 3:
				userPic = json.getString("avatar_hd");
				break;
			default:
				break;
			}

			if (!TextUtils.isEmpty(userPic)) {
				listener.onSuccess(userPic);
			} else {
				listener.onFail();
				Log.w("ShareServiceImpl", "Failed to receive access token");
			}
		} catch (Exception e) {
			listener.onFail();
		}
	}

	@Override
	public final void onException(Exception e) {
		listener.onFail();
	}
}
