/*
 * Lets the user pick a friend: it pages through the token owner's friends from WeiboApi, can
 * replace them with search results, and returns the tapped name. The friends list, nextCursor and
 * hasMore are shared state written by the request listeners and read by FriendListAdapter. The
 * token arrives under the "weibo_token" extra.
 */
package com.alipay.android.shareassist.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.alipay.android.shareassist.api.WeiboApi;
import com.alipay.android.shareassist.misc.Oauth2AccessToken;
import com.alipay.android.shareassist.ui.widget.APSearchBar;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.framework.app.ui.DialogHelper;
import com.alipay.mobile.share.R;

import java.util.ArrayList;
import java.util.List;

public class WeiboFrindListActivity  extends BaseActivity {

	ListView listView;

	View loadingView;

	private APSearchBar searchBar;
	
	FriendListAdapter adapter;

	private WeiboApi weiboApi;
	
	private static int PAGE_SIZE = 20;
	
	private static int SEARCH_LIMIT = 200;
	
	private Oauth2AccessToken accessToken;
	
	DialogHelper dialogHelper;
	
	/**
	 * Changed only inside runnables posted to listView, each followed by notifyDataSetChanged.
	 */
	final List  friends  = new ArrayList() ;
	
	int nextCursor = 0;
	
	int totalNumber = 0;
	
	boolean hasMore = true;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.weibo_frind_list);
		searchBar = (APSearchBar) this.findViewById(R.id.at_urer_search_bar);
		loadingView = LayoutInflater.from(this).inflate(R.layout.footview_more_loading, null);
        listView = (ListView)findViewById(R.id.frind_list);
		weiboApi = new WeiboApi();
		adapter = new FriendListAdapter(this, this, listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		accessToken = (Oauth2AccessToken) this.getIntent().getSerializableExtra("weibo_token");
		dialogHelper = new DialogHelper(this);
		searchBar.getmSearchBarButton().setOnClickListener(new SearchButtonListener(this));
		// The first page is requested last, after listView and adapter exist, because the reply is
		// posted to listView and refreshes adapter.
		loadFriends();
	}
	final void loadFriends() {
		// Without a token or uid nothing is requested, so the list stays empty; the uid string
		// must parse as a long.
		if (accessToken != null && !TextUtils.isEmpty(accessToken.getUid())) {
			weiboApi.getFriends(Long.parseLong(accessToken.getUid())
					, PAGE_SIZE, nextCursor, accessToken , new FriendListRequestListener(this));
		}
	}
	
	final void searchFriends() {
		String searchStr = searchBar.getmSearchBarInputBox().getEditableText().toString();
		weiboApi.searchAtUsers(searchStr, SEARCH_LIMIT, new SearchRequestListener(this));
	}
}
