package com.alipay.mobile.framework.service;

/**
 * Stand-in for a map view's loaded signal.
 */
public interface APOnMapLoadedListener {
    void onMapLoaded();
}
