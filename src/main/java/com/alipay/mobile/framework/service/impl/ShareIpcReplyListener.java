/*
 * Sends the result of a share that ran in the main process back to the process that asked for it.
 * The request handler installs one of these for each incoming request. Completion replies with
 * what 2 and the result code; failure replies with what 3, the result code and the exception's
 * status code, always on the owner's channel.
 */
package com.alipay.mobile.framework.service.impl;

import android.os.Message;
import android.os.Messenger;

import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.framework.service.ShareService.ShareActionListener;
import com.alipay.mobile.liteprocess.ipc.IpcMsgServer;

final class ShareIpcReplyListener  implements ShareActionListener {

	final ShareIpcRequestHandler outerHandler;
	final Message message;
	final Messenger replyTo;

	ShareIpcReplyListener(ShareIpcRequestHandler outer, Message msg, Messenger messenger) {
		this.outerHandler = outer;
		this.message = msg;
		this.replyTo = messenger;
	}

	@Override
	public final void onComplete(int arg) {
		Message msg = Message.obtain();
		msg.what = 2;
		msg.arg1 = arg;
		IpcMsgServer.reply(this.replyTo, this.outerHandler.owner.channel, msg);
	}

	@Override
	public final void onException(int result, ShareException e) {
		Message msg = Message.obtain();
		msg.what = 3;
		msg.arg1 = result;
		msg.arg2 = e.getStatusCode();
		IpcMsgServer.reply(this.replyTo, this.outerHandler.owner.channel, msg);
	}

}
