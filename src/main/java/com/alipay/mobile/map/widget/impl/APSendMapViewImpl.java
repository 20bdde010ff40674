/*
 * Drives a map for choosing a location to send: when the camera settles, it reverse-geocodes the
 * center point, uses the result to choose between a domestic category search and a Foursquare
 * search, reports an address and then searches nearby points of interest for the registered search
 * listener. Camera callbacks write mutable fields (mTargetLocation, isByFoursquare, mCity, the
 * one-shot enable flags), and later calls to search and poiAroundSearch read whatever the last
 * camera move left there. A Handler on the main looper holds two timeouts, one for location and
 * one for POI results; each reports failure or an empty page unless it is cancelled first.
 * addmaker, run from onCreateView after the base class's onCreateView, needs mAMap to place the
 * three markers.
 */
package com.alipay.mobile.map.widget.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.apmap.AdapterAMap.OnAdapterCameraChangeListener;
import com.alipay.mobile.apmap.AdapterAMap.OnAdapterMapClickListener;
import com.alipay.mobile.apmap.AdapterAMap.OnAdapterMapScreenShotListener;
import com.alipay.mobile.apmap.AdapterCameraUpdate;
import com.alipay.mobile.apmap.AdapterCameraUpdateFactory;
import com.alipay.mobile.apmap.AdapterLocationSource.OnAdapterLocationChangedListener;
import com.alipay.mobile.apmap.AdapterUiSettings;
import com.alipay.mobile.apmap.model.AdapterBitmapDescriptorFactory;
import com.alipay.mobile.apmap.model.AdapterCameraPosition;
import com.alipay.mobile.apmap.model.AdapterLatLng;
import com.alipay.mobile.apmap.model.AdapterMarker;
import com.alipay.mobile.apmap.model.AdapterMarkerOptions;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.GeocodeService;
import com.alipay.mobile.framework.service.MapService;
import com.alipay.mobile.framework.service.OnPoiSearchListener;
import com.alipay.mobile.framework.service.OnReGeocodeListener;
import com.alipay.mobile.framework.service.OnSearchListener;
import com.alipay.mobile.map.R;
import com.alipay.mobile.map.model.LatLonPoint;
import com.alipay.mobile.map.model.SearchPoiRequest;
import com.alipay.mobile.map.model.geocode.PoiItem;
import com.alipay.mobile.map.model.geocode.ReGeocodeResult;
import com.alipay.mobile.map.widget.APSendMapView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the map's camera, click and screenshot listener, so map events arrive in the
 * overridden callbacks below.
 */
