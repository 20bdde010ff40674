/*
 * Shows a shared-location map with the user's own position as an arrow marker that turns with the
 * device's orientation sensor, friends' positions as arrow markers, and an avatar marker placed
 * above each arrow. startLocate asks the location service for high-accuracy fixes, and
 * lbsLocationListener ends the request after its first callback; a valid fix is stored in
 * mMyLbsLocation, drawn by showMyPosition and reported to mOnLocateListener. Avatars pass through
 * addAvatar4Marker, which picks a stored bitmap, a downloaded URL image or the layout's default.
 * addAvatar4MarkerBitmap then posts marker creation to the main-thread handler. Four shared fields
 * track the own arrow, own avatar, friend arrows and friend avatars: showPoints rebuilds the
 * friend sets, map clicks toggle avatar visibility, and marker clicks recreate avatar markers.
 */
package com.alipay.mobile.map.widget.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDisplayer;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageLoadRequest;
import com.alipay.mobile.apmap.AdapterAMap;
import com.alipay.mobile.apmap.AdapterCameraUpdate;
import com.alipay.mobile.apmap.AdapterCameraUpdateFactory;
import com.alipay.mobile.apmap.AdapterLocationSource;
import com.alipay.mobile.apmap.AdapterUiSettings;
import com.alipay.mobile.apmap.model.AdapterBitmapDescriptor;
import com.alipay.mobile.apmap.model.AdapterBitmapDescriptorFactory;
import com.alipay.mobile.apmap.model.AdapterCameraPosition;
import com.alipay.mobile.apmap.model.AdapterLatLng;
import com.alipay.mobile.apmap.model.AdapterLatLngBounds;
import com.alipay.mobile.apmap.model.AdapterMarker;
import com.alipay.mobile.apmap.model.AdapterMarkerOptions;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationRequest;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.commonui.widget.APCircleImageView;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.APOnMapLoadedListener;
import com.alipay.mobile.framework.service.LBSLocationManagerService;
import com.alipay.mobile.framework.service.OnCameraChangeListener;
import com.alipay.mobile.framework.service.OnLBSLocationListener;
import com.alipay.mobile.map.R;
import com.alipay.mobile.map.model.LatLonPoint;
import com.alipay.mobile.map.model.LatLonPointAvatar;
import com.alipay.mobile.map.widget.APShareMapView;

import java.util.LinkedList;
import java.util.List;

/**
 * 分享位置类型style的地图
 */
