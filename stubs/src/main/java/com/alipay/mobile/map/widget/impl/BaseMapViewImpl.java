package com.alipay.mobile.map.widget.impl;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alipay.mobile.apmap.AdapterAMap;
import com.alipay.mobile.apmap.AdapterCameraUpdateFactory;
import com.alipay.mobile.apmap.AdapterLocationSource;
import com.alipay.mobile.apmap.model.AdapterLatLng;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationRequest;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.service.GeocodeService;
import com.alipay.mobile.framework.service.LBSLocationManagerService;
import com.alipay.mobile.framework.service.OnLBSLocationListener;
import com.alipay.mobile.framework.service.OnLocateListener;
import com.alipay.mobile.map.model.LatLonPoint;
import com.alipay.mobile.map.widget.APMapView;

/**
 * Stand-in for the base of the map service's views: a view holding the map adapter, which is set
 * up in onCreateView, and the own position, which comes from the location service (LBSLocation-
 * ManagerService) between activate and deactivate; without that service locating fails.
 */
public class BaseMapViewImpl extends FrameLayout implements APMapView, AdapterLocationSource {
    protected Context mContext;
    protected AdapterAMap mAMap;
    protected OnLocateListener mOnLocateListener;
    protected LBSLocation mMyLocation;
    protected String mCity;
    protected boolean mLocated;
    protected String mBizType;
    protected boolean mIsMyLocationEnable = true;
    protected String mAppKey;
    protected GeocodeService geocodeService;
    private OnAdapterLocationChangedListener mLocationChangedListener;
    private final OnLBSLocationListener mLbsListener = new OnLBSLocationListener() {
        @Override
        public void onLocationUpdate(LBSLocation location) {
            onLocationSuccess(location);
        }

        @Override
        public void onLocationFailed(int errorCode) {
            onLocationFail(errorCode);
        }
    };

    public BaseMapViewImpl(Context context) {
        this(context, null);
    }

    public BaseMapViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    private static MicroApplicationContext micro() {
        return LauncherApplicationAgent.getInstance().getMicroApplicationContext();
    }

    protected void setUpMap() {
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        mAMap = new AdapterAMap(this);
        setUpMap();
        if (mIsMyLocationEnable) {
            activate(null);
        }
    }

    protected void onResume() {
    }

    @Override
    public void onResumeView() {
        onResume();
    }

    @Override
    public void onPauseView() {
    }

    @Override
    public void onDestroyView() {
        deactivate();
    }

    @Override
    public void onSaveInstance(Bundle outState) {
    }

    @Override
    public void activate(OnAdapterLocationChangedListener listener) {
        mLocationChangedListener = listener;
        LBSLocationManagerService service = micro().findServiceByInterface(LBSLocationManagerService.class.getName());
        if (service == null) {
            onLocationFail(-1);
            return;
        }
        LBSLocationRequest request = new LBSLocationRequest();
        request.setBizType(mBizType);
        service.locationWithRequest(request, mLbsListener);
    }

    @Override
    public void deactivate() {
        stopLocation();
        mLocationChangedListener = null;
    }

    protected void stopLocation() {
        LBSLocationManagerService service = micro().findServiceByInterface(LBSLocationManagerService.class.getName());
        if (service != null) {
            service.stopLocation(mLbsListener);
        }
    }

    protected void onLocationSuccess(LBSLocation location) {
        mMyLocation = location;
        mLocated = true;
        if (location.getCity() != null) {
            mCity = location.getCity();
        }
        if (mLocationChangedListener != null) {
            Location fix = new Location("lbs");
            fix.setLatitude(location.getLatitude());
            fix.setLongitude(location.getLongitude());
            mLocationChangedListener.onLocationChanged(fix);
        }
        showMyPosition();
    }

    protected void onLocationFail(int errorCode) {
        if (mOnLocateListener != null) {
            mOnLocateListener.onLocateFail();
        }
    }

    protected void showMyPosition() {
    }

    protected void showProgressDialog(String message) {
        micro().showProgressDialog(message);
    }

    protected void dismissProgressDialog() {
        micro().dismissProgressDialog();
    }

    @Override
    public void setOnLocateListener(OnLocateListener listener) {
        mOnLocateListener = listener;
    }

    @Override
    public void setMyLocationEnabled(boolean enabled) {
        mIsMyLocationEnable = enabled;
    }

    @Override
    public void stopLocate() {
        stopLocation();
    }

    @Override
    public void moveToLatLng(LatLonPoint point, int zoom) {
        if (mAMap != null) {
            mAMap.moveCamera(AdapterCameraUpdateFactory.newLatLngZoom(
                    new AdapterLatLng(point.getLatitude(), point.getLongitude()), zoom));
        }
    }

    @Override
    public void setAppKey(String appKey) {
        mAppKey = appKey;
    }

    protected com.alipay.mobile.framework.service.OnSearchListener mOnSearchListener;

    @Override
    public void showPointEx(com.alipay.mobile.map.model.LatLonPointEx point, int zoom) {
        moveToLatLng(point, zoom);
        if (mAMap != null) {
            mAMap.addMarker(new com.alipay.mobile.apmap.model.AdapterMarkerOptions().title(point.getTitle())
                    .snippet(point.getSnippet()).position(new AdapterLatLng(point.getLatitude(), point.getLongitude())));
        }
    }

    @Override
    public void setOnSearchListener(com.alipay.mobile.framework.service.OnSearchListener listener) {
        mOnSearchListener = listener;
    }

    @Override
    public void startNavigate(double latitude, double longitude, String name) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("geo:" + latitude + "," + longitude + "?q=" + android.net.Uri.encode(name == null ? "" : name)));
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            android.widget.Toast.makeText(mContext, "no navigation app", android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
