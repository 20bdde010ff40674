/*
 * Runs in a lite process and turns IPC replies from the main process into calls on the local
 * action listener. A what 2 reply becomes onComplete, and a what 3 reply becomes onException with
 * a ShareException rebuilt from the status code.
 */
package com.alipay.mobile.framework.service.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.mobile.common.share.ShareException;

final class ShareIpcResponseHandler  extends Handler {

		final ShareServiceImpl owner ;

		public ShareIpcResponseHandler(ShareServiceImpl outer, Looper looper) {
			super(looper);
			this.owner = outer;
		}

		@Override
		public final void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				// Replies are dropped if no listener is set.
				if (owner.shareActionListener != null) {
					owner.shareActionListener.onComplete(msg.arg1);
				}
				break;
			case 3:
				if (owner.shareActionListener != null) {
					owner.shareActionListener.onException(msg.arg1,new ShareException(msg.arg2));
				}
				break;
			default:
				break;
			}
			return;
		}

	}
