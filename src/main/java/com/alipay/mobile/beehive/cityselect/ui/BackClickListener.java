/*
 * Routes a click on its view to the province and city list activity's handleBackBtn, so back
 * handling lives in one place.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final ProvinceCityListActivity activity;

    BackClickListener(ProvinceCityListActivity provinceCityListActivity) {
        this.activity = provinceCityListActivity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBackBtn();
    }
}
