/*
 * Reports the history city at the tapped position as the selected city, reading the fragment's
 * historyCityList at click time.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import android.view.View;
import android.widget.AdapterView;

final class HistoryCityClickListener implements AdapterView.OnItemClickListener {
    final SelectCityFragment fragment;

    HistoryCityClickListener(SelectCityFragment selectCityFragment) {
        this.fragment = selectCityFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A tap at an index at or beyond the current list size has no effect.
        if (position >= 0 && position < fragment.historyCityList.size()) {
            this.fragment.notifyCitySelectResult(fragment.historyCityList.get(position));
        }
    }
}
