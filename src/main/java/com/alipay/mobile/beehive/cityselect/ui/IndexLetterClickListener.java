/*
 * Scrolls the fragment's city list to the first row filed under a tapped index letter.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import com.alipay.mobile.beehive.cityselect.view.CityBladeView.OnCityBladeViewItemClickListener;

final class IndexLetterClickListener implements OnCityBladeViewItemClickListener {

    final SelectCityFragment fragment;


    IndexLetterClickListener(SelectCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(String letter) {
        // mIndexer maps a letter to a list position; a letter with no entry leaves the list where
        // it is.
        if (this.fragment.mIndexer.get(letter) != null) {
            this.fragment.mCityListView.setSelection(this.fragment.mIndexer
                    .get(letter));
        }
    }
}
