package com.alipay.android.shareassist.ui;

/**
 * Adds the page that arrived, ends the loading footer and redraws the list.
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
