package com.alipay.mobile.apmap;

import com.alipay.mobile.apmap.model.AdapterLatLng;

/**
 * Stand-in for the map adapter's camera move: a new target, a new zoom, or both (null keeps the
 * current one).
 */
public class AdapterCameraUpdate {
    final AdapterLatLng target;
    final Float zoom;

    AdapterCameraUpdate(AdapterLatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
