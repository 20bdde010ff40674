/*
 * Reports the located city as the selection when its grid cell is tapped.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

final class LocatedCityClickListener implements AdapterView.OnItemClickListener {
    final SelectCityFragment fragment;

    LocatedCityClickListener(SelectCityFragment selectCityFragment) {
        this.fragment = selectCityFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only position 0 is accepted, and only once locatedCity has a non-empty city name, so a
        // tap while locating or after a failure is ignored.
        if (this.fragment.locatedCity != null && !TextUtils.isEmpty(this.fragment.locatedCity.city) && position == 0) {
            this.fragment.notifyCitySelectResult(this.fragment.locatedCity);
        }
    }
}
