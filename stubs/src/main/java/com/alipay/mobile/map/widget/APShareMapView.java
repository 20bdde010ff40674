package com.alipay.mobile.map.widget;

import android.graphics.Bitmap;

import com.alipay.mobile.framework.service.APOnMapLoadedListener;
import com.alipay.mobile.framework.service.OnCameraChangeListener;
import com.alipay.mobile.map.model.LatLonPoint;
import com.alipay.mobile.map.model.LatLonPointAvatar;

import java.util.List;

/**
 * Stand-in for the map view that shares positions: the own avatar and the friends' points.
 */
public interface APShareMapView extends APMapView {
    /** Told of taps on the map. */
    interface OnMapClickListener {
        void onMapClick(LatLonPoint point);
    }

    void setMyAvatar(Bitmap avatar);

    void setMyAvatar(String url);

    void setOnMapClickListener(OnMapClickListener listener);

    void showPoints(List<LatLonPointAvatar> points);

    void startLocate();

    void moveToLatLng(LatLonPoint point);

    void setOnCameraChangeListener(OnCameraChangeListener listener);

    void setAPOnMapLoadedListener(APOnMapLoadedListener listener);
}
