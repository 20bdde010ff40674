/*
 * Handles a tap on the located position entry of the province and city list.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import android.text.TextUtils;
import android.view.View;

import com.alipay.mobile.common.logging.api.LoggerFactory;

final class LocatedPositionClickListener implements View.OnClickListener {
    final ProvinceCityListActivity activity;

    LocatedPositionClickListener(ProvinceCityListActivity provinceCityListActivity) {
        this.activity = provinceCityListActivity;
    }

    @Override
    public void onClick(View v) {
        LoggerFactory.getTraceLogger().debug("cityselect_ProvinceCityListActivity", "locatedPosition clicked.");
        // With no location text yet, the tap starts locating again with true. Once locationStr is
        // filled, the same tap returns the result and finishes the activity.
        if (TextUtils.isEmpty(activity.locationStr)) {
            activity.startLocation(true);
        } else {
            activity.setResultFinish();
        }
    }
}
