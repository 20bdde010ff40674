/*
 * Runs in the main process and serves share requests forwarded from a lite process. Only what 1 is
 * handled: it unpacks the bundle that silentShare wrote, installs a reply listener aimed at the
 * sender's Messenger, and then runs silentShare locally. Other codes are ignored.
 */
package com.alipay.mobile.framework.service.impl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.alipay.mobile.common.share.ShareContent;

final class ShareIpcRequestHandler  extends Handler {
	final ShareServiceImpl owner;

	public ShareIpcRequestHandler(ShareServiceImpl outer, Looper looper) {
		super(looper);
		this.owner = outer;

	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Bundle b = msg.getData();
			ShareContent content = (ShareContent) b.getSerializable("ShareContent");
			int st = b.getInt("shareType");
			String biz = b.getString("biz");

			final Messenger replyMessenger = msg.replyTo;
			// This replaces the service's current action listener, so the outcome of this share
			// goes back to the sender.
			owner.setShareActionListener(new ShareIpcReplyListener(this, msg, replyMessenger));
			owner.silentShare(content, st, biz);
			break;
		default:
			break;
		}
		return;
	}

}
