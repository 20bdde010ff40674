/*
 * Retries locating on tap, but only while no located city name is known; once a city is set, the
 * tap does nothing.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import android.text.TextUtils;
import android.view.View;

final class LocateRetryClickListener implements View.OnClickListener {
    final SelectCityFragment fragment;

    LocateRetryClickListener(SelectCityFragment selectCityFragment) {
        this.fragment = selectCityFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.locatedCity == null || TextUtils.isEmpty(fragment.locatedCity.city)) {
            // needShowLPSBtn chooses between opening the location permission page through the
            // service's permission executor and starting a fresh location attempt.
            if (this.fragment.needShowLPSBtn()) {
                this.fragment.mBeehiveService.getLocationPermissionSettingExecutor().jumpPermissionPage(
                        this.fragment.getActivity());
            } else {
                this.fragment.startLocation();
            }
        }
    }
}
