package com.alipay.mobile.antui.basic;

final class SelectionRunnable implements Runnable {
	final AUHorizontalListView listView;

	private SelectionRunnable(AUHorizontalListView listView) {
		this.listView = listView;
	}

	/**
	 * The byte argument is not read. It only selects this constructor.
	 */
	SelectionRunnable(AUHorizontalListView listView, byte unused) {
		this(listView);
	}

	@Override
	public final void run() {
		// While the data is stale, the runnable reposts itself until the list is synced. With no
		// adapter it stops without firing any selection callback.
		if (listView.mDataChanged) {
			// Data has changed between when this request was posted and now.
			// We need to wait until the AdapterView has been synched to the
			// new data.
			if (listView.mAdapter != null) {
				listView.post(this);
			}
		} else {
			listView.fireOnSelected();
			listView.performAccessibilityActionsOnSelected();
		}
	}

}
