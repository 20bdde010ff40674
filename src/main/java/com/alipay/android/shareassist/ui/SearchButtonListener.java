/*
 * Starts a friend search from the activity's search box text each time the search button is
 * tapped.
 */
package com.alipay.android.shareassist.ui;

import android.view.View;

final class SearchButtonListener implements View.OnClickListener {
	final WeiboFrindListActivity activity;
	SearchButtonListener(WeiboFrindListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.searchFriends();
	}
}
