/*
 * Shows one shared location on a map. A pop menu offers three actions, including sending and
 * collecting the location, and a button shares the current user's location. onCreate fetches the
 * PoiExtExecutor from BeehiveService, inflates the layout, builds the menu, binds views, parses
 * intent extras into fields, and then creates the map and places a marker. Sending, collecting and
 * sharing are handed to the executor and are skipped when it is null. Pause, resume, save and
 * destroy are forwarded to the map view, and locate callbacks record the user's position for the
 * back-to-location button.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alipay.mobile.beehive.R;
import com.alipay.mobile.beehive.api.BeehiveService;
import com.alipay.mobile.beehive.api.PoiExtExecutor;
import com.alipay.mobile.beehive.global.impl.BeehiveBaseActivity;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.commonui.widget.APButton;
import com.alipay.mobile.commonui.widget.APImageView;
import com.alipay.mobile.commonui.widget.APLinearLayout;
import com.alipay.mobile.commonui.widget.APPopMenu;
import com.alipay.mobile.commonui.widget.APTitleBar;
import com.alipay.mobile.commonui.widget.item.PopMenuItem;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.MapService;
import com.alipay.mobile.framework.service.OnLocateListener;
import com.alipay.mobile.map.model.LatLonPoint;
import com.alipay.mobile.map.model.LatLonPointEx;
import com.alipay.mobile.map.widget.APMapView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationDetailActivity extends BeehiveBaseActivity implements OnClickListener, OnLocateListener {

    static final String TAG = LocationDetailActivity.class.getSimpleName();

    APMapView mapView;
    private APLinearLayout mapContainer;
    private APImageView backToLocation;
    private APButton shareLocation;

    APTitleBar titleBar;
    ArrayList<PopMenuItem> menuList;

    private MapService mapService;

    APPopMenu popMenu;

    /**
     * Parsed from the "lat" and "long" extras. Both stay 0 when the extras are missing or
     * unparseable, and initMapView then places no marker.
     */
    double naviLatitude;
    double naviLongitude;
    private String title;
    /**
     * Snippet shown under the marker title, taken from the "addr" extra.
     */
    String snippt;

    /**
     * Read from BeehiveService in onCreate after PoiSelectServiceImpl.startPoiDetail set it there;
     * it may be null.
     */
    private PoiExtExecutor mPoiExtExecutor;

    // related to bundle
    private String currentUserId;
    private String identify;
    /**
     * The raw coordinate strings are kept alongside the parsed doubles because collectLocation
     * sends them unchanged.
     */
    private String lat;
    private String longi;
    private String poiName;
    private String addr;
    private String poiId;
    private String uid;
    private String logId;
    private String gid;
    private String userType;

    /**
     * Sent as the "type" of every collected entry.
     */
    private final static String type = "GEO";
    /**
     * "PERSON" when usertype is "1", otherwise "GROUP".
     */
    private String fromSource;

    private static final int ZOOM_DEFAULT = 17;

    /**
     * Stays null until the first onLocateSuccess, so the back button does nothing before a
     * location fix.
     */
    private LatLonPoint currentLocatingPt = null;

    @Override
    protected String getSpmID() {
        return "a310.b3488";
    }

    @Override
    protected Object getSpmObject() {
        return this;
    }

    private BeehiveService mBeehiveService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBeehiveService = (BeehiveService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(
                BeehiveService.class.getName());
        mPoiExtExecutor = mBeehiveService.getPoiExtExecutor();
        setContentView(R.layout.activity_location_detail);
        initPopMenu();
        // initView must run before initData, because initData hides shareLocation, which is null
        // until bound. initData must run before initMapView, because the marker uses the parsed
        // coordinates.
        initView();
        initData();
        initMapView(savedInstanceState);
        // A missing "beeBizType" or "beeSourcePage" extra gets a fixed default; values supplied by
        // the caller are kept.
        if(!getIntent().hasExtra("beeBizType")){
        	getIntent().putExtra("beeBizType", "20000167");
        }
        if(!getIntent().hasExtra("beeSourcePage")){
        	getIntent().putExtra("beeSourcePage", "com.alipay.mobile.chatapp.ui.PersonalChatMsgActivity_");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mapView != null) {
            // Lets the map view save its state, which onCreateView later receives through
            // savedInstanceState.
            mapView.onSaveInstance(outState);
        }
    }

    private void initData() {

        Bundle bundle = getIntent().getExtras();
        // finish() does not stop onCreate, so initMapView still runs afterwards with coordinates
        // 0,0 and places no marker.
        if (bundle == null) {
            toast(getString(R.string.location_data_error), Toast.LENGTH_LONG);
            finish();
            return;
        }
        /** parse all bundle **/
        currentUserId = bundle.getString("currentUserId");
        identify = bundle.getString("identify");
        lat = bundle.getString("lat");
        longi = bundle.getString("long");
        poiName = bundle.getString("n");
        addr = bundle.getString("addr");
        poiId = bundle.getString("i");
        uid = bundle.getString("uid");
        logId = bundle.getString("logId");
        gid = bundle.getString("gid");
        userType = bundle.getString("usertype");
        // For example, usertype "1" gives PERSON, while "3" or a missing value gives GROUP.
        fromSource = TextUtils.equals(userType, "1") ? "PERSON" : "GROUP";

        // There is no return here, so the rest of initData still runs; parsing below is guarded by
        // the same emptiness test.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(longi)) {
            toast(getString(R.string.location_data_error), Toast.LENGTH_LONG);
            finish();
        }

        // A malformed value such as "abc" throws NumberFormatException, which is caught and
        // logged. If "lat" parsed but "long" failed, naviLatitude keeps its value, naviLongitude
        // stays 0, and title and snippt stay unset.
        try {
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(longi)) {
                naviLatitude = Double.parseDouble(lat);
                naviLongitude = Double.parseDouble(longi);
                title = poiName;
                snippt = addr;
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e.getMessage());
        }

        // The share button is hidden when gid equals the current user id or usertype is "3"; this
        // is checked only when a current user id exists.
        if (!TextUtils.isEmpty(currentUserId) && shareLocation != null) {
            if (TextUtils.equals(gid, currentUserId) || TextUtils.equals(userType, "3")) {
                shareLocation.setVisibility(View.GONE);
            }
        }
    }

    private void initPopMenu()
    {
        LoggerFactory.getTraceLogger().debug(TAG, "initPopMenu");

        menuList = new ArrayList<PopMenuItem>();
        // Items are added in the order send, navigate, collect.
        PopMenuItem item_send_location = new PopMenuItem(getString(R.string.send_to_friend), null);
        PopMenuItem item_navi_location = new PopMenuItem(getString(R.string.guider), null);
        PopMenuItem item_collect_location = new PopMenuItem(getString(R.string.collect), null);
        menuList.add(item_send_location);
        menuList.add(item_navi_location);
        menuList.add(item_collect_location);
        popMenu = new APPopMenu(this, menuList);
        popMenu.setOnItemClickListener(new LocationMenuItemClickListener(this));
    }

    private void initView()
    {
        LoggerFactory.getTraceLogger().debug(TAG, "initView");

        titleBar = (APTitleBar) findViewById(R.id.location_detail_titlebar);
        mapContainer = (APLinearLayout) findViewById(R.id.location_detail_map_container);
        backToLocation = (APImageView) findViewById(R.id.location_detail_back);
        shareLocation = (APButton) findViewById(R.id.location_detail_share_location);

        backToLocation.setOnClickListener(this);
        shareLocation.setOnClickListener(this);

        titleBar.setGenericButtonIconResource(com.alipay.mobile.ui.R.drawable.titlebar_more_normal);
        // The title bar's generic button gets a "more" icon and a click handler; onDestroy clears
        // that handler.
        titleBar.setGenericButtonListener(new MenuToggleClickListener(this));
    }

    private void initMapView(Bundle savedInstanceState) {
        LoggerFactory.getTraceLogger().debug(TAG, "initMapView");
        mapService = (MapService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(
                MapService.class.getName());
        // The map view comes from MapService and is used both as an APMapView and as a plain View
        // for the container.
        mapView = (APMapView) mapService.getMapView(this);

        // The map fills its container in both directions.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mapContainer.addView((View) mapView, layoutParams);
        mapView.setOnLocateListener(this);
        mapView.onCreateView(savedInstanceState);
        // Any point other than 0,0 gets a marker; coordinates left at 0 mean none was parsed.
        if (naviLatitude != 0 || naviLongitude != 0) {
            LoggerFactory.getTraceLogger().error(TAG, "Move to point");
            LatLonPointEx point = new LatLonPointEx(naviLatitude, naviLongitude);
            point.setTitle(title);
            point.setSnippet(snippt);
            // Shows the marker with the POI name and address at zoom level 17.
            mapView.showPointEx(point, ZOOM_DEFAULT);
        }
    }

    final void sendToFriend()
    {
        StringBuilder extInfo = new StringBuilder();
        // Example: poiName "Cafe" and addr "Main St" give "Cafe|Main St". An empty name gives only
        // the address, and an empty addr gives "Cafe|".
        extInfo.append(TextUtils.isEmpty(poiName) ? "" : poiName + "|");
        extInfo.append(TextUtils.isEmpty(addr) ? "" : addr);
        // Uses the parsed doubles, so failed parsing yields "lat=0.0" or "lon=0.0" in the scheme.
        String scheme = "alipays://platformapi/startApp?appId=20000050"
                + "&lat=" + naviLatitude + "&lon=" + naviLongitude;
        if (mPoiExtExecutor != null) {
            mPoiExtExecutor.sendToFriend(scheme, extInfo.toString(), poiId);
        }
    }

    final void collectLocation()
    {
        List<Map<String, String>> extInfoList = new ArrayList<Map<String, String>>();
        // One map describes this location and is wrapped in a single-item list for the executor;
        // entries are null where extras were absent.
        Map<String, String> locationInfoMap = new HashMap<String, String>();

        locationInfoMap.put("type", type);
        locationInfoMap.put("identify", identify);
        locationInfoMap.put("lat", lat);
        locationInfoMap.put("long", longi);
        locationInfoMap.put("n", poiName);
        locationInfoMap.put("addr", addr);
        locationInfoMap.put("i", poiId);
        locationInfoMap.put("uid", uid);
        locationInfoMap.put("logId", logId);
        locationInfoMap.put("gid", gid);
        locationInfoMap.put("fromSource", fromSource);

        LoggerFactory.getTraceLogger().info(TAG, locationInfoMap.toString());

        extInfoList.add(locationInfoMap);
        if (mPoiExtExecutor != null) {
            mPoiExtExecutor.collectLocation(extInfoList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapService = null;
        if (mapView != null) {
            mapView.setOnSearchListener(null);
            mapView.setOnLocateListener(null);
            // The search and locate listeners are detached before the map view is destroyed.
            mapView.onDestroyView();
        }
        if (titleBar != null) {
            titleBar.setGenericButtonListener(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPauseView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResumeView();
        }
    }

    @Override
    public void onLocateFail() {
        LoggerFactory.getTraceLogger().error(TAG, "onLocateFail");
    }

    @Override
    public void onLocateSuccess(LatLonPoint pt) {
        LoggerFactory.getTraceLogger().debug(TAG, "onLocateSuccess");
        currentLocatingPt = pt;
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (i == R.id.location_detail_back) {
            LoggerFactory.getTraceLogger().debug(TAG, "location_detail_back");
            if (currentLocatingPt != null) {
                // Recenters on the last located position at zoom 17.
                mapView.moveToLatLng(currentLocatingPt, ZOOM_DEFAULT);
            }
        } else if (i == R.id.location_detail_share_location) {
            LoggerFactory.getTraceLogger().debug(TAG, "location_detail_share_location");
            // With no executor the click does nothing and the screen stays open.
            if (mPoiExtExecutor != null) {
                mPoiExtExecutor.addShareUser(currentUserId);
                finish();
            }
        }
    }
}
