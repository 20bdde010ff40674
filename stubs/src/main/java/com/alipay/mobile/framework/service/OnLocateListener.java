package com.alipay.mobile.framework.service;

import com.alipay.mobile.map.model.LatLonPoint;

/**
 * Stand-in for a map view's own-position answer.
 */
public interface OnLocateListener {
    void onLocateSuccess(LatLonPoint point);

    void onLocateFail();
}