public class APSendMapViewImpl extends BaseMapViewImpl implements OnAdapterCameraChangeListener, OnAdapterMapClickListener, OnAdapterMapScreenShotListener,
        APSendMapView {
    String TAG = "APSendMapView";

    /**
     * Delay in milliseconds before the location timeout fires. activate posts it with what code
     * 2006, and onLocationSuccess cancels it.
     */
    private static final int LOCATION_TIMEOUT = 15 * 1000;
    /**
     * Used both as the delay (20000 ms) and as the message what code. It is posted once in
     * onCreateView and removed only when searchPoiCallback delivers a non-empty page whose pageNum
     * is not -1.
     */
    private static final int POI_TIMEOUT = 20 * 1000;
    /**
     * Page size used by search(keywords, pageNum) and by the domestic branch of poiAroundSearch.
     */
    private static final int DEFAULT_PAGE_SIZE = 15;
    /**
     * Radius set only on Foursquare keyword search requests; the domestic branches use the city
     * and types instead.
     */
    private static final int SEARCH_RADIOUS = 1500;
    private static final int DEFAULT_ZOOM = 17;

    /**
     * Pipe-separated type filter passed to setTypes on domestic searches. setSearchPOICategory
     * writes this same literal back when it is given an empty string.
     */
    private String SEARCH_CATEGORY = "05|0601|0602|0603|0604|0605|0606|0607|0610|0613|0711|072001|08|0901|0902|10|11|1201|1202|120301|120302|130100|1400|1401|1402|1403|1404|1405|1406|1407|1408|1409|1410|1411|1412|150104|150200|150300|170100|1902|190500|190600|190700|22";
    /**
     * Like mReGeocodeEnable, this is read by the next reverse-geocode callback and then set back
     * to true, so disabling it affects only one camera settle.
     */
    boolean mPoiSearchEnable = true;
    boolean mReGeocodeEnable = true;
    OnSearchListener mOnSearchListener;
    APSendMapView.OnGeocodeListener mOnGeocodeListener;

    private AdapterUiSettings mUiSettings;
    private AdapterMarker mPOISearchMarker;
    /**
     * Set by moveToLatLng so that the camera change it causes does not hide the POI marker. It is
     * cleared again at the end of the reverse-geocode callback.
     */
    boolean mIsMoveAfterSelect = false;
    /**
     * Last camera target, updated on every camera change. Searches, reverse geocoding and the
     * distance check all read it.
     */
    AdapterLatLng mTargetLocation = null;
    /**
     * Zoom recorded by the reverse-geocode callback. A settle whose zoom differs from it only
     * updates this value and skips the address and POI lookups.
     */
    float mZoom = DEFAULT_ZOOM;

    /**
     * Counts every onLocationFail since construction and is never reset, so the cutoff applies to
     * the tenth failure overall.
     */
    private int locationFailCount = 0;
    private AdapterMarker centerAnchorMarker; // 地图中央的锚点标记

    /**
     * Passed to every geocode and POI search call.
     */
    String appKey;
    /**
     * Created at (0, 0) by addmaker and moved by showMyPosition. Its position is the origin for
     * the distance limit check.
     */
    private AdapterMarker mMyLocationMarker;

    /**
     * Rewritten by each reverse-geocode result from isChina(); it selects the branch in search and
     * poiAroundSearch.
     */
    boolean isByFoursquare = false; // 是否走foursquare
    /**
     * Limit for how far the center may move from the my-location marker. Any value of 0 or below,
     * including the initial -1, turns the check off because onCameraChangeFinish requires it to be
     * above 0.
     */
    private double mDistance = -1;
    private APSendMapView.OnOutOfLimitDistanceListener mOutOfLimitDistanceListener;

    /**
     * One shared list instance, handed to the search listener whenever there is no result to
     * deliver.
     */
    List<PoiItem> emptyItems ;
    Context mContext;

    private APSendMapView.OnGetMapScreenListener mOnGetMapScreenListener;

    /**
     * geocodeService is looked up once here with findServiceByInterface and used for the blocking
     * reGeocode calls. The search paths instead look up a GeocodeService each time they run.
     */
    public APSendMapViewImpl(Context context) {
        super(context);
        this.mContext = context;
        locationFailCount = 0;
        mBizType = "APSendMapViewImpl";

       emptyItems = new ArrayList<PoiItem>();
       geocodeService = (GeocodeService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(GeocodeService.class.getName());
    }

    @Override
    protected void setUpMap() {
        super.setUpMap();
        // Registering this as the camera listener is what keeps mTargetLocation current and starts
        // the reverse-geocode chain.
        if (mAMap != null) {
            mAMap.setOnCameraChangeListener(this);
            mUiSettings = mAMap.getUiSettings();
            if (mUiSettings != null) {
                mUiSettings.setScaleControlsEnabled(true);
            }
        }
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // The POI timeout starts when the view is created, not when a search starts, so there is a
        // single 20000 ms window from creation; if no non-empty page arrives in time, the listener
        // gets emptyItems with page -1.
        handler.sendMessageDelayed(Message.obtain(handler, POI_TIMEOUT), POI_TIMEOUT);
        addmaker();
    }

    @Override
    protected void onLocationSuccess(LBSLocation location) {
        // Cancels the 15 s location timeout before the base class handles the fix; location is
        // then stopped so that no further fixes arrive.
        handler.removeMessages(2006);
        super.onLocationSuccess(location);
        stopLocation();
    }

    @Override
    protected void onLocationFail(int errorcode) {
        locationFailCount++;
        LoggerFactory.getTraceLogger().info(TAG, "locate fail count = " + locationFailCount);
        // The == test means the stop and the onLocateFail report happen once, on the tenth
        // failure; earlier failures are only logged.
        if (locationFailCount == 10) {
            LoggerFactory.getTraceLogger().info(TAG, "match max fail count");
            stopLocation();
            if (mOnLocateListener != null) {
                mOnLocateListener.onLocateFail();
            }
        }
    }

    @Override
    protected void showMyPosition() {
        if (mMyLocation == null) {
            LoggerFactory.getTraceLogger().info(TAG, "mMyLocation is null");
        } else {
            LoggerFactory.getTraceLogger().info(TAG,
                    "showMyPosition Latitude = " + mMyLocation.getLatitude() + " | Longitude = " + mMyLocation.getLongitude());

            if (mMyLocationMarker != null) {
                mMyLocationMarker.setPosition(new AdapterLatLng(mMyLocation.getLatitude(), mMyLocation.getLongitude()));
            }

            // Moves the camera to the fix at zoom 17. The my-location marker is moved first so
            // that it matches the new center.
            AdapterCameraUpdate update = AdapterCameraUpdateFactory.newLatLngZoom(new AdapterLatLng(mMyLocation.getLatitude(), mMyLocation.getLongitude()),
                    DEFAULT_ZOOM);
            if (mAMap != null) {
                mAMap.moveCamera(update);
            }
        }
    }

    @Override
    public void setSearchPOICategory(String category) {
        // null leaves the current filter unchanged, an empty string restores the default list, and
        // any other value replaces it.
        if (category == null) {
            LoggerFactory.getTraceLogger().info(TAG, "category is null");
        } else if (category.isEmpty()) {
            SEARCH_CATEGORY = "05|0601|0602|0603|0604|0605|0606|0607|0610|0613|0711|072001|08|0901|0902|10|11|1201|1202|120301|120302|130100|1400|1401|1402|1403|1404|1405|1406|1407|1408|1409|1410|1411|1412|150104|150200|150300|170100|1902|190500|190600|190700|22";
        } else {
            SEARCH_CATEGORY = category;
        }
    }

    @Override
    public void search(String keywords, int pageNum, int pageSize) {
        // The progress dialog is dismissed in each service callback below.
        showProgressDialog(getResources().getString(R.string.searching));

        LoggerFactory.getTraceLogger().info(TAG,
                "keywords = " + keywords + " | SEARCH_CATEGORY = " + SEARCH_CATEGORY + " | mCity = " + mCity + " | isByFoursquare = " + isByFoursquare);
        // Foursquare keyword search: the request carries keywords, paging and radius but no
        // coordinates or types, and results go back with isFoursquare false so no item is removed.
        if (isByFoursquare) {

            try {
                final GeocodeService mGeocodeService = (GeocodeService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                        .getExtServiceByInterface(GeocodeService.class.getName());
                SearchPoiRequest request = new SearchPoiRequest();
                request.setKeywords(keywords);
                request.setPagenum(pageNum);
                request.setPagesize(pageSize);
                request.setByfoursquare(true);
                request.setRadius(SEARCH_RADIOUS);
                LoggerFactory.getTraceLogger().info(TAG, "appKey = " + appKey);
                mGeocodeService.searchpoi(mContext, appKey, new OnPoiSearchListener() {

                    @Override
                    public void onPoiSearched(List<PoiItem> poilist, int pageNum, int pageCount) {
                        dismissProgressDialog();
                        searchPoiCallback(poilist, pageNum, false);
                    }
                }, request);

            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error(TAG, "search ByFoursquare error = " + e);
            }
        } else {
            // Domestic keyword search around the current map center, filtered by SEARCH_CATEGORY
            // and mCity.
            try {
                final GeocodeService mGeocodeService = (GeocodeService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                        .getExtServiceByInterface(GeocodeService.class.getName());
                SearchPoiRequest request = new SearchPoiRequest();
                LatLonPoint latLonPoint = null;
                if (mTargetLocation != null) {
                    latLonPoint = new LatLonPoint(mTargetLocation.getLatitude(), mTargetLocation.getLongitude());
                    LoggerFactory.getTraceLogger().info(TAG,
                            "mTargetLocation: " + mTargetLocation.getLatitude() + "|" + mTargetLocation.getLongitude());
                }
                // Without a camera target no request is sent, and searchPoiCallback reports an
                // empty page with -1.
                if (latLonPoint == null) {
                    searchPoiCallback(null, -1, false);
                } else {
                    request.setLatlng(latLonPoint);
                    request.setTypes(SEARCH_CATEGORY);
                    request.setKeywords(keywords);
                    request.setPagenum(pageNum);
                    request.setPagesize(pageSize);
                    request.setByfoursquare(false);
                    request.setCity(mCity);
                    request.setAccuracy(0);
                    LoggerFactory.getTraceLogger().info(TAG, "appKey = " + appKey);
                    mGeocodeService.searchpoi(mContext, appKey, new OnPoiSearchListener() {

                        @Override
                        public void onPoiSearched(List<PoiItem> poilist, int pageNum, int pageCount) {
                            dismissProgressDialog();
                            searchPoiCallback(poilist, pageNum, false);
                        }
                    }, request);
                }
            } catch (Throwable e) {
                // Failures in either branch are only logged, and the listener is not called from
                // here.
                LoggerFactory.getTraceLogger().error(TAG, "search ByPoiRpc error = " + e);
            }
        }
    }

    @Override
    public void search(String keywords, int pageNum) {
        // Uses DEFAULT_PAGE_SIZE, so search("cafe", 2) asks for page 2 with 15 items.
        search(keywords, pageNum, DEFAULT_PAGE_SIZE);
    }

    @Override
    public void setOnSearchListener(OnSearchListener listener) {
        this.mOnSearchListener = listener;
    }

    @Override
    public void setOnDragGeocodeListener(OnGeocodeListener listener) {
        this.mOnGeocodeListener = listener;
    }

    @Override
    public void setMyLocationIcon(Bitmap resID) {

    }

    /**
     * Routes a result page to mOnSearchListener. A null or empty list becomes emptyItems with the
     * given pageNum. A non-empty list with pageNum -1 also becomes emptyItems. Otherwise the POI
     * timeout is cancelled and the list is passed through. For example, 12 items on page 0 cancel
     * the timeout and reach the listener unchanged when isFoursquare is false. An empty response
     * does not cancel the timeout.
     */
    final void searchPoiCallback(List<PoiItem> poiItems, int pageNum, boolean isFoursquare) {
        try {
            if (poiItems == null || poiItems.size() == 0) {
                LoggerFactory.getTraceLogger().info(TAG, "searchPoiCallback poiItems=null pageNum = " + pageNum);
                if (null != mOnSearchListener) {
                    mOnSearchListener.onPoiSearched(emptyItems, pageNum);
                }
            } else {
                LoggerFactory.getTraceLogger().info(TAG, "searchPoiCallback poiItems !=null poiItems.count = " + poiItems.size() + " pageNum = " + pageNum);
                if (null != mOnSearchListener) {
                    LoggerFactory.getTraceLogger().info(TAG, "searchPoiCallback mOnSearchListener != null");
                    if (pageNum != -1) {
                        if (poiItems != null) {

                            handler.removeMessages(POI_TIMEOUT);
                            LoggerFactory.getTraceLogger().info(TAG, "searchPoiCallback mOnSearchListener != null items.count = " + poiItems.size());
                            // For isByFoursquare around-search results the first item doubles as the
                            // reverse-geocode address for the current target. It is reported
                            // through mOnGeocodeListener and then removed, so the search listener
                            // gets the rest. For example, 15 items give one address and a page of
                            // 14. This mutates the list the service passed in.
                            if (isFoursquare && null != mOnGeocodeListener) {
                                ReGeocodeResult reGeocodeResult = new ReGeocodeResult();
                                reGeocodeResult.setFormatAddress(poiItems.get(0).getSnippet());
                                reGeocodeResult.setCity(poiItems.get(0).getCityName());
                                // The reported point is mTargetLocation when the callback runs,
                                // which can differ from the point the request was sent with.
                                reGeocodeResult.setLatlonPoint(new LatLonPoint(mTargetLocation.getLatitude(), mTargetLocation.getLongitude()));
                                reGeocodeResult.setAdcode(poiItems.get(0).getAdCode());
                                reGeocodeResult.setCityCode(poiItems.get(0).getCityCode());
                                reGeocodeResult.setProvince(poiItems.get(0).getProvinceName());


                                mOnGeocodeListener.onReGeocoded(reGeocodeResult);
                                LoggerFactory.getTraceLogger().debug(TAG, "searchPoiCallback" + String.valueOf(poiItems.get(0)));

                                LoggerFactory.getTraceLogger().debug(TAG, "searchPoiCallback poiItems size = " + poiItems.size());

                                poiItems.remove(0);

                                LoggerFactory.getTraceLogger().debug(TAG, "searchPoiCallback poiItems size = " + poiItems.size());
                            }
                            mOnSearchListener.onPoiSearched(poiItems, pageNum);
                        } else {
                            LoggerFactory.getTraceLogger().info(TAG, "searchPoiCallback mOnSearchListener != null pageNum = -1");
                            mOnSearchListener.onPoiSearched(emptyItems, -1);
                        }
                    } else if (pageNum == -1) {
                        LoggerFactory.getTraceLogger().info(TAG, "searchPoiCallback mOnSearchListener != null pageNum = -1");
                        mOnSearchListener.onPoiSearched(emptyItems, pageNum);
                    }
                    LoggerFactory.getTraceLogger().info(TAG, "searchPoiCallback mOnSearchListener != null " + "mOnSearchListener.onPoiSearched");
                } else {
                    LoggerFactory.getTraceLogger().info(TAG, "searchPoiCallback mOnSearchListener " + "mOnSearchListener = null");
                }
            }
        } catch (Throwable e) {
            // Any exception while routing is logged, and the listener may then receive nothing for
            // this page.
            LoggerFactory.getTraceLogger().info(TAG, "poiSearchCallback " + e.getMessage());
        }

    }

    @Override
    public void activate(OnAdapterLocationChangedListener listener) {
        super.activate(listener);
        // If neither onLocationSuccess nor anything else removes message 2006 within 15000 ms, the
        // handler stops location and reports onLocateFail.
        handler.sendMessageDelayed(Message.obtain(handler, 2006), LOCATION_TIMEOUT);
    }

    /**
     * Fills the title and snippet TextViews of an info view from the marker. A null marker, or a
     * null title or snippet, shows an empty string. The view must contain R.id.title and
     * R.id.snippet.
     */
    public void render(AdapterMarker marker, View view) {

        String title = null;
        String snippet = null;
        if (marker != null) {
            title = marker.getTitle();
            snippet = marker.getSnippet();
        }

        TextView titleUi = ((TextView) view.findViewById(R.id.title));
        if (title != null) {
            titleUi.setText(title);
        } else {
            titleUi.setText("");
        }
        TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));
        if (snippet != null) {
            snippetUi.setText(snippet);
        } else {
            snippetUi.setText("");
        }

    }


    @Override
    public void onCameraChange(AdapterCameraPosition cameraPosition) {
        LoggerFactory.getTraceLogger().info(TAG, "onCameraChange");
        if (cameraPosition != null) {
            mTargetLocation = cameraPosition.target;
        }
        // Hides the POI marker while the user drags, unless the move came from moveToLatLng, which
        // sets mIsMoveAfterSelect.
        if (!mIsMoveAfterSelect && mPOISearchMarker != null) {
            mPOISearchMarker.setVisible(false);
        }
    }


    /**
     * Runs when the camera settles. If the distance limit is on and exceeded, it moves back to the
     * my-location marker and reports the overrun. Otherwise, on a new thread, it reverse-geocodes
     * the center with radius 500 to pick domestic or Foursquare mode and the city, and when the
     * zoom did not change it fetches the address with radius 200 and starts the first around
     * search.
     */
    @Override
    public void onCameraChangeFinish(final AdapterCameraPosition cameraPosition) {
        LoggerFactory.getTraceLogger().info(TAG, "onCameraChangeFinish");
        if (cameraPosition != null) {
            mTargetLocation = cameraPosition.target;
        }
        if (mTargetLocation == null) {
            LoggerFactory.getTraceLogger().info(TAG, "mTargetLocation is null");
        } else {
            // Example: with a limit of 1000 and the center dragged 1500 m from the marker, the
            // camera is moved back, the POI marker is shown at the origin, the listener gets the
            // dragged point and 1500, and no geocoding is done. A distance of 10 or less never
            // triggers, even with a limit of 5.
            if (null != mMyLocationMarker && null != mTargetLocation && mDistance > 0) {
                try {
                    LoggerFactory.getTraceLogger().info(TAG, "start check distance");
                    AdapterLatLng from = mMyLocationMarker != null ? mMyLocationMarker.getPosition() : null;
                    AdapterLatLng to = new AdapterLatLng(mTargetLocation.getLatitude(), mTargetLocation.getLongitude());
                    final MapService mapService = (MapService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                            .findServiceByInterface(MapService.class.getName());
                    LatLonPoint fromPoint = new LatLonPoint(from.getLatitude(), from.getLongitude());
                    LatLonPoint toPoint = new LatLonPoint(to.getLatitude(), to.getLongitude());
                    LoggerFactory.getTraceLogger().info(TAG, "from:" + fromPoint.getLatitude() + "|" + fromPoint.getLongitude());
                    LoggerFactory.getTraceLogger().info(TAG, "to:" + toPoint.getLatitude() + "|" + toPoint.getLongitude());
                    // The service's distance is taken as an absolute value before it is compared
                    // with mDistance.
                    double distance = Math.abs(mapService.calculateDistance(fromPoint, toPoint));
                    LoggerFactory.getTraceLogger().info(TAG, "distance : " + distance);
                    if (distance > mDistance && null != mOutOfLimitDistanceListener && distance > 10) {
                        LoggerFactory.getTraceLogger().info(TAG,
                                "out of limit distance notify biz then move back:" + fromPoint.getLatitude() + "|" + fromPoint.getLongitude());

                        // This move sets mIsMoveAfterSelect and causes another settle, which
                        // starts at distance 0 and so continues to geocoding.
                        moveToLatLng(fromPoint, true, false);
                        mOutOfLimitDistanceListener.onOutOfLimitDistance(toPoint, distance);
                        // Returning here skips the reverse geocoding below, so an out-of-limit
                        // point never reaches mOnGeocodeListener or the POI search.
                        return;
                    }
                } catch (Throwable e) {
                    LoggerFactory.getTraceLogger().error(TAG, e);
                }
            }
            try {
                // The reverse lookup and the blocking reGeocode inside its callback run off the
                // thread that delivered the camera event.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            final com.alipay.mobile.framework.service.GeocodeService geocode = (com.alipay.mobile.framework.service.GeocodeService) LauncherApplicationAgent
                                    .getInstance().getMicroApplicationContext()
                                    .getExtServiceByInterface(GeocodeService.class.getName());
                            geocode.reverse(new LatLonPoint(mTargetLocation.getLatitude(), mTargetLocation.getLongitude()), 500.0f, appKey,
                                    new OnReGeocodeListener() {

                                        @Override
                                        public void onReGeocoded(ReGeocodeResult result) {
                                            LoggerFactory.getTraceLogger().info(TAG, "onCameraChangeFinish onReGeocodeed");
                                            if(result == null) {
                                                LoggerFactory.getTraceLogger().info(TAG, "onCameraChangeFinish result = null");
                                            } else {

                                                if (result.isChina()) { // 国外走foursquare
                                                    isByFoursquare = false;
                                                    // mCity is stored in both modes and is later sent as
                                                    // the city on domestic searches.
                                                    mCity = result.getCity();
                                                    LoggerFactory.getTraceLogger().info(TAG,
                                                            "onCameraChangeFinish set isByFoursquare = false" + " mCity = " + mCity + " | result = " + String.valueOf(result));
                                                } else {
                                                    isByFoursquare = true;
                                                    mCity = result.getCity();
                                                    LoggerFactory.getTraceLogger().info(TAG,
                                                            "onCameraChangeFinish set isByFoursquare = true" + " mCity = " + mCity + " | result = " + String.valueOf(result));
                                                }
                                                // Example: mZoom 17 and a pinch to 18 sets mZoom to
                                                // 18 and does nothing else; a later pan at 18
                                                // matches and does fetch the address. A null
                                                // cameraPosition always takes the fetch branch.
                                                if (null != cameraPosition && mZoom != cameraPosition.zoom) {
                                                    mZoom = cameraPosition.zoom;
                                                } else {
                                                    LoggerFactory.getTraceLogger().info(TAG, "mReGeocodeEnable = " + mReGeocodeEnable);
                                                    if (mReGeocodeEnable && mTargetLocation != null) {
                                                        try {
                                                            LoggerFactory.getTraceLogger().info(TAG, "fetchTargetPosition");
                                                            LatLonPoint latLonPoint = new LatLonPoint(mTargetLocation.getLatitude(),
                                                                    mTargetLocation.getLongitude());
                                                            // Blocking call with radius 200. Only the first
                                                            // entry of the returned list is used.
                                                            List<ReGeocodeResult> poiItems = geocodeService.reGeocode(latLonPoint, 200.0f, appKey);

                                                            // Both the address report and the first around
                                                            // search depend on this listener, so without it no
                                                            // POI search starts after a settle.
                                                            if (mOnGeocodeListener != null) {
                                                                ReGeocodeResult regeocodeResult = null;
                                                                if (null != poiItems) {
                                                                    // A null list reaches the listener as a null result;
                                                                    // a found result gets the current center as its
                                                                    // point.
                                                                    regeocodeResult = poiItems.get(0);
                                                                }
                                                                if (regeocodeResult != null) {
                                                                    regeocodeResult.setLatlonPoint(new LatLonPoint(mTargetLocation.getLatitude(), mTargetLocation.getLongitude()));
                                                                }
                                                                mOnGeocodeListener.onReGeocoded(regeocodeResult);
                                                                LoggerFactory.getTraceLogger().debug(TAG, "reGeocode success : " + regeocodeResult);
                                                                if (mPoiSearchEnable) {
                                                                    LoggerFactory.getTraceLogger().info(TAG, "mPoiSearchEnable = " + mPoiSearchEnable);
                                                                    doFirstPoiAroundSearch();
                                                                }
                                                            }
                                                        } catch (Throwable e) {
                                                            LoggerFactory.getTraceLogger().error(TAG, "fetchTargetPosition" + e);
                                                        }
                                                    }
                                                }


                                                // Runs after every non-null result, including
                                                // zoom-only settles, so disabling either lookup
                                                // affects only the next settle, and the POI marker
                                                // may be hidden again on the following drag.
                                                mReGeocodeEnable = true;
                                                mPoiSearchEnable = true;
                                                mIsMoveAfterSelect = false;
                                            }
                                        }
                                    });
                        } catch (Throwable e) {
                            LoggerFactory.getTraceLogger().error(TAG, "onCameraChangeFinish geocode.reverse error = " + e);
                        }
                    }
                }).start();

            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error(TAG, "onCameraChangeFinish geocode.reverse error = " + e);
            }
        }
    }

    @Override
    public void onMapClick(AdapterLatLng latLng) {
    }



    /**
     * Same address lookup as the inline path in onCameraChangeFinish, run on its own thread,
     * without the mode check or the follow-up POI search.
     */
    private void fetchTargetPosition() {
        if (mTargetLocation == null) {
            LoggerFactory.getTraceLogger().info(TAG, "mTargetLocation is null");
        } else {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        LoggerFactory.getTraceLogger().info(TAG, "fetchTargetPosition");
                        LatLonPoint latLonPoint = new LatLonPoint(mTargetLocation.getLatitude(), mTargetLocation.getLongitude());
                        // Blocking reGeocode with radius 200; only the first entry is reported,
                        // and a null list is reported as null.
                        List<ReGeocodeResult> poiItems = geocodeService.reGeocode(latLonPoint, 200.0f, appKey);

                        if (mOnGeocodeListener != null) {
                            ReGeocodeResult result = null;
                            if (null != poiItems) {
                                result = poiItems.get(0);
                            }
                            if (result != null) {
                                result.setLatlonPoint(new LatLonPoint(mTargetLocation.getLatitude(), mTargetLocation.getLongitude()));
                            }
                            mOnGeocodeListener.onReGeocoded(result);
                            LoggerFactory.getTraceLogger().debug(TAG, "reGeocode" + result);
                        }
                    } catch (Throwable e) {
                        LoggerFactory.getTraceLogger().error(TAG, "fetchTargetPosition" + e);
                    }
                }
            }).start();
        }
    }

    final void doFirstPoiAroundSearch() {
        // Page index 0 is the only index that issues a request in Foursquare mode.
        poiAroundSearch(0);
    }

    GeocodeService geocodeService;

    /**
     * Searches nearby points around mTargetLocation in the current mode. The Foursquare branch
     * only serves index 0 and passes isFoursquare true, so its first item is used as the address.
     * The domestic branch pages by index with DEFAULT_PAGE_SIZE, SEARCH_CATEGORY and mCity. Errors
     * are logged and produce no callback.
     */
    @Override
    public void poiAroundSearch(final int index) {
        try {
            if (mTargetLocation == null) {
                LoggerFactory.getTraceLogger().info(TAG, "mTargetLocation is null");
            } else {
                LoggerFactory.getTraceLogger().info(TAG,
                        "poiAroundSearch index = " + index + " | SEARCH_CATEGORY = " + SEARCH_CATEGORY + " | mCity = " + mCity + " | isByFoursquare = "
                                + isByFoursquare);
                if (isByFoursquare) { // 海外

                    // Any index other than 0 in Foursquare mode sends nothing, and the listener
                    // gets no callback from this call.
                    if (index == 0) {
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    final GeocodeService geocodeService = (GeocodeService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(GeocodeService.class.getName());
                                    SearchPoiRequest request = new SearchPoiRequest();
                                    // The request carries only the center and the Foursquare flag,
                                    // with no keywords, types or paging.
                                    request.setLatlng(new LatLonPoint(mTargetLocation.getLatitude(), mTargetLocation.getLongitude()));
                                    request.setByfoursquare(true);
                                    geocodeService.searchpoi(mContext, appKey, new OnPoiSearchListener() {

                                        @Override
                                        public void onPoiSearched(List<PoiItem> poilist, int pageNum, int pageCount) {
                                            dismissProgressDialog();
                                            searchPoiCallback(poilist, pageNum, true);
                                        }
                                    }, request);
                                } catch (Exception e) {
                                    LoggerFactory.getTraceLogger().error(TAG, "fetchTargetPosition" + e);
                                }

                            }
                        }).start();
                    }

                } else { // 国内
                    try {
                        final GeocodeService mGeocodeService = (GeocodeService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                                .getExtServiceByInterface(GeocodeService.class.getName());
                        SearchPoiRequest request = new SearchPoiRequest();
                        LatLonPoint latLonPoint = null;
                        if (mTargetLocation != null) {
                            latLonPoint = new LatLonPoint(mTargetLocation.getLatitude(), mTargetLocation.getLongitude());
                        }
                        // mTargetLocation was already checked above, so this branch only matters
                        // if the field is cleared in between; it then reports an empty page with
                        // -1.
                        if (latLonPoint == null) {
                            searchPoiCallback(null, -1, false);
                        } else {
                            request.setTypes(SEARCH_CATEGORY);
                            request.setLatlng(latLonPoint);
                            // The index is passed straight through as the page number, e.g. index
                            // 1 asks for items 16 to 30 at size 15.
                            request.setPagenum(index);
                            request.setPagesize(DEFAULT_PAGE_SIZE);
                            request.setByfoursquare(false);
                            request.setCity(mCity);
                            request.setAccuracy(0);
                            LoggerFactory.getTraceLogger().info(TAG, "appKey = " + appKey);
                            mGeocodeService.searchpoi(mContext, appKey, new OnPoiSearchListener() {

                                @Override
                                public void onPoiSearched(List<PoiItem> poilist, int pageNum, int pageCount) {
                                    dismissProgressDialog();
                                    searchPoiCallback(poilist, pageNum, false);
                                }
                            }, request);
                        }
                    } catch (Throwable e) {
                        LoggerFactory.getTraceLogger().error(TAG, "search ByPoiRpc error = " + e);
                    }

                }
            }

        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "APSendMapViewImpl onPoiSearched error = " + e);
        }
    }

    @Override
    public void setOnMapClickListener(OnMapClickListener listener) {

    }

    @Override
    public void getMapScreen() {
        LoggerFactory.getTraceLogger().info(TAG, "getMapScreen ");
        if (null != mAMap) {
            // The map's overlays are cleared before the shot is requested, and the image arrives
            // later in onMapScreenShot.
            mAMap.clear();
            mAMap.getMapScreenShot(this);
        }
    }

    @Override
    public void setOnGetMapScreenListener(OnGetMapScreenListener listener) {
        LoggerFactory.getTraceLogger().info(TAG, "setOnGetMapScreenListener");
        this.mOnGetMapScreenListener = listener;
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        LoggerFactory.getTraceLogger().info(TAG, "onMapScreenShot(Bitmap bitmap)");
        try {
            // A null bitmap, or no listener set, is dropped without any callback.
            if (null != mOnGetMapScreenListener && null != bitmap) {
                LoggerFactory.getTraceLogger().info(TAG, "onMapScreenShot");
                mOnGetMapScreenListener.onGetMapScreened(bitmap);
            }
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "onMapScreenShot " + e.getMessage());
        }
    }

    /**
     * Recenters the map while keeping its zoom. isAddMarker takes precedence over isDeleteMarker,
     * so (true, true) shows the POI marker at the point. A null point does nothing, not even
     * setting the selection flag.
     */
    @Override
    public void moveToLatLng(LatLonPoint point, boolean isAddMarker, boolean isDeleteMarker) {
        if (null != point) {
            LoggerFactory.getTraceLogger().info(TAG,
                    "APSendMapViewImpl moveToLatLng Latitude = " + point.getLatitude() + " | Longitude = " + point.getLongitude());
            AdapterLatLng latlng = new AdapterLatLng(point.getLatitude(), point.getLongitude());
            AdapterCameraUpdate update = AdapterCameraUpdateFactory.changeLatLng(latlng);
            mAMap.moveCamera(update);

            // Must be set before the resulting camera callbacks run, so that onCameraChange leaves
            // the POI marker visible.
            mIsMoveAfterSelect = true;
            if (mPOISearchMarker == null) {
                LoggerFactory.getTraceLogger().info(TAG, "mPOISearchMarker is null");
            } else {
                if (isAddMarker) {
                    mPOISearchMarker.setPosition(latlng);
                    mPOISearchMarker.setVisible(true);
                } else if (isDeleteMarker) {
                    mPOISearchMarker.setVisible(false);
                }
            }
        }

    }

    @Override
    public void stopLocate() {
        stopLocation();
    }

    @Override
    public void setReGeocodeEnable(boolean enable) {
        this.mReGeocodeEnable = enable;
    }

    @Override
    public void setPoiSearchEnable(boolean enable) {
        this.mPoiSearchEnable = enable;
    }

    @Override
    public void setCenterAnchor(int xPixel, int yPixel) {
        // Does nothing before addmaker has created the anchor marker.
        if (centerAnchorMarker != null) {
            centerAnchorMarker.setPositionByPixels(xPixel, yPixel);
        }
    }

    /**
     * Creates three markers at (0, 0): my-location, POI selection (hidden) and center anchor. Any
     * earlier instances are removed first, so repeated calls replace them rather than duplicate
     * them.
     */
    private void addmaker() {
        AdapterLatLng latlng = new AdapterLatLng(0, 0);

        if (mMyLocationMarker != null) {
            mMyLocationMarker.remove();
        }
        mMyLocationMarker = mAMap.addMarker(new AdapterMarkerOptions().position(latlng)
                .icon(AdapterBitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.my_location_sendmap)))
                .draggable(false));

        if (mPOISearchMarker != null) {
            mPOISearchMarker.remove();
        }
        mPOISearchMarker = mAMap.addMarker(new AdapterMarkerOptions().position(latlng)
                .icon(AdapterBitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.select_other_poi_sendmap)))
                .draggable(false));
        mPOISearchMarker.setVisible(false);

        if (centerAnchorMarker != null) {
            centerAnchorMarker.remove();
        }
        centerAnchorMarker = mAMap.addMarker(new AdapterMarkerOptions().position(latlng)
                .icon(AdapterBitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.marker))).draggable(false));

    }

    @Override
    public void setMyLocationEnabled(boolean isEnable) {
        LoggerFactory.getTraceLogger().info(TAG, "setMyLocationEnabled isEnable = " + isEnable);
        // Only records the flag; nothing in this class reads it.
        mIsMyLocationEnable = isEnable;

    }

    @Override
    public void setAppKey(String appkey) {
        this.appKey = appkey;
    }

    @Override
    public void setLimitDistance(double distance, APSendMapView.OnOutOfLimitDistanceListener onOutOfLimitDistanceListener) {
        // A distance of 0 or below turns the check off. It also requires a non-null listener,
        // otherwise an overrun is not acted on.
        this.mDistance = distance;
        this.mOutOfLimitDistanceListener = onOutOfLimitDistanceListener;
    }

    /**
     * Bound to the main looper, so both timeout reactions run on the UI thread whichever thread
     * posted them.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Location timeout: stops location and reports failure; onLocationSuccess removes
                // this message to prevent that.
                case 2006: {
                    stopLocation();
                    if (null != mOnLocateListener) {
                        mOnLocateListener.onLocateFail();
                    }
                }
                    break;
                // POI timeout: the listener gets the shared empty list with page -1, the same
                // signal as a search that had no center.
                case POI_TIMEOUT:
                    if (null != mOnSearchListener) {
                        mOnSearchListener.onPoiSearched(emptyItems, -1);
                    }
                    break;
            }
        }

    };
}
