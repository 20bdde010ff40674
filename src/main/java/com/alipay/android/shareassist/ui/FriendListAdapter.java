/*
 * Presents the activity's shared friends list in its ListView, building each row from a name-only
 * layout. The base class's scroll-more hooks are answered from activity state: hasMore and
 * loadingView are read directly, and onMore asks the activity for the next page. Tapping a row
 * ends the activity with that friend's name as the result.
 */
package com.alipay.android.shareassist.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.android.shareassist.ui.widget.ScrollMoreListAdapter;
import com.alipay.mobile.share.R;

final class FriendListAdapter extends ScrollMoreListAdapter{
	final WeiboFrindListActivity activity;
	
	public FriendListAdapter(WeiboFrindListActivity activity, Context context, ListView listView) {
		super(context, listView);
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.friends.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.friends.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	protected final View getLoadingView() {
		return activity.loadingView;
	}

	@Override
	protected final View getFailView() {
		return null;
	}

	@Override
	protected final boolean hasMore() {
		return activity.hasMore;
	}

	/**
	 * Each call starts a new page request from the current nextCursor, and the runnable posted by
	 * the reply later appends that page.
	 */
	@Override
	protected final void onMore() {
		activity.loadFriends();
	}

	@Override
	protected final void onRetry() {
		
	}

	/**
	 * Rows are recycled through the ViewHolder stored as the view tag, so a layout is inflated
	 * only for a fresh row. The avatar is hidden on every bind, so avatarUrl is never shown.
	 */
	@Override
	protected final View getItemView(int position, View convertView, ViewGroup parent) {
		FriendInfo info = (FriendInfo) activity.friends.get(position);
		ViewHolder viewHold;
        if (convertView == null) {
        	convertView = LayoutInflater.from(activity).inflate(R.layout.frind_item_view, null);
        	viewHold = new ViewHolder(activity);
    		viewHold.avatarView = (ImageView) convertView.findViewById(R.id.avatar_iv);
    		viewHold.nameView = (TextView) convertView.findViewById(R.id.usename_tv);
    		convertView.setTag(viewHold);
        } else {
        	viewHold = (ViewHolder)convertView.getTag();
		}
		
		viewHold.avatarView.setVisibility(View.GONE);

		TextView userNameView = (TextView) convertView.findViewById(R.id.usename_tv);
		userNameView.setText(info.name);
		
        return convertView;
	}

	@Override
	protected final void itemClick(AdapterView parentView, View view, int position, long id) {
		// Clicks at or past getCount() are ignored; a valid one returns the name under the
		// "user_name" extra with RESULT_OK.
		if(position < getCount()) {
			Intent data = new Intent();
			data.putExtra("user_name", ((FriendInfo)activity.friends.get(position)).name);
			activity.setResult(Activity.RESULT_OK,data);
			activity.finish();
		}
	}
}
