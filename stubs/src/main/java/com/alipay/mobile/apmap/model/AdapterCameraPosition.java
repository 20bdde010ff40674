package com.alipay.mobile.apmap.model;

/**
 * Stand-in for the map adapter's camera: the point in the middle and the zoom level.
 */
public class AdapterCameraPosition {
    public final AdapterLatLng target;
    public final float zoom;

    public AdapterCameraPosition(AdapterLatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
