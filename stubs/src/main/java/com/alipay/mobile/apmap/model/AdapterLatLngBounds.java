package com.alipay.mobile.apmap.model;

/**
 * Stand-in for the map adapter's coordinate box, grown by the points it must include.
 */
public class AdapterLatLngBounds {
    double south = Double.MAX_VALUE;
    double north = -Double.MAX_VALUE;
    double west = Double.MAX_VALUE;
    double east = -Double.MAX_VALUE;

    public AdapterLatLngBounds include(AdapterLatLng point) {
        south = Math.min(south, point.latitude);
        north = Math.max(north, point.latitude);
        west = Math.min(west, point.longitude);
        east = Math.max(east, point.longitude);
        return this;
    }

    public AdapterLatLngBounds build() {
        return this;
    }

    public AdapterLatLng getCenter() {
        return new AdapterLatLng((south + north) / 2, (west + east) / 2);
    }
}
