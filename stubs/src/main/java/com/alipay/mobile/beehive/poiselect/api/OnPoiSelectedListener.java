package com.alipay.mobile.beehive.poiselect.api;

/**
 * Stand-in for the caller's side of the POI picker: the chosen place.
 */
public interface OnPoiSelectedListener {
    void onPoiSelected(PoiItemExt poiItem);
}
