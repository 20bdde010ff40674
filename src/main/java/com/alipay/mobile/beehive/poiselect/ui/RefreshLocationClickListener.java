/*
 * Restarts locating. It resets both fragment coordinates to the -999999.0 sentinel so that
 * PoiLocationListener recenters on the next fix, clears the current-location header, and starts
 * location.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import android.view.View;

final class RefreshLocationClickListener implements View.OnClickListener {
    final PoiListFragment fragment;
    RefreshLocationClickListener(PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.longitude = -999999.0;
        fragment.latitude = -999999.0;
        fragment.addOrUpdateCurrLocationHeader(null);
        fragment.doStartLocation();
    }
}
