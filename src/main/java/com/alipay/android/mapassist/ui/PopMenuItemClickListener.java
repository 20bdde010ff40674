/*
 * Handles a tap in the map-app menu for one marker. The tapped item's name is compared first with
 * the default map app's name, then with the route menu name, and then with every name in mapApps.
 * A match opens that map app at the given coordinates or starts a route search from the current
 * location to the marker.
 */
package com.alipay.android.mapassist.ui;

import android.os.Bundle;

import com.alipay.mobile.antui.dialog.AUListDialog;
import com.alipay.mobile.antui.dialog.PopMenuItem;
import com.alipay.mobile.apmap.model.AdapterMarker;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.map.model.LatLonPoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

final class PopMenuItemClickListener
        implements AUListDialog.OnItemClickListener {
    final MapMainActivity mapActivity;
    /**
     * Menu items in dialog order; position indexes straight into this list.
     */
    final ArrayList menuItems;
    /**
     * Start coordinates captured when the dialog was built, passed unchanged to openMapApp.
     */
    final Double longitude;
    final Double latitude;
    /**
     * Destination marker for every action.
     */
    final AdapterMarker marker;

    PopMenuItemClickListener(MapMainActivity mainActivity, ArrayList items, Double lon, Double lat, AdapterMarker adapterMarker) {
        super();
        mapActivity = mainActivity;
        menuItems = items;
        longitude = lon;
        latitude = lat;
        marker = adapterMarker;
    }

    public final void onItemClick(int position) {
        // The default app is checked first, so a menu name equal to it never reaches the mapApps
        // lookup.
        if (((PopMenuItem) menuItems.get(position)).getName().equals(mapActivity.defaultMapAppName)) {
            mapActivity.openMapApp(mapActivity.defaultMapAppPackage, longitude, latitude, marker);
            return;
        }
        if (((PopMenuItem) menuItems.get(position)).getName().equals(mapActivity.routeMenuName)) {
            // Without a known location the route choice does nothing.
            if (mapActivity.myLocation != null) {
                // LatLonPoint takes latitude first, unlike the longitude-first Doubles this
                // listener holds.
                LatLonPoint startPoint = new LatLonPoint(mapActivity.myLocation.getLatitude(), mapActivity.myLocation.getLongitude());
                LatLonPoint targetPoint = new LatLonPoint(marker.getPosition().getLatitude(), marker.getPosition().getLongitude());
                Bundle bundle = new Bundle();
                bundle.putSerializable("startPoint", startPoint);
                bundle.putSerializable("targetPoint", targetPoint);
                bundle.putString("startPlace", mapActivity.myLocationAddress);
                bundle.putString("targetPlace", marker.getSnippet());
                bundle.putString("search", "route");
                // Starts the route app by id with an empty first argument; the bundle holds both
                // points, both place names and search=route.
                LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp("", "20000050", bundle);
                return;
            }
        } else {
            Map.Entry entry;
            // mapApps maps package name to display name. Each entry whose name matches calls
            // openMapApp with that package, and the loop does not stop at the first match.
            for (Iterator iterator = mapActivity.mapApps.entrySet().iterator(); iterator.hasNext(); ) {
                entry = (Map.Entry) iterator.next();
                String packageName = (String) entry.getKey();
                String appName = (String) entry.getValue();
                if (((PopMenuItem) menuItems.get(position)).getName().equals(appName))
                    mapActivity.openMapApp(packageName, longitude, latitude, marker);
            }

        }
    }
}
