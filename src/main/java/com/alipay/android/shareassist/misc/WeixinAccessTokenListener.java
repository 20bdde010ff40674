/*
 * Second step of the avatar flow: parses the access-token response and passes the token and open
 * id to requestUserInfo, turning a parse error or request exception into notifyFailure.
 */
package com.alipay.android.shareassist.misc;

import com.alipay.android.shareassist.api.WeiboApi;

final class WeixinAccessTokenListener implements WeiboApi.RequestListener {

	final WeixinApiRequest request;

	WeixinAccessTokenListener(WeixinApiRequest request) {
		this.request = request;
	}

	@Override
	public void onResponse(String response) {
		try {
			Oauth2AccessToken token = new Oauth2AccessToken(response);
			String accessToken = token.getAccessToken();
			String openId = token.getOpenId();

			this.request.requestUserInfo(accessToken, openId);
		} catch (Exception e) {
			this.request.notifyFailure();
		}
	}

	@Override
	public void onException(Exception e) {
		this.request.notifyFailure();
	}
}
