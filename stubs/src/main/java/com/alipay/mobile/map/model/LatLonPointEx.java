package com.alipay.mobile.map.model;

/**
 * Stand-in for the map's point used for navigation targets; it is a latitude/longitude point.
 */
public class LatLonPointEx extends LatLonPoint {
    public LatLonPointEx() {
    }

    public LatLonPointEx(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
