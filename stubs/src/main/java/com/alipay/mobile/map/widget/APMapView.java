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

    /** Moves to the point and marks it with its title and address. */
    void showPointEx(com.alipay.mobile.map.model.LatLonPointEx point, int zoom);

    void setOnSearchListener(com.alipay.mobile.framework.service.OnSearchListener listener);

    /** Hands the destination to a navigation app on the device. */
    void startNavigate(double latitude, double longitude, String name);
}
