package com.alipay.mobile.apmap.model;

/**
 * Stand-in for the map adapter's marker settings.
 */
public class AdapterMarkerOptions {
    AdapterLatLng position;
    AdapterBitmapDescriptor icon;
    float anchorU = 0.5f;
    float anchorV = 1f;
    boolean draggable;
    String title;
    String snippet;

    public AdapterMarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public AdapterMarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public AdapterMarkerOptions position(AdapterLatLng position) {
        this.position = position;
        return this;
    }

    public AdapterMarkerOptions icon(AdapterBitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public AdapterMarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public AdapterMarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
