/*
 * Forwards a result-row click to the activity with the PoiItem stored in the row's tag by
 * MapSearchAdapter.getView.
 */
package com.alipay.android.mapassist.ui.adapter;

import android.view.View;

import com.alipay.mobile.map.model.geocode.PoiItem;

final class MapSearchItemClickListener implements View.OnClickListener {
    final MapSearchAdapter adapter;

    MapSearchItemClickListener(MapSearchAdapter mapSearchAdapter) {
        this.adapter = mapSearchAdapter;
    }
    
    @Override
    public final void onClick(View v) {
        // Depends on getView having set the tag.
        PoiItem item = (PoiItem) v.getTag();
        adapter.activity.onSearchResultClick(item);
    }
    
}
