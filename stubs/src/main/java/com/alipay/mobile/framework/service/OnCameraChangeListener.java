package com.alipay.mobile.framework.service;

import com.alipay.mobile.map.model.LatLonPoint;

/**
 * Stand-in for a map view's camera answers: the point in the middle while and after it moves.
 */
public interface OnCameraChangeListener {
    void onCameraChange(LatLonPoint target);

    void onCameraChangeFinish(LatLonPoint target);
}
