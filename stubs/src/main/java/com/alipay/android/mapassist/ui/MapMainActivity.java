package com.alipay.android.mapassist.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.mobile.antui.dialog.AUListDialog;
import com.alipay.mobile.antui.dialog.PopMenuItem;
import com.alipay.mobile.apmap.AdapterAMap;
import com.alipay.mobile.apmap.model.AdapterLatLng;
import com.alipay.mobile.apmap.model.AdapterMarker;
import com.alipay.mobile.apmap.model.AdapterMarkerOptions;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationRequest;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.framework.service.GeocodeService;
import com.alipay.mobile.framework.service.LBSLocationManagerService;
import com.alipay.mobile.framework.service.OnLBSLocationListener;
import com.alipay.mobile.map.R;
import com.alipay.mobile.map.model.LatLonPoint;
import com.alipay.mobile.map.model.SearchPoiRequest;
import com.alipay.mobile.map.model.geocode.PoiItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the map assistant's main screen: it locates the user, searches the places named by
 * the "keyword" extra around that position (MapMainMessageHandler reacts to the outcome), lists
 * them and puts them on the map; a place's detail offers a route (the route app) or the map apps
 * installed on the device. Drawing the map is the renderer's job and is not done here.
 */
public class MapMainActivity extends BaseActivity {
    final Handler handler = new MapMainMessageHandler(this);
    List poiItems;
    LBSLocation myLocation;
    String myLocationAddress;
    View listPanel;
    View detailPanel;
    View selectedView;
    boolean markerDetailShown;
    String defaultMapAppName;
    String defaultMapAppPackage = "com.autonavi.minimap";
    String routeMenuName;
    final Map<String, String> mapApps = new LinkedHashMap<String, String>();
    private AdapterAMap map;
    private ListView poiList;
    private TextView detailText;
    private Button routeButton;
    private Button taxiButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultMapAppName = getString(R.string.mapassist_default_map_app);
        routeMenuName = getString(R.string.mapassist_route);
        mapApps.put("com.baidu.BaiduMap", getString(R.string.mapassist_baidu_map));
        mapApps.put("com.tencent.map", getString(R.string.mapassist_tencent_map));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(this);
        tabs.addView(tab(R.string.mapassist_nearby, new ViewSelectClickListener(this)));
        tabs.addView(tab(R.string.mapassist_bus, new ViewSelectAltClickListener(this)));
        tabs.addView(tab(R.string.mapassist_other, new ViewSelectOtherClickListener(this)));
        Button search = new Button(this);
        search.setText(R.string.mapassist_search);
        search.setOnClickListener(new SearchButtonClickListener(this));
        tabs.addView(search);
        root.addView(tabs);
        FrameLayout mapView = new FrameLayout(this);
        map = new AdapterAMap(mapView);
        root.addView(mapView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        poiList = new ListView(this);
        poiList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectMarker(map.getMarkers().get(position));
            }
        });
        listPanel = poiList;
        listPanel.setVisibility(View.GONE);
        root.addView(listPanel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout detail = new LinearLayout(this);
        detail.setOrientation(LinearLayout.VERTICAL);
        detailText = new TextView(this);
        detail.addView(detailText);
        routeButton = new Button(this);
        routeButton.setText(R.string.mapassist_route);
        detail.addView(routeButton);
        taxiButton = new Button(this);
        taxiButton.setText(R.string.mapassist_taxi);
        detail.addView(taxiButton);
        Button hide = new Button(this);
        hide.setText(R.string.mapassist_hide);
        hide.setOnClickListener(new HidePanelClickListener(this));
        detail.addView(hide);
        detailPanel = detail;
        detailPanel.setVisibility(View.GONE);
        root.addView(detailPanel);
        setContentView(root);
        locate();
    }

    private Button tab(int text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /** Locates the user, then searches around that place. */
    void locate() {
        LBSLocationManagerService lbs = getMicroApplicationContext()
                .getExtServiceByInterface(LBSLocationManagerService.class.getName());
        if (lbs == null) {
            handler.sendEmptyMessage(1001);
            return;
        }
        showProgressDialog(getString(R.string.mapassist_locating));
        LBSLocationRequest request = new LBSLocationRequest();
        request.setOnceLocation(true);
        lbs.locationWithRequest(request, new OnLBSLocationListener() {
            @Override
            public void onLocationUpdate(LBSLocation location) {
                myLocation = location;
                myLocationAddress = location == null || location.getReGeocodeResult() == null
                        ? null : location.getReGeocodeResult().getFormatAddress();
                search();
            }

            @Override
            public void onLocationFailed(int errorCode) {
                handler.sendEmptyMessage(1001);
            }
        });
    }

    private void search() {
        GeocodeService geocode = getMicroApplicationContext().getExtServiceByInterface(GeocodeService.class.getName());
        String keyword = getIntent().getStringExtra("keyword");
        if (geocode == null || myLocation == null) {
            handler.sendEmptyMessage(1003);
            return;
        }
        SearchPoiRequest request = new SearchPoiRequest();
        request.setKeywords(keyword == null ? "" : keyword);
        request.setLatlng(new LatLonPoint(myLocation.getLatitude(), myLocation.getLongitude()));
        geocode.searchpoi(this, "", new PoiSearchResultListener(this), request);
    }

    /**
     * Shows a search outcome: 1 lists the places found and marks them on the map; the other
     * kinds (3 to 6, routes that could not be shown) leave only the detail panel with a note.
     */
    void showResult(int kind) {
        if (kind == 1) {
            map.clear();
            List<String> names = new ArrayList<String>();
            for (Object o : poiItems) {
                PoiItem poi = (PoiItem) o;
                names.add(poi.getTitle());
                LatLonPoint point = poi.getLatLonPoint();
                map.addMarker(new AdapterMarkerOptions().title(poi.getTitle()).snippet(poi.getSnippet())
                        .position(new AdapterLatLng(point == null ? 0 : point.getLatitude(), point == null ? 0 : point.getLongitude())));
            }
            poiList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
            listPanel.setVisibility(View.VISIBLE);
            detailPanel.setVisibility(View.GONE);
            markerDetailShown = false;
        } else {
            detailText.setText(R.string.mapassist_no_route);
            detailPanel.setVisibility(View.VISIBLE);
        }
    }

    private void selectMarker(AdapterMarker marker) {
        detailText.setText(marker.getTitle() + "\n" + (marker.getSnippet() == null ? "" : marker.getSnippet()));
        routeButton.setOnClickListener(new MarkerBadgeClickListener(this, marker));
        taxiButton.setOnClickListener(new MarkerTaxiClickListener(this, marker));
        markerDetailShown = false;
        showMarkerDetail();
    }

    void showMarkerDetail() {
        markerDetailShown = true;
        detailPanel.setVisibility(View.VISIBLE);
    }

    /** While a place's detail is open the list gives it room. */
    void hideListPanel() {
        listPanel.setVisibility(View.GONE);
    }

    /** The route, the default map app and every other installed map app, as a menu. */
    void popupActionDialog(Double longitude, Double latitude, AdapterMarker marker) {
        ArrayList<PopMenuItem> items = new ArrayList<PopMenuItem>();
        items.add(new PopMenuItem(routeMenuName));
        if (installed(defaultMapAppPackage)) {
            items.add(new PopMenuItem(defaultMapAppName));
        }
        for (Map.Entry<String, String> app : mapApps.entrySet()) {
            if (installed(app.getKey())) {
                items.add(new PopMenuItem(app.getValue()));
            }
        }
        new AUListDialog(this, items, new PopMenuItemClickListener(this, items, longitude, latitude, marker)).show();
    }

    private boolean installed(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    void openMapApp(String packageName, Double longitude, Double latitude, AdapterMarker marker) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + marker.getPosition().latitude + "," + marker.getPosition().longitude
                        + "?q=" + Uri.encode(marker.getTitle() == null ? "" : marker.getTitle())));
        intent.setPackage(packageName);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            toast(getString(R.string.mapassist_no_map_app), 0);
        }
    }
}
