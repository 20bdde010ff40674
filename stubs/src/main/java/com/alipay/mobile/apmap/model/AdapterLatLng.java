package com.alipay.mobile.apmap.model;

/**
 * Stand-in for the map adapter's coordinate.
 */
public class AdapterLatLng {
    public final double latitude;
    public final double longitude;

    public AdapterLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
