/*
 * Handles the friend search reply: it closes the progress dialog, turns a JSON array of users into
 * FriendInfo entries using each "nickname", and posts a runnable that replaces the shown list on
 * the UI thread.
 */
package com.alipay.android.shareassist.ui;

import com.alipay.android.shareassist.api.WeiboApi.RequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class SearchRequestListener implements RequestListener {
	
	final WeiboFrindListActivity activity;
	final List page = new ArrayList();
	SearchRequestListener(WeiboFrindListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onException(Exception e) {
		activity.dialogHelper.dismissProgressDialog();
	}

	@Override
	public final void onResponse(String response) {
		activity.dialogHelper.dismissProgressDialog();
		// Cleared before parsing, so the adapter stops asking for more pages while search results
		// are shown.
		activity.hasMore = false;
		try {
			final JSONArray userArray = new JSONArray(response);
			JSONObject useObject;
			for (int i = 0; i < userArray.length(); i++) {
				useObject = userArray.getJSONObject(i);
				FriendInfo frindInfo = new FriendInfo(activity);
				frindInfo.name = useObject.optString("nickname");
				frindInfo.avatarUrl = null;
				page.add(frindInfo);
			}
		} catch (JSONException e) {

		}

		activity.listView.post(new SearchFinishRunnable(this));

	}
}
