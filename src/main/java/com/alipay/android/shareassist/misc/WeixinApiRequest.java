/*
 * Fetches a user's avatar URL in two chained GET requests on background threads. start exchanges
 * the authorization code for an access token, the token listener then calls requestUserInfo, and
 * the user-info listener passes the URL to onSuccess. Every failure path in the shown code ends in
 * notifyFailure.
 */
package com.alipay.android.shareassist.misc;

import android.text.TextUtils;

import com.alipay.android.shareassist.api.WeixinApi;
import com.alipay.mobile.common.share.GetWeixinUserPicListener;

public class WeixinApiRequest {
	private String code = null;
	GetWeixinUserPicListener listener = null;
	private String accessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token";
	private String userInfoUrl = "https://api.weixin.qq.com/sns/userinfo";

	public WeixinApiRequest(String code, GetWeixinUserPicListener listener) {
		this.code = code;
		this.listener = listener;
	}

	public final void start() {
		if (TextUtils.isEmpty(this.code)) {
			notifyFailure();
			return;
		}

		WeiboParameters params = new WeiboParameters();
		// addParam drops empty values, so an empty appId or secret is sent without that parameter
		// rather than failing here.
		params.addParam("appid", WeixinApi.appId);
		params.addParam("secret", WeixinApi.appSecret);
		params.addParam("code", this.code);
		params.addParam("grant_type", "authorization_code");
		AsyncWeiboRunner.execute(this.accessTokenUrl, params, "GET", new WeixinAccessTokenListener(this));
	}

	final void requestUserInfo(String accessToken, String openId) {
		if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(openId)) {
			notifyFailure();
			return;
		}

		WeiboParameters params = new WeiboParameters();
		params.addParam("access_token", accessToken);
		params.addParam("openid", openId);
		AsyncWeiboRunner.execute(this.userInfoUrl, params, "GET", new WeixinUserInfoListener(this));
	}

	/**
	 * Also called from the listeners' background threads, so onFail may run off the main thread.
	 */
	final void notifyFailure() {
		if(this.listener!=null) {
			this.listener.onFail();
		}
	}
}
