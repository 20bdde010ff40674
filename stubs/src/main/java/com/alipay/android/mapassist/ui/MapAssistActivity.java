package com.alipay.android.mapassist.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alipay.android.mapassist.ui.adapter.MapAssistAdapter;
import com.alipay.android.mapassist.ui.adapter.MapSearchAdapter;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.map.model.geocode.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map assistant's place picker: the places handed in ("poi_list"), one of which
 * the user checks, and search results; the checked or clicked place is the screen's result
 * ("poi_item").
 */
public class MapAssistActivity extends BaseActivity {
    private MapAssistAdapter assistAdapter;
    private MapSearchAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView poiList = new ListView(this);
        assistAdapter = new MapAssistAdapter(this);
        List<PoiItem> given = (ArrayList<PoiItem>) getIntent().getSerializableExtra("poi_list");
        if (given != null) {
            assistAdapter.addItems(given);
        }
        poiList.setAdapter(assistAdapter);
        root.addView(poiList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        ListView searchList = new ListView(this);
        searchAdapter = new MapSearchAdapter(this);
        searchList.setAdapter(searchAdapter);
        root.addView(searchList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    public void onPoiChecked(PoiItem poi) {
        setResult(RESULT_OK, new Intent().putExtra("poi_item", poi));
    }

    public void onSearchResultClick(PoiItem poi) {
        setResult(RESULT_OK, new Intent().putExtra("poi_item", poi));
        finish();
    }
}
