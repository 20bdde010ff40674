/*
 * Turns location results into the fragment's located city and its display. A null location or a
 * failure callback shows the fail state. A real location fills the shared locatedCity object in
 * place, then pushes a text update to the UI thread. Each callback first checks that the fragment
 * still has an activity that is not finishing, so callbacks arriving after the screen closes do
 * nothing.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import android.text.TextUtils;

import com.alipay.mobile.beehive.cityselect.model.CityVO;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.service.OnLBSLocationListener;

import java.util.HashMap;

final class LbsLocationListener implements OnLBSLocationListener {
    final SelectCityFragment fragment;

    LbsLocationListener(SelectCityFragment selectCityFragment) {
        this.fragment = selectCityFragment;
    }

    @Override
    public void onLocationUpdate(LBSLocation lbsLocation) {
        LoggerFactory.getTraceLogger().debug("cityselect_SelectCityFragment", "onLocationUpdate: location=" + lbsLocation);
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            // A null result is handled the same way as onLocationFailed.
            if (lbsLocation == null) {
                this.fragment.showLocatedBtnFail();
                return;
            }
            updateLocatedCity(lbsLocation);
        }
    }

    /**
     * Writes into the fragment's locatedCity in place, creating it on first use, so each later fix
     * overwrites the fields set by the previous one.
     */
    private void updateLocatedCity(LBSLocation lbsLocation) {
        if (this.fragment.locatedCity == null) {
            this.fragment.locatedCity = new CityVO();
        }

        // With no city but a country, the country name stands in as the city; in every other case
        // the city goes through removeCitySuffix, even when both are empty.
        if (TextUtils.isEmpty(lbsLocation.getCity()) && !TextUtils.isEmpty(lbsLocation.getCountry())) {
            this.fragment.locatedCity.city = lbsLocation.getCountry();
        } else {
            this.fragment.locatedCity.city = this.fragment.removeCitySuffix(lbsLocation.getCity());
        }
        this.fragment.locatedCity.adCode = lbsLocation.getAdCode();
        this.fragment.locatedCity.province = lbsLocation.getProvince();
        // isMainLand changes only when a reverse-geocode result exists; otherwise it keeps its
        // earlier value.
        if (lbsLocation.getReGeocodeResult() != null) {
            this.fragment.locatedCity.isMainLand = lbsLocation.getReGeocodeResult().isChineseMainLand();
        }

        this.fragment.locatedCity.latitude = lbsLocation.getLatitude();
        this.fragment.locatedCity.longitude = lbsLocation.getLongitude();
        if (this.fragment.locatedCity.bizmap == null) {
            this.fragment.locatedCity.bizmap = new HashMap();
        }

        // Marks the entry's source as "lbs"; the bizmap is created if absent, and any other keys
        // it holds are kept.
        this.fragment.locatedCity.bizmap.put("citySource", "lbs");
        // runOnUiThread runs the view update at once when already on the UI thread, and posts it
        // to that thread otherwise.
        this.fragment.getActivity().runOnUiThread(new UpdateLocatedCityTextRunnable(this));
    }

    @Override
    public void onLocationFailed(int errorCode) {
        LoggerFactory.getTraceLogger().debug("cityselect_SelectCityFragment", "onLocationFailed: errCode=" + errorCode);
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            this.fragment.showLocatedBtnFail();
        }
    }
}
