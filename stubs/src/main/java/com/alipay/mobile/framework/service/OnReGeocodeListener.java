package com.alipay.mobile.framework.service;

import com.alipay.mobile.map.model.geocode.ReGeocodeResult;

/**
 * Stand-in for the answer to a reverse geocode.
 */
public interface OnReGeocodeListener {
    void onReGeocoded(ReGeocodeResult result);
}
