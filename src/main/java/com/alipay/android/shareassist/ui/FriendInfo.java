/*
 * Holds one listed user's display name and avatar address, both starting as null.
 */
package com.alipay.android.shareassist.ui;

final class FriendInfo {
	
	final WeiboFrindListActivity activity;
	
	String name;
	
	String avatarUrl;
	
	FriendInfo(WeiboFrindListActivity activity) {
		this.activity = activity;
		this.name = null;
		this.avatarUrl = null;
	}
}
