/*
 * Hands the tapped marker over as a destination to another app. The marker's title, snippet and
 * position go into a Bundle, the app is launched through the framework's micro-application
 * context, and the values sent are then logged.
 */
package com.alipay.android.mapassist.ui;

import android.os.Bundle;
import android.view.View;

import com.alipay.mobile.apmap.model.AdapterMarker;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;

final class MarkerTaxiClickListener
        implements android.view.View.OnClickListener {
    final MapMainActivity mapActivity;
    final AdapterMarker marker;

     MarkerTaxiClickListener(MapMainActivity mainActivity, AdapterMarker adapterMarker) {
        super();
        mapActivity = mainActivity;
        marker = adapterMarker;
    }

    public final void onClick(View view) {
        LoggerFactory.getTraceLogger().info("MapMainActivity", "popupActionDialog(mMyLocation.getLongitude(), mMyLocation.getLatitude(),  marker) gototaxi");
        // Keys endName, endAddr, longitude and latitude are read by the launched app, so renaming
        // them breaks the handoff.
        Bundle bundle = new Bundle();
        bundle.putString("endName", marker.getTitle());
        bundle.putString("endAddr", marker.getSnippet());
        bundle.putDouble("longitude", marker.getPosition().getLongitude());
        bundle.putDouble("latitude", marker.getPosition().getLatitude());
        // The two fixed id strings select the app to start.
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp("100000001", "20000778", bundle);
        // Logged after the launch, so the trace records what was sent.
        LoggerFactory.getTraceLogger().info("MapMainActivity", (new StringBuilder("endName = ")).append(marker.getTitle()).append(" endAddr = ").append(marker.getSnippet()).append(" longitude = ").append(marker.getPosition().getLongitude()).append(" latitude = ").append(marker.getPosition().getLatitude()).toString());
    }
}
