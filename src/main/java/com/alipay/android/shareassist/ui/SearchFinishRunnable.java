package com.alipay.android.shareassist.ui;

/**
 * Ends the loading state and redraws the list after a search.
 */
final class SearchFinishRunnable implements Runnable {
	final SearchRequestListener requestListener;
	SearchFinishRunnable(SearchRequestListener requestListener) {
		this.requestListener = requestListener;
	}

	public final void run() {
		requestListener.activity.adapter.getMoreFinish(true);
		requestListener.activity.adapter.notifyDataSetChanged();
	}
}
