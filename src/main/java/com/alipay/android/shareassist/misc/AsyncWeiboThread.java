/*
 * Thread that performs one HTTP request through HttpManager and delivers either the response
 * string or any thrown exception to the listener, which may be null.
 */
package com.alipay.android.shareassist.misc;

import com.alipay.android.shareassist.api.WeiboApi;

final class AsyncWeiboThread extends Thread {
	final String url;
	final String httpMethod;
	final WeiboParameters params;
	final WeiboApi.RequestListener listener;

	AsyncWeiboThread(String url, String httpMethod, WeiboParameters params, WeiboApi.RequestListener listener) {
		this.url = url;
		this.httpMethod = httpMethod;
		this.params = params;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			this.params.getValue("pic");
			String response = HttpManager.request(this.url, this.httpMethod, this.params);
			// With a null listener the response or exception is dropped silently.
			if (this.listener != null)
				this.listener.onResponse(response);
		} catch (Exception e) {
			if (this.listener != null)
				this.listener.onException(e);
		}
	}
}
