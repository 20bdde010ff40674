/*
 * Maps a tapped row position to the CityVO at that index in the list given at construction, and
 * reports it to the fragment as the selected city.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import android.view.View;
import android.widget.AdapterView;

import com.alipay.mobile.beehive.cityselect.model.CityVO;

import java.util.List;

final class CityListItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCityFragment fragment;
    /**
     * Raw list; each element is cast to CityVO when read.
     */
    final List cities;

    CityListItemClickListener(SelectCityFragment selectCityFragment, List cities) {
        this.fragment = selectCityFragment;
        this.cities = cities;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // Positions outside 0..size-1 are ignored rather than raising IndexOutOfBoundsException;
        // with 3 cities, position 3 does nothing.
        if (position >= 0 && position < this.cities.size()) {
            CityVO currentCity = (CityVO) this.cities.get(position);
            fragment.notifyCitySelectResult(currentCity);
        }
    }
}
