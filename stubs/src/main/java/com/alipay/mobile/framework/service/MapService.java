package com.alipay.mobile.framework.service;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alipay.mobile.framework.service.ext.ExternalService;
import com.alipay.mobile.map.model.LatLonPoint;

/**
 * Stand-in for the map service: the map views and the distance between two points.
 */
public abstract class MapService extends ExternalService {
    public abstract View getMapView(Context context);

    public abstract View getMapView(Context context, AttributeSet attrs);

    public abstract View getSendMapView(Context context);

    public abstract View getShareMapView(Context context);

    public abstract float calculateDistance(LatLonPoint from, LatLonPoint to);
}
