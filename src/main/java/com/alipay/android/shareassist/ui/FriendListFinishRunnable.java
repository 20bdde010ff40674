package com.alipay.android.shareassist.ui;

/**
 * Ends the loading footer and redraws the list after a page arrives.
 */
final class FriendListFinishRunnable implements Runnable {
	final FriendListRequestListener requestListener;
	FriendListFinishRunnable(FriendListRequestListener requestListener) {
		this.requestListener = requestListener;
	}

	public final void run() {
		requestListener.activity.friends.addAll(requestListener.page);
		requestListener.activity.adapter.getMoreFinish(true);
		requestListener.activity.adapter.notifyDataSetChanged();
	}
}
