package com.alipay.mobile.apmap;

import com.alipay.mobile.apmap.model.AdapterLatLng;

/**
 * Stand-in for the map adapter's helpers: the great-circle distance in metres between two points.
 */
public class AdapterAMapUtils {
    private static final double EARTH_RADIUS = 6371008.8;

    public static float calculateLineDistance(AdapterLatLng from, AdapterLatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a))));
    }
}
