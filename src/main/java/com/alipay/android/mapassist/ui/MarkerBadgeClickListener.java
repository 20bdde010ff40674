/*
 * On a tap of a marker's badge, opens the marker detail and offers the action dialog for that
 * marker, measured from the current location.
 */
package com.alipay.android.mapassist.ui;

import android.view.View;

import com.alipay.mobile.apmap.model.AdapterMarker;
import com.alipay.mobile.common.logging.api.LoggerFactory;

final class MarkerBadgeClickListener
        implements android.view.View.OnClickListener {
    /**
     * Shared activity state: markerDetailShown, myLocation and the panel methods.
     */
    final MapMainActivity mapActivity;
    /**
     * Marker whose badge was tapped; it is passed on to the action dialog.
     */
    final AdapterMarker marker;

    MarkerBadgeClickListener(MapMainActivity mainActivity, AdapterMarker adapterMarker) {
        super();
        mapActivity = mainActivity;
        marker = adapterMarker;
    }

    /**
     * The detail view and hideListPanel run only on the first tap while the detail is hidden. The
     * action dialog is offered on every tap.
     */
    public final void onClick(View view) {
        // Skipped while the detail is already shown, so repeated taps do not hide the list again.
        if (!mapActivity.markerDetailShown) {
            mapActivity.showMarkerDetail();
            mapActivity.hideListPanel();
        }
        LoggerFactory.getTraceLogger().info("MapMainActivity", "popupActionDialog(mMyLocation.getLongitude(), mMyLocation.getLatitude(),  marker) badge");
        // With no known location no dialog opens and only a trace line is logged. Longitude is
        // passed before latitude.
        if (mapActivity.myLocation != null)
            mapActivity.popupActionDialog(Double.valueOf(mapActivity.myLocation.getLongitude()), Double.valueOf(mapActivity.myLocation.getLatitude()), marker);
        else
            LoggerFactory.getTraceLogger().info("MapMainActivity", "popupActionDialog(mMyLocation.getLongitude(), mMyLocation.getLatitude(),  marker) badge mMyLocation!=null");
    }
}
