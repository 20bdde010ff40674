package com.alipay.android.shareassist.ui;

/**
 * Replaces the list with the search results, ends the loading state and redraws the list.
 */
final class SearchFinishRunnable implements Runnable {
	final SearchRequestListener requestListener;
	SearchFinishRunnable(SearchRequestListener requestListener) {
		this.requestListener = requestListener;
	}

	public final void run() {
		// The list is replaced on the UI thread, so a bad response leaves it empty.
		requestListener.activity.friends.clear();
		requestListener.activity.friends.addAll(requestListener.page);
		requestListener.activity.adapter.getMoreFinish(true);
		requestListener.activity.adapter.notifyDataSetChanged();
	}
}
