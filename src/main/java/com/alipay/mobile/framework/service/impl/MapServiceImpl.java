/*
 * Provides the map service by handing out map views and measuring the distance between two points.
 * Each getter builds a new view on every call, so the caller owns the returned view. No state is
 * kept, which is why the lifecycle hooks are empty.
 */
package com.alipay.mobile.framework.service.impl;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.alipay.mobile.apmap.AdapterAMapUtils;
import com.alipay.mobile.apmap.model.AdapterLatLng;
import com.alipay.mobile.framework.service.MapService;
import com.alipay.mobile.map.model.LatLonPoint;
import com.alipay.mobile.map.widget.impl.APMapViewImpl;
import com.alipay.mobile.map.widget.impl.APSendMapViewImpl;
import com.alipay.mobile.map.widget.impl.APShareMapViewImpl;

public class MapServiceImpl extends MapService {

    @Override
    protected void onCreate(Bundle bundle) {

    }

    @Override
    protected void onDestroy(Bundle bundle) {

    }

    @Override
    public View getMapView(Context context) {
        return new APMapViewImpl(context);
    }

    @Override
    public View getMapView(Context context, AttributeSet attrs) {
        return new APMapViewImpl(context, attrs);
    }

    @Override
    public View getSendMapView(Context context) {
        return new APSendMapViewImpl(context);
    }

    @Override
    public View getShareMapView(Context context) {
        return new APShareMapViewImpl(context);
    }

    @Override
    public float calculateDistance(LatLonPoint latLonPoint, LatLonPoint latLonPoint1) {
        // Each point is copied into an AdapterLatLng as latitude then longitude before the work is
        // passed to AdapterAMapUtils; a null point throws when its coordinates are read.
        return AdapterAMapUtils.calculateLineDistance(new AdapterLatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()), new AdapterLatLng(latLonPoint1.getLatitude(), latLonPoint1.getLongitude()));
    }
}
