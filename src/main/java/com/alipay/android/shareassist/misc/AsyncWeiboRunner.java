/*
 * Starts a new thread for each call, which performs the HTTP request and reports to the listener
 * off the caller's thread.
 */
package com.alipay.android.shareassist.misc;

import com.alipay.android.shareassist.api.WeiboApi;

public class AsyncWeiboRunner {
	public static void execute(String url, WeiboParameters params, String httpMethod,
			WeiboApi.RequestListener listener) {
		AsyncWeiboThread thread = new AsyncWeiboThread(url, httpMethod, params, listener);

		thread.start();
	}
}