public class APShareMapViewImpl extends BaseMapViewImpl implements APShareMapView, SensorEventListener,
        AdapterAMap.OnAdapterCameraChangeListener, AdapterAMap.OnAdapterMapClickListener, AdapterAMap.OnAdapterMapLoadedListener,
        AdapterAMap.OnAdapterMarkerClickListener {
    static String TAG = "APShareMapView";

    /**
     * Used three ways: setUpMap moves the camera to this zoom, currentzoom starts from it, and
     * moveToLatLng(LatLonPoint) never goes below it.
     */
    private static final int DEFAULT_ZOOM = 17;
    /**
     * Message code sent to the handler 60 seconds after a successful location.
     */
    private static final int UPDATE_LOCATION = 1001;

    private OnCameraChangeListener mOnCameraChangeListener;
    private AdapterUiSettings mUiSettings;
    //方向传感器管理器
    private SensorManager mSensorManager;
    //传感器
    private Sensor mSensor;
    //角度
    private float mAngle;

    /**
     * Minimum number of milliseconds between two sensor readings that onSensorChanged will apply.
     */
    private static final int TIME_SENSOR = 100;

    // 定位
    private LBSLocationManagerService managerService;
    /**
     * Latest fix from lbsLocationListener; showMyPosition reads it without a null check, so it
     * must be set before showMyPosition runs.
     */
    LBSLocation mMyLbsLocation;// my location

    LayoutInflater mInflater;

    /**
     * Arrow marker for the own position; showMyPosition replaces it, onSensorChanged rotates it,
     * and its object is myLatLonPointAvatar so addAvatar4Marker can find the own avatar.
     */
    private AdapterMarker mMyLocationMarker;// my position

    /**
     * Friend arrow markers created by showPoints; each carries its LatLonPointAvatar as the marker
     * object.
     */
    private List<AdapterMarker> mArrowMarkerList = new LinkedList<>();

    /**
     * Friend avatar markers, appended asynchronously by addAvatar4MarkerBitmap, cleared by
     * showPoints, toggled together by onMapClick and replaced in place by onMarkerClick.
     */
    List<AdapterMarker> mAvatarMarkerList = new LinkedList<>(); // friend avatar list
    AdapterMarker mMyLocationAvatarMarker; // my avatar

    /**
     * Holds the own avatar bitmap or URL between calls, so an avatar set before the first fix is
     * still shown once showMyPosition attaches this object to the arrow.
     */
    private LatLonPointAvatar myLatLonPointAvatar = new LatLonPointAvatar();

    /**
     * Time of the last applied rotation; only updated when the marker actually turns, so ignored
     * small changes do not restart the 100 ms window.
     */
    private long lastTime = 0;

    /**
     * Resolves the inflater, the sensor manager, the orientation sensor and the location service
     * once; startLocate and stopLocate call managerService directly.
     */
    public APShareMapViewImpl(Context context) {
        super(context);
        mBizType = "APShareMapViewImpl";
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        managerService = (LBSLocationManagerService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(LBSLocationManagerService.class.getName());
    }

    /**
     * Runs only when the base class produced a map: registers this object for camera,
     * marker-click, map-click and map-loaded events, jumps to zoom 17 without animation, and turns
     * on the scale control.
     */
    @Override
    protected void setUpMap() {
        super.setUpMap();
        if (mAMap != null) {
            mAMap.setOnCameraChangeListener(this);
            mAMap.setOnMarkerClickListener(this);
            mAMap.setOnMapClickListener(this);
            mAMap.setOnMapLoadedListener(this);
            AdapterCameraUpdate mDefaultCameraUpdate = AdapterCameraUpdateFactory.zoomTo(DEFAULT_ZOOM);
            mAMap.moveCamera(mDefaultCameraUpdate);

            mUiSettings = mAMap.getUiSettings();
            if (mUiSettings != null) {
                mUiSettings.setScaleControlsEnabled(true);
            }
        }
    }

    /**
     * Sensor updates start here and stop in deactivate, so the arrow rotates only between these
     * two calls.
     */
    @Override
    public void onResumeView() {
        super.onResume();
        registerSensorListener();
    }

    /**
     * Besides the base handling, queues UPDATE_LOCATION on the handler with a delay of
     * UPDATE_LOCATION_INTERVAL (60,000 ms).
     */
    @Override
    protected void onLocationSuccess(LBSLocation location) {
        super.onLocationSuccess(location);
        handler.sendEmptyMessageDelayed(UPDATE_LOCATION, UPDATE_LOCATION_INTERVAL);
    }

    /**
     * Removes the previous arrow first so repeated fixes never stack arrows, then adds a new one
     * anchored at (0.5, 0.65): horizontally centred, 65% down the icon. The avatar uses anchorY
     * 1.2, which puts the position 0.2 icon-heights below the icon so it floats over the arrow;
     * passing mine=true makes the old own avatar get replaced rather than duplicated.
     */
    @Override
    protected void showMyPosition() {
        LoggerFactory.getTraceLogger().warn(TAG, "showMyPosition");
        if (mMyLocationMarker != null) {
            mMyLocationMarker.remove();
        }
        View infoWindow = mInflater.inflate(R.layout.view_info_window_arrow, null);
        AdapterBitmapDescriptor bitmapDescriptor = AdapterBitmapDescriptorFactory.fromView(infoWindow);
        if (mAMap != null) {
            mMyLocationMarker = mAMap.addMarker(new AdapterMarkerOptions()
                    .draggable(false).anchor(0.5f, 0.65f).position(new AdapterLatLng(mMyLbsLocation.getLatitude(), mMyLbsLocation.getLongitude()))
                    .icon(bitmapDescriptor));
            mMyLocationMarker.setObject(myLatLonPointAvatar);

            addAvatar4Marker(mMyLocationMarker, 0.5f, 1.2f, true);
        }
    }

    /**
     * A bitmap takes precedence over a URL in addAvatar4Marker, so setting it wins even if a URL
     * was set earlier.
     */
    @Override
    public void setMyAvatar(Bitmap avatar) {
        LoggerFactory.getTraceLogger().warn(TAG, "set avatar bitmap:" + avatar);
        if (myLatLonPointAvatar != null) {
            myLatLonPointAvatar.setAvatar(avatar);
        }
        onMyAvatarUpdate();
    }

    /**
     * The URL is only used when no bitmap is stored on myLatLonPointAvatar; the image is then
     * fetched through the multimedia image service.
     */
    @Override
    public void setMyAvatar(String url) {
        LoggerFactory.getTraceLogger().warn(TAG, "set avatar url:" + url);
        if (myLatLonPointAvatar != null) {
            myLatLonPointAvatar.setAvatarUrl(url);
        }
        onMyAvatarUpdate();
    }

    @Override
    public void setOnMapClickListener(APShareMapView.OnMapClickListener clickListener) {
    }

    /**
     * The passed listener is not kept; fixes reach this view through lbsLocationListener instead.
     */
    @Override
    public void activate(AdapterLocationSource.OnAdapterLocationChangedListener onLocationChangedListener) {
        startLocate();
    }

    /**
     * Stops both location updates and orientation updates.
     */
    @Override
    public void deactivate() {
        stopLocate();
        unRegisterSensorListener();
    }

    /**
     * Every call first removes all friend arrows and friend avatars, so the list replaces the
     * whole friend set; a null or empty list only clears them and leaves the camera alone. The own
     * arrow and own avatar are not touched. Otherwise each non-null point gets an arrow and an
     * avatar, and the camera is fitted to all points plus the own position.
     */
    @Override
    public void showPoints(List<LatLonPointAvatar> points) {
        LoggerFactory.getTraceLogger().info(TAG, "showPoints: points " + points);
        for (AdapterMarker marker : mArrowMarkerList) {
            marker.remove();
        }
        mArrowMarkerList.clear();

        for (AdapterMarker marker : mAvatarMarkerList) {
            marker.remove();
        }
        mAvatarMarkerList.clear();
        if (points != null && points.size() > 0) {
            LoggerFactory.getTraceLogger().info(TAG, "showPoints: points != null && points.size() > 0 size = " + points.size());
            // Collects the own position, when the arrow exists, and every drawn friend, so the
            // fitted view shows both sides.
            AdapterLatLngBounds builder = new AdapterLatLngBounds();
            if (mMyLocationMarker != null && mMyLocationMarker.getPosition() != null) {
                builder.include(new AdapterLatLng(mMyLocationMarker.getPosition().getLatitude(), mMyLocationMarker.getPosition().getLongitude()));
            }
            for (int i = 0; i < points.size(); i++) {
                LatLonPointAvatar point = points.get(i);
                if (point != null) {
                    LoggerFactory.getTraceLogger().info(TAG, "bitmap:" + point.getAvatar());
                    LoggerFactory.getTraceLogger().info(TAG, "url:" + point.getAvatarUrl());
                    View infoWindow = mInflater.inflate(R.layout.view_info_window_arrow_friend, null);
                    AdapterBitmapDescriptor bitmapDescriptor = AdapterBitmapDescriptorFactory.fromView(infoWindow);
                    AdapterMarker marker = mAMap.addMarker(new AdapterMarkerOptions().draggable(false).anchor(0.5f, 0.65f).position(new AdapterLatLng(point.getLatitude(), point.getLongitude())).icon(bitmapDescriptor));
                    // The point becomes the marker object so addAvatar4Marker can read its bitmap
                    // or URL.
                    marker.setObject(point);

                    builder.include(new AdapterLatLng(point.getLatitude(), point.getLongitude()));

                    addAvatar4Marker(marker, 0.5f, 1.2f, false);

                    mArrowMarkerList.add(marker);
                }
            }
            AdapterLatLngBounds bounds = builder.build();
            if (mAMap != null) {
                // Fits the bounds with 200 pixels of padding so the avatars drawn above the arrows
                // stay on screen.
                mAMap.moveCamera(AdapterCameraUpdateFactory.newLatLngBounds(bounds, 200));
            }
            LoggerFactory.getTraceLogger().info(TAG, "mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20))");
        }
    }

    /**
     * Runs only if own-location display is enabled and no request is active; mLocated blocks
     * repeated requests until stopLocate clears it. The request is continuous with a 2,000 ms
     * callback interval, but lbsLocationListener stops it after its first callback.
     */
    @Override
    public void startLocate() {
        if (mIsMyLocationEnable && !mLocated) {
            showProgressDialog(getResources().getString(R.string.locating));

            LBSLocationRequest request = new LBSLocationRequest();
            request.setIsHighAccuracy(true);
            request.setCallbackInterval(2 * 1000);
            request.setOnceLocation(false);
            request.setBizType(mBizType);
            request.setNeedSpeed(false);
            managerService.locationWithRequest(request, lbsLocationListener);
            mLocated = true;
            LoggerFactory.getTraceLogger().info(TAG, "activate start locate");
        }
    }

    /**
     * Clearing mLocated lets the next startLocate issue a new request.
     */
    @Override
    public void stopLocate() {
        LoggerFactory.getTraceLogger().info(TAG, "stop locate");
        managerService.stopLocation(lbsLocationListener);
        mLocated = false;
    }

    /**
     * Keeps the user's zoom when it is closer than the default, otherwise uses 17; for example a
     * last zoom of 18.5 stays 18.5, while 12 becomes 17. currentzoom comes from the last finished
     * camera move.
     */
    @Override
    public void moveToLatLng(LatLonPoint latLonPoint) {
        if (mAMap != null && mAMap.getCameraPosition() != null) {
            LoggerFactory.getTraceLogger().info(TAG, "moveToLatLng(LatLonPoint point) zoom = " + mAMap.getCameraPosition().zoom);
        }
        if (latLonPoint != null) {
            AdapterLatLng latLng = new AdapterLatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
            AdapterCameraUpdate update;
            if (currentzoom > DEFAULT_ZOOM) {
                update = AdapterCameraUpdateFactory.newLatLngZoom(latLng, currentzoom);
            } else {
                update = AdapterCameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM);
            }
            if (mAMap != null) {
                mAMap.moveCamera(update);
            }
        }
    }

    /**
     * Uses the given zoom as is, with no lower bound, and does nothing when the point or map is
     * missing.
     */
    @Override
    public void moveToLatLng(LatLonPoint point, int zoom) {
        LoggerFactory.getTraceLogger().info(TAG, "moveToLatLng(LatLonPoint point, int zoom) zoom = " + zoom);
        if (point != null) {
            if (mAMap != null) {
                AdapterCameraUpdate update = AdapterCameraUpdateFactory.newLatLngZoom(new AdapterLatLng(point.getLatitude(), point.getLongitude()), zoom);
                mAMap.moveCamera(update);
            }
        }
    }

    /**
     * Converts the moving camera target into a LatLonPoint for the external listener; it fires
     * during the move, while onCameraChangeFinish fires at its end.
     */
    @Override
    public void onCameraChange(AdapterCameraPosition cameraPosition) {
        LoggerFactory.getTraceLogger().info(TAG, "onCameraChange");
        if (cameraPosition != null) {
            LatLonPoint latLonPoint = new LatLonPoint();
            latLonPoint.setLatitude(cameraPosition.target.getLatitude());
            latLonPoint.setLongitude(cameraPosition.target.getLongitude());

            if (mOnCameraChangeListener != null) {
                mOnCameraChangeListener.onCameraChange(latLonPoint);
            }
        }
    }

    /**
     * Zoom of the last finished camera move, starting at DEFAULT_ZOOM; read by
     * moveToLatLng(LatLonPoint).
     */
    private float currentzoom = DEFAULT_ZOOM;

    /**
     * Records the final zoom before notifying the listener, so moveToLatLng can keep it.
     */
    @Override
    public void onCameraChangeFinish(AdapterCameraPosition cameraPosition) {
        LoggerFactory.getTraceLogger().info(TAG, "onCameraChangeFinish");
        if (cameraPosition != null && cameraPosition.target != null) {
            LatLonPoint latLonPoint = new LatLonPoint();
            latLonPoint.setLatitude(cameraPosition.target.getLatitude());
            latLonPoint.setLongitude(cameraPosition.target.getLongitude());

            currentzoom = cameraPosition.zoom;
            if (mOnCameraChangeListener != null) {
                mOnCameraChangeListener.onCameraChangeFinish(latLonPoint);
            }
        }
    }

    @Override
    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        LoggerFactory.getTraceLogger().info(TAG, "setOnCameraChangeListener");
        mOnCameraChangeListener = listener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 监听传感器
     */
    public void registerSensorListener() {
        if (mSensorManager != null) {
            mSensorManager.registerListener(this,
                    mSensor, SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    public void unRegisterSensorListener() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this, mSensor);
        }
    }

    /**
     * Throttles to one applied change every 100 ms, adds the screen rotation to the azimuth, wraps
     * the result to -180..180, and ignores changes under 5 degrees. For example an azimuth of 350
     * with ROTATION_90 gives 440 % 360 = 80; an azimuth of 300 at ROTATION_0 becomes -60. The
     * arrow is then rotated by the negated angle.
     */
    public void onSensorChanged(SensorEvent event) {

        long currentTime = System.currentTimeMillis();

        if (currentTime - lastTime < TIME_SENSOR) {
            return;
        }

        if (event != null && event.sensor != null) {
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ORIENTATION:

                    float x = event.values[0];
                    // Java's % keeps the sign, so an azimuth of 10 with ROTATION_270 gives 10 - 90
                    // = -80 and stays -80.
                    x = (x + getScreenRotationOnPhone(mContext)) % 360;

                    if (x > 180) {
                        x = x - 360;
                    } else if (x < -180) {
                        x = x + 360;
                    }

                    // The raw difference is compared, so a move from 179 to -179 counts as 358
                    // degrees and is applied.
                    if (Math.abs(mAngle - x) < 5) {
                        return;
                    }
                    mAngle = x;

                    if (mMyLocationMarker != null) {
                        // The marker is turned by the negative heading, so the arrow keeps
                        // pointing the same way on the map as the device turns.
                        mMyLocationMarker.setRotateAngle(-mAngle);
                    }
                    lastTime = System.currentTimeMillis();
                    break;
            }
        }
    }

    /**
     * 获取手机旋转的角度
     */
    public int getScreenRotationOnPhone(Context context) {
        int rotation = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getRotation();
        int angle = 0;
        switch (rotation) {
            case Surface.ROTATION_0:

                angle = 0;

                break;
            case Surface.ROTATION_90:

                angle = 90;

                break;
            case Surface.ROTATION_180:

                angle = 180;

                break;
            case Surface.ROTATION_270:

                angle = -90;

                break;
        }
        return angle;
    }

    /**
     * Delay in milliseconds (60 s) before UPDATE_LOCATION is delivered.
     */
    private static final int UPDATE_LOCATION_INTERVAL = 60 * 1000;

    /**
     * Bound to the main looper, so avatar markers posted from image-loading callbacks are created
     * on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_LOCATION:
                    break;
            }
        }
    };

    /**
     * Both callbacks dismiss the progress dialog and end with stopLocate, so each startLocate
     * handles one outcome.
     */
    OnLBSLocationListener lbsLocationListener = new OnLBSLocationListener() {

        @Override
        public void onLocationUpdate(final LBSLocation lbsLocation) {
            LoggerFactory.getTraceLogger().info(TAG, "lbs.onLocationUpdate");
            dismissProgressDialog();
            if (mMyLbsLocation == null) {
                mMyLbsLocation = lbsLocation;
            }

            // A null location is handled like a failure: only onLocateFail is reported and no
            // marker is drawn.
            if (lbsLocation != null) {
                mMyLbsLocation = lbsLocation;
                showMyPosition();

                if (mOnLocateListener != null) {
                    mOnLocateListener.onLocateSuccess(new LatLonPoint(lbsLocation.getLatitude(), lbsLocation.getLongitude()));
                }
            } else {
                LoggerFactory.getTraceLogger().info(TAG, "lbs.onLocationFailed: location is null");
                if (mOnLocateListener != null) {
                    mOnLocateListener.onLocateFail();
                }
            }

            stopLocate();
        }

        @Override
        public void onLocationFailed(int errorCode) {
            LoggerFactory.getTraceLogger().info(TAG, "lbs.onLocationFailed:" + errorCode);
            dismissProgressDialog();
            if (mOnLocateListener != null) {
                mOnLocateListener.onLocateFail();
            }
            stopLocate();
        }
    };

    /**
     * 头像更新
     */
    private void onMyAvatarUpdate() {
        LoggerFactory.getTraceLogger().info(TAG, "onMyAvatarUpdate");
        addAvatar4Marker(mMyLocationMarker, 0.5f, 1.2f, true);
    }

    /**
     * Does nothing for a null marker. The avatar source is chosen in this order: a marker object
     * that is not a LatLonPointAvatar gives the default layout image, a stored bitmap is used
     * directly, a non-empty URL is loaded asynchronously, and otherwise the default image is used.
     * Anchors and mine pass through unchanged to addAvatar4MarkerBitmap.
     */
    private void addAvatar4Marker(final AdapterMarker marker, final float anchorX, final float anchorY, final boolean mine) {
        LoggerFactory.getTraceLogger().info(TAG, "addAvatar4Marker");
        if (marker != null) {
            if (marker.getObject() == null || !(marker.getObject() instanceof LatLonPointAvatar)) {
                LoggerFactory.getTraceLogger().info(TAG, "marker has no avatar to show 2");
                addAvatar4MarkerBitmap(marker, null, anchorX, anchorY, mine);
                return;
            }
            LatLonPointAvatar pointAvatar = (LatLonPointAvatar) marker.getObject();

            if (pointAvatar.getAvatar() != null) {
                LoggerFactory.getTraceLogger().info(TAG, "show avatar bitmap");
                addAvatar4MarkerBitmap(marker, pointAvatar.getAvatar(), anchorX, anchorY, mine);
            } else if (!TextUtils.isEmpty(pointAvatar.getAvatarUrl())) {
                LoggerFactory.getTraceLogger().info(TAG, "show avatar url");

                APImageLoadRequest request = new APImageLoadRequest();
                request.path = pointAvatar.getAvatarUrl();

                // The image service hands the loaded drawable here; the avatar marker is created
                // from this path, not from onSucc, and the drawable is cast to BitmapDrawable.
                request.displayer = new APDisplayer() {
                    @Override
                    public void display(View view, Drawable drawable, String path) {
                        LoggerFactory.getTraceLogger().info(TAG, "display avatar");
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        addAvatar4MarkerBitmap(marker, bitmap, anchorX, anchorY, mine);
                    }
                };

                // Download failures fall back to the default avatar image so the marker still gets
                // an avatar.
                request.callback = new APImageDownLoadCallback() {
                    @Override
                    public void onSucc(APImageDownloadRsp apImageDownloadRsp) {
                        LoggerFactory.getTraceLogger().info(TAG, "avatar download success");

                    }

                    @Override
                    public void onProcess(String path, int progress) {

                    }

                    @Override
                    public void onError(APImageDownloadRsp apImageDownloadRsp, Exception e) {
                        LoggerFactory.getTraceLogger().info(TAG, "avatar download fail");
                        LoggerFactory.getTraceLogger().warn(TAG, e);

                        addAvatar4MarkerBitmap(marker, null, anchorX, anchorY, mine);
                    }
                };

                getMultimediaImageService().loadImage(request);
            } else {
                LoggerFactory.getTraceLogger().info(TAG, "marker has no avatar to show");

                addAvatar4MarkerBitmap(marker, null, anchorX, anchorY, mine);
            }
        }
    }

    /**
     * 显示头像
     */
    final void addAvatar4MarkerBitmap(final AdapterMarker marker, final Bitmap bitmap, final float anchorX, final float anchorY, final boolean mine) {
        LoggerFactory.getTraceLogger().info(TAG, "addAvatar4MarkerBitmap");
        handler.post(new Runnable() {
            @Override
            public void run() {
                View infoWindow = mInflater.inflate(R.layout.view_info_window_apsharemap, null);
                LoggerFactory.getTraceLogger().info(TAG, "will show the avatar:" + bitmap);
                if (bitmap != null) {
                    APCircleImageView icon = (APCircleImageView) infoWindow.findViewById(R.id.userIcon);
                    icon.setImageBitmap(bitmap);
                }

                try {
                    AdapterBitmapDescriptor bitmapDescriptor = AdapterBitmapDescriptorFactory.fromView(infoWindow);
                    if (mAMap != null && marker != null) {
                        AdapterMarker avatarMarker = mAMap.addMarker(new AdapterMarkerOptions()
                                .draggable(false).anchor(anchorX, anchorY).position(marker.getPosition())
                                .icon(bitmapDescriptor));

                        if (mine) {
                            if (mMyLocationAvatarMarker != null) {
                                mMyLocationAvatarMarker.remove();
                            }
                            mMyLocationAvatarMarker = avatarMarker;
                        } else {
                            mAvatarMarkerList.add(avatarMarker);
                        }
                    }
                } catch (Throwable t) {
                    LoggerFactory.getTraceLogger().error(TAG, t);
                }
            }
        });
    }

    /**
     * Resolved once on first use by getMultimediaImageService and reused afterwards.
     */
    private MultimediaImageService mImageService;

    private MultimediaImageService getMultimediaImageService() {
        if (mImageService == null) {
            mImageService = (MultimediaImageService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().getExtServiceByInterface(MultimediaImageService.class.getName());
        }
        return mImageService;
    }

    /**
     * When the clicked marker is the own avatar or a friend avatar, it is removed and re-added at
     * the same position with its first icon and anchor (0.5, 1.2), and the stored reference is
     * swapped for the new marker. Arrow markers and unknown markers are left alone. It returns
     * false on every path, including errors, which are logged.
     */
    @Override
    public boolean onMarkerClick(AdapterMarker marker) {
        // 点中的是图标
        if (marker == null) {
            LoggerFactory.getTraceLogger().info(TAG, "marker is null");
            return false;
        } else {
            try {
                AdapterLatLng latLng = marker.getPosition();
                AdapterBitmapDescriptor bitmapDescriptor = marker.getIcons().get(0);
                if (mMyLocationAvatarMarker != null && mMyLocationAvatarMarker.equals(marker)) {
                    LoggerFactory.getTraceLogger().info(TAG, "click my avatar");
                    AdapterMarker avatarMarker = mAMap.addMarker(new AdapterMarkerOptions()
                            .draggable(false).anchor(0.5f, 1.2f).position(latLng)
                            .icon(bitmapDescriptor));
                    marker.remove();
                    mMyLocationAvatarMarker = avatarMarker;
                } else if (mAvatarMarkerList.contains(marker)) {
                    LoggerFactory.getTraceLogger().info(TAG, "click friend avatar");
                    marker.remove();
                    mAvatarMarkerList.remove(marker);
                    AdapterMarker avatarMarker = mAMap.addMarker(new AdapterMarkerOptions()
                            .draggable(false).anchor(0.5f, 1.2f).position(latLng)
                            .icon(bitmapDescriptor));
                    mAvatarMarkerList.add(avatarMarker);
                }
            } catch (Throwable t) {
                LoggerFactory.getTraceLogger().error(TAG, t);
            }
        }
        return false;
    }

    /**
     * Friend avatars are switched together, based on the first one's current state, so they all
     * end in the same state; for example if the first is hidden, all become visible. The own
     * avatar is toggled on its own state, so the two groups can get out of step.
     */
    @Override
    public void onMapClick(final AdapterLatLng adapterLatLng) {
        try {
            if (mAvatarMarkerList.size() > 0) {
                boolean visible = mAvatarMarkerList.get(0).isVisible();
                visible = !visible;
                LoggerFactory.getTraceLogger().info(TAG, "set friend avatar visible:" + visible);
                for (AdapterMarker marker : mAvatarMarkerList) {
                    marker.setVisible(visible);
                }
            }
            if (mMyLocationAvatarMarker != null) {
                boolean visible = mMyLocationAvatarMarker.isVisible();
                visible = !visible;
                LoggerFactory.getTraceLogger().info(TAG, "set my avatar visible:" + visible);
                mMyLocationAvatarMarker.setVisible(visible);
            }
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error(TAG, t);
        }
    }

    /**
     * Set by setAPOnMapLoadedListener and notified from onMapLoaded.
     */
    public APOnMapLoadedListener apOnMapLoadedListener;

    @Override
    public void onMapLoaded() {
        LoggerFactory.getTraceLogger().info(TAG, "onMapLoaded");
        if (apOnMapLoadedListener != null) {
            apOnMapLoadedListener.onMapLoaded();
        }
    }

    @Override
    public void setAPOnMapLoadedListener(APOnMapLoadedListener listener) {
        LoggerFactory.getTraceLogger().info(TAG, "setAPOnMapLoadedListener");
        apOnMapLoadedListener = listener;
    }

    private String appKey;

    @Override
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

}
