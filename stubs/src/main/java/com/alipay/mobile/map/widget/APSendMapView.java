package com.alipay.mobile.map.widget;

import android.graphics.Bitmap;

import com.alipay.mobile.framework.service.OnSearchListener;
import com.alipay.mobile.map.model.LatLonPoint;
import com.alipay.mobile.map.model.geocode.ReGeocodeResult;

/**
 * Stand-in for the map view that picks a place to send: the address and the places around the
 * point in the middle of the map.
 */
public interface APSendMapView extends APMapView {
    /** Told of the address of the point in the middle. */
    interface OnGeocodeListener {
        void onReGeocoded(ReGeocodeResult result);
    }

    /** Told when the point is farther than the limit from the own position. */
    interface OnOutOfLimitDistanceListener {
        void onOutOfLimitDistance(LatLonPoint point, double distance);
    }

    /** Gets the map's screen shot. */
    interface OnGetMapScreenListener {
        void onGetMapScreened(Bitmap bitmap);
    }

    /** Told of taps on the map. */
    interface OnMapClickListener {
        void onMapClick(LatLonPoint point);
    }

    void setSearchPOICategory(String category);

    void search(String keywords, int pageNum);

    void search(String keywords, int pageNum, int pageSize);

    void poiAroundSearch(int index);

    void setOnSearchListener(OnSearchListener listener);

    void setOnDragGeocodeListener(OnGeocodeListener listener);

    void setMyLocationIcon(Bitmap icon);

    void setOnMapClickListener(OnMapClickListener listener);

    void getMapScreen();

    void setOnGetMapScreenListener(OnGetMapScreenListener listener);

    void moveToLatLng(LatLonPoint point, boolean isAddMarker, boolean isDeleteMarker);

    void setReGeocodeEnable(boolean enable);

    void setPoiSearchEnable(boolean enable);

    void setCenterAnchor(int xPixel, int yPixel);

    void setLimitDistance(double distance, OnOutOfLimitDistanceListener listener);
}
