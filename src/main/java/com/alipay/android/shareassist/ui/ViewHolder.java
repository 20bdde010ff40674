/*
 * Caches one row's avatar and name views, kept as the row view's tag.
 */
package com.alipay.android.shareassist.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	final WeiboFrindListActivity activity;
	ImageView avatarView;
	TextView nameView;
	ViewHolder(WeiboFrindListActivity activity) {
		this.activity = activity;
	}
}
