/*
 * Final step of the avatar flow: reads headimgurl from the JSON user-info response and reports it
 * through onSuccess, while an empty field, bad JSON, a missing key or a request exception goes to
 * notifyFailure.
 */
package com.alipay.android.shareassist.misc;

import android.text.TextUtils;

import com.alipay.android.shareassist.api.WeiboApi;

import org.json.JSONObject;

final class WeixinUserInfoListener implements WeiboApi.RequestListener {
	final WeixinApiRequest request;

	WeixinUserInfoListener(WeixinApiRequest request) {
		this.request = request;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			String headImgUrl = jsonObject.getString("headimgurl");
			if (!TextUtils.isEmpty(headImgUrl)) {
				// With a null listener a found URL is dropped.
				if (this.request.listener != null) {
					this.request.listener.onSuccess(headImgUrl);
				}
			} else {
				this.request.notifyFailure();
			}
		} catch (Exception e) {
			this.request.notifyFailure();
		}
	}

	@Override
	public void onException(Exception e) {
		this.request.notifyFailure();
	}
}
