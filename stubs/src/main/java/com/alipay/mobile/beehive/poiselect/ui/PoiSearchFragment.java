package com.alipay.mobile.beehive.poiselect.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.alipay.mobile.beehive.poiselect.api.PoiSelectParams;
import com.alipay.mobile.commonui.widget.APEditText;
import com.alipay.mobile.commonui.widget.APListView;
import com.alipay.mobile.commonui.widget.APSocialSearchBar;
import com.alipay.mobile.commonui.widget.APTextView;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.GeocodeService;
import com.alipay.mobile.framework.service.OnPoiSearchListener;
import com.alipay.mobile.map.model.LatLonPoint;
import com.alipay.mobile.map.model.SearchPoiRequest;
import com.alipay.mobile.map.model.geocode.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the POI picker's keyword search screen; its AndroidAnnotations subclass binds the
 * views and moves the display updates to the UI thread. A search replaces the results, scrolling
 * to the end fetches the next page, and "no result" shows when nothing is found.
 */
public class PoiSearchFragment extends Fragment {
    APTextView emptyView;
    APListView listView;
    APSocialSearchBar searchBar;
    boolean canRefresh = true;
    boolean hasMore;
    int nextPage;
    String query;
    private PoiSelectParams params;
    private double latitude;
    private double longitude;
    private final List<PoiItem> items = new ArrayList<PoiItem>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        params = args.getParcelable(PoiSelectActivity.KEY_POI_PARAMS);
        latitude = args.getDouble("latitude");
        longitude = args.getDouble("longitude");
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (hasMore && canRefresh && total > 0 && first + visible >= total) {
                    canRefresh = false;
                    hasMore = false;
                    search(query, nextPage, new SearchAppendResultListener(PoiSearchFragment.this));
                }
            }
        });
        APEditText edit = searchBar.getSearchInputEdit();
        edit.setOnEditorActionListener(new SearchEditorActionListener(this, edit));
        emptyView.setOnClickListener(new SearchKeywordClickListener(this, edit));
        emptyView.setVisibility(View.GONE);
        listView.post(new SearchKeywordRunnable(this));
    }

    void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Searches the text in the box, if any. */
    public void getKeyWordToSearch() {
        String text = searchBar.getSearchInputEdit().getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            query = text;
            doSearch(text);
        }
    }

    public void doSearch(String keyword) {
        hasMore = false;
        nextPage = 0;
        search(keyword, 0, new SearchReplaceResultListener(this));
    }

    private void search(String keyword, int page, OnPoiSearchListener listener) {
        GeocodeService geocode = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface(GeocodeService.class.getName());
        if (geocode == null || keyword == null) {
            finishRefresh();
            return;
        }
        SearchPoiRequest request = new SearchPoiRequest();
        request.setKeywords(keyword);
        request.setPagesize(20);
        request.setPagenum(page);
        if (params != null && !TextUtils.isEmpty(params.name)) {
            request.setCity(params.name);
        } else {
            request.setLatlng(new LatLonPoint(latitude, longitude));
        }
        geocode.searchpoi(getActivity(), params == null ? "" : params.appKey, listener, request);
    }

    public void updateList(List<PoiItem> newItems, boolean append) {
        if (!append) {
            items.clear();
        }
        items.addAll(newItems);
        List<String> names = new ArrayList<String>();
        for (PoiItem item : items) {
            names.add(item.getTitle());
        }
        adapter.clear();
        adapter.addAll(names);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void finishRefresh() {
    }
}
