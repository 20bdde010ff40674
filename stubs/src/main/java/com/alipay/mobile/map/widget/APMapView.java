package com.alipay.mobile.map.widget;

import android.os.Bundle;

import com.alipay.mobile.framework.service.OnLocateListener;
import com.alipay.mobile.map.model.LatLonPoint;

/**
 * Stand-in for a map view of the map service: its life cycle (tied to the screen's), its own
 * position and moving to a point.
 */
public interface APMapView {
    void onCreateView(Bundle savedInstanceState);

    void onResumeView();

    void onPauseView();

    void onDestroyView();

    void onSaveInstance(Bundle outState);

    void setOnLocateListener(OnLocateListener listener);

    void setMyLocationEnabled(boolean enabled);

    void stopLocate();

    void moveToLatLng(LatLonPoint point, int zoom);

    void setAppKey(String appKey);
}
