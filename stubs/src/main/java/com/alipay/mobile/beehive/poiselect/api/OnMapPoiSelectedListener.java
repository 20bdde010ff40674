package com.alipay.mobile.beehive.poiselect.api;

/**
 * Stand-in for the caller's side of the map POI picker: the chosen place, a cancel, or "hide my
 * location" chosen; each is ignored unless overridden.
 */
public abstract class OnMapPoiSelectedListener implements OnPoiSelectedListener {
    @Override
    public void onPoiSelected(PoiItemExt poiItem) {
    }

    public void onPoiSelectCancel() {
    }

    public void onHideLocationSelected() {
    }
}
