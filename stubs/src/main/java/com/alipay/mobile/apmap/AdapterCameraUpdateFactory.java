package com.alipay.mobile.apmap;

import com.alipay.mobile.apmap.model.AdapterLatLng;
import com.alipay.mobile.apmap.model.AdapterLatLngBounds;

/**
 * Stand-in for the map adapter's camera moves.
 */
public class AdapterCameraUpdateFactory {
    public static AdapterCameraUpdate zoomTo(float zoom) {
        return new AdapterCameraUpdate(null, zoom);
    }

    public static AdapterCameraUpdate changeLatLng(AdapterLatLng target) {
        return new AdapterCameraUpdate(target, null);
    }

    public static AdapterCameraUpdate newLatLngZoom(AdapterLatLng target, float zoom) {
        return new AdapterCameraUpdate(target, zoom);
    }

    /** Centres the box; this stand-in draws no map, so the zoom stays. */
    public static AdapterCameraUpdate newLatLngBounds(AdapterLatLngBounds bounds, int padding) {
        return new AdapterCameraUpdate(bounds.getCenter(), null);
    }
}
