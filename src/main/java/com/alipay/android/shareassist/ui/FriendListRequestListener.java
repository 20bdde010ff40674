/*
 * Parses one page of the friends response, updates the activity's cursor and paging flag, and
 * collects the users into its own page list. It then posts a runnable that appends them on the UI
 * thread. A fresh listener is made for each request, so page holds a single page.
 */
package com.alipay.android.shareassist.ui;

import android.util.Log;

import com.alipay.android.shareassist.api.WeiboApi.RequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class FriendListRequestListener  implements RequestListener {

	final WeiboFrindListActivity activity;

	final List page = new ArrayList();
	
	FriendListRequestListener(WeiboFrindListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onException(Exception e) {
		
	}

	@Override
	public final void onResponse(String response) {
		try {
			final JSONObject responsObj = new JSONObject(response);
			JSONArray userArray = responsObj.optJSONArray("users");
			activity.nextCursor = Integer.parseInt(responsObj.getString("next_cursor"));
			activity.totalNumber = Integer.parseInt(responsObj.getString("total_number"));
			// Paging continues only while the cursor is positive: next_cursor "20" sets hasMore
			// and the next loadFriends sends cursor 20, while "0" stops paging.
			activity.hasMore = activity.nextCursor > 0;
			Log.i("weibo", activity.nextCursor+":"+activity.totalNumber);
			JSONObject useObject;
			for(int i = 0; i < userArray.length(); i++) {
				useObject = userArray.getJSONObject(i);
				FriendInfo frindInfo = new FriendInfo(activity);
				frindInfo.name = useObject.optString("screen_name");
				frindInfo.avatarUrl = useObject.optString("avatar_large");
				page.add(frindInfo);
			}
		} catch (JSONException e) {
			
		}
		// The page is added and the list refreshed through a post, so both happen on the UI thread.
		activity.listView.post(new FriendListFinishRunnable(this));
	}
}
