/*
 * Turns the QQ SDK's share callbacks into calls on the activity's shareActionListener, tagged with
 * the activity's shareType; each callback does nothing when that listener is null.
 */
package com.alipay.android.shareassist.ui;

import com.alipay.mobile.common.share.ShareException;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QQCallbackListener implements IUiListener {
	final QQCallbackActivity activity;
	
	QQCallbackListener(QQCallbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(Object result) {
		if (activity.shareActionListener != null) {
			activity.shareActionListener.onComplete(activity.shareType);
		}
	}

	@Override
	public final void onError(UiError uiError) {
		if (activity.shareActionListener != null) {
			// Errors are reported as code 1003 with the SDK's code, message and detail joined in
			// the text; cancel uses code 1001.
			activity.shareActionListener.onException(activity.shareType, new ShareException("error code = " + uiError.errorCode + ", error message = " + uiError.errorMessage + ", error detail = " + uiError.errorDetail,  1003));
		}
	}

	@Override
	public final void onCancel() {
		if (activity.shareActionListener != null) {
			activity.shareActionListener.onException(activity.shareType, new ShareException("取消",  1001));
		}
	}
}
