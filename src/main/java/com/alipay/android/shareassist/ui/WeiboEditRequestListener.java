/*
 * Reports the result of the edited share request: each outcome may show a toast, gated by
 * ShareIsNeedToast on the share content, and then notifies CallBackUtils. A failure is also logged
 * and notified with code 1003, the same error code QQCallbackListener uses; success calls
 * notifyComplete.
 */
package com.alipay.android.shareassist.ui;

import com.alipay.android.shareassist.api.WeiboApi.RequestListener;
import com.alipay.android.shareassist.utils.CallBackUtils;
import com.alipay.android.shareassist.utils.ShareIsNeedToast;
import com.alipay.mobile.common.logging.api.LoggerFactory;

final class WeiboEditRequestListener implements RequestListener {
	
	final WeiboEditActivity activity;
	
	WeiboEditRequestListener(WeiboEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onException(Exception e) {
		LoggerFactory.getTraceLogger().error(WeiboEditActivity.TAG, e);
		/**弹出分享失败toast*/
		if(ShareIsNeedToast.isNeedToast(activity.shareContent)) {
			activity.toast(activity.getResources().getString(com.alipay.mobile.share.R.string.share_fail), 0);
		}

		CallBackUtils.notifyException(4, 1003);

	}

	@Override
	public final void onResponse(String response) {
		/**弹出分享成功toast*/
		if(ShareIsNeedToast.isNeedToast(activity.shareContent)) {
			activity.toast(activity.getResources().getString(com.alipay.mobile.share.R.string.share_success), 0);
		}

		CallBackUtils.notifyComplete(4);

	}
}
