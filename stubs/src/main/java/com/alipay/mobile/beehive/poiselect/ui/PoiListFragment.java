package com.alipay.mobile.beehive.poiselect.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.mobile.antui.basic.AUFrameLayout;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.basic.AUSearchBar;
import com.alipay.mobile.antui.basic.AUTitleBar;
import com.alipay.mobile.apmap.AdapterAMap;
import com.alipay.mobile.apmap.AdapterCameraUpdateFactory;
import com.alipay.mobile.apmap.AdapterMapView;
import com.alipay.mobile.apmap.model.AdapterCameraPosition;
import com.alipay.mobile.apmap.model.AdapterLatLng;
import com.alipay.mobile.apmap.model.AdapterMarker;
import com.alipay.mobile.apmap.model.AdapterMarkerOptions;
import com.alipay.mobile.beehive.R;
import com.alipay.mobile.beehive.poiselect.api.OnPoiSelectedListener;
import com.alipay.mobile.beehive.poiselect.api.PoiItemExt;
import com.alipay.mobile.beehive.poiselect.api.PoiSelectParams;
import com.alipay.mobile.beehive.poiselect.service.PoiSelectService;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationRequest;
import com.alipay.mobile.commonui.widget.APListView;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.GeocodeService;
import com.alipay.mobile.framework.service.LBSLocationManagerService;
import com.alipay.mobile.framework.service.OnPoiSearchListener;
import com.alipay.mobile.framework.service.OnReGeocodeListener;
import com.alipay.mobile.map.model.LatLonPoint;
import com.alipay.mobile.map.model.SearchPoiRequest;
import com.alipay.mobile.map.model.geocode.PoiItem;
import com.alipay.mobile.map.model.geocode.ReGeocodeResult;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the beehive POI picker's list (and map) screen; its AndroidAnnotations subclass
 * binds the views and moves the display updates to the UI thread. It locates the user, lists the
 * places nearby (page by page, pull down to refresh), searches by keyword, follows the map's centre
 * in map mode, and answers the service's listener with the confirmed place.
 */
public class PoiListFragment extends Fragment {
    AUTitleBar titleBar;
    APListView listView;
    AUFrameLayout mLayoutMapContainer;
    AdapterMapView mMapView;
    AUImageView mIVMyLocation;
    AUSearchBar searchBar;

    boolean canRefresh = true;
    boolean hasMore;
    int nextPage;
    double latitude = -999999.0;
    double longitude = -999999.0;
    LBSLocation currlocation;
    String locatedCity;
    boolean isOverseas;
    boolean isNeedQueryPOI;
    AdapterCameraPosition lastCameraPosition;
    SearchLoadData mSearchLoadData;
    PoiAdapter adapter;
    PoiItem mLocatedData;
    PoiItem mCurrLocationData;
    View footer;
    PoiSelectParams params;
    String appKey;
    final OnPoiSearchListener mLoadListener = new PoiListSearchListener(this);
    final Handler mHandler = new Handler(Looper.getMainLooper());
    final Runnable rpcTask = new PoiListKeywordRunnable(this);
    AdapterAMap mAMap;
    ProgressDialog mProgressDialog;
    boolean isNeedScreenShot;
    PoiItem selectedItem;
    int selectedPosition = -1;
    private final List<PoiItem> items = new ArrayList<PoiItem>();
    private TextView locatedHeader;
    private TextView currHeader;
    private AdapterMarker myLocationMarker;
    private AdapterMarker centerMarker;

    /** The place a keyword search was made around. */
    static final class SearchLoadData {
        PoiItem mSearchItem;
    }

    /** The places listed; the keyword searched for, if any. */
    final class PoiAdapter extends BaseAdapter {
        private String keyword;

        void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            PoiItem item = items.get(position);
            view.setText(item.getTitle() + (item.getSnippet() == null ? "" : "\n" + item.getSnippet()));
            view.setSelected(position == selectedPosition);
            return view;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = getArguments() == null ? null : (PoiSelectParams) getArguments().getParcelable(PoiSelectActivity.KEY_POI_PARAMS);
        if (params == null) {
            params = new PoiSelectParams();
        }
        appKey = TextUtils.isEmpty(params.appKey) ? "android-poiselect" : params.appKey;
        Bundle extras = getActivity() == null || getActivity().getIntent() == null ? null : getActivity().getIntent().getExtras();
        isNeedScreenShot = extras != null && extras.getBoolean("isNeedScreenShot", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The views are bound by now (the subclass binds them when the view is created). */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mProgressDialog = new ProgressDialog(getActivity());
        titleBar.getRightButton().setText(R.string.poiselect_confirm);
        titleBar.getRightButton().setOnClickListener(new ConfirmClickListener(this));
        searchBar.setOnClickListener(new OpenSearchClickListener(this));
        searchBar.getSearchEditView().setOnEditorActionListener(new SearchEditorActionListener2(this, searchBar.getSearchEditView()));
        locatedHeader = new TextView(getActivity());
        locatedHeader.setOnClickListener(new LocatedDialogClickListener(this));
        currHeader = new TextView(getActivity());
        currHeader.setOnClickListener(new CurrLocationDialogClickListener(this));
        listView.addHeaderView(locatedHeader);
        listView.addHeaderView(currHeader);
        footer = new ProgressBar(getActivity());
        listView.addFooterView(footer);
        adapter = new PoiAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = position - listView.getHeaderViewsCount();
                if (index >= 0 && index < items.size()) {
                    selectedPosition = index;
                    selectedItem = items.get(index);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        listView.setOnTouchListener(new PoiListSwipeListener(this, getActivity()));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (hasMore && canRefresh && total > 0 && first + visible >= total) {
                    canRefresh = false;
                    hasMore = false;
                    search(searchBar.getSearchEditView().getText().toString().trim(), nextPage, mLoadListener);
                }
            }
        });
        mIVMyLocation.setOnClickListener(new RefreshLocationClickListener(this));
        if (isMapMode()) {
            mAMap = mMapView.getMap();
            mAMap.setOnCameraChangeListener(new CameraChangeListener(this));
            mAMap.setOnMapLoadedListener(new MapLoadedListener(this));
        } else {
            mLayoutMapContainer.setVisibility(View.GONE);
            initData();
        }
    }

    boolean isMapMode() {
        return params.mode == null || "default".equals(params.mode);
    }

    void initData() {
        doStartLocation();
    }

    void doStartLocation() {
        LBSLocationManagerService lbs = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface(LBSLocationManagerService.class.getName());
        if (lbs == null) {
            finishRefresh();
            return;
        }
        LBSLocationRequest request = new LBSLocationRequest();
        request.setOnceLocation(true);
        lbs.locationWithRequest(request, new PoiLocationListener(this));
    }

    void openSearch() {
        PoiSearchFragment_ search = new PoiSearchFragment_();
        Bundle arg = new Bundle();
        arg.putParcelable(PoiSelectActivity.KEY_POI_PARAMS, params);
        arg.putDouble("latitude", latitude);
        arg.putDouble("longitude", longitude);
        search.setArguments(arg);
        getFragmentManager().beginTransaction().add(R.id.poiselect_fragment_container, search, "poi_search")
                .addToBackStack(null).commitAllowingStateLoss();
    }

    void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    GeocodeService getGeocodeService() {
        return LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface(GeocodeService.class.getName());
    }

    void resetState() {
        hasMore = false;
        nextPage = 0;
        selectedItem = null;
        selectedPosition = -1;
    }

    /** A chosen city other than the located one is searched by name, else around the point. */
    void addLatLngByCity(LatLonPoint point, SearchPoiRequest request) {
        if (!TextUtils.isEmpty(params.name) && !TextUtils.equals(params.name, locatedCity)) {
            request.setCity(params.name);
        } else {
            request.setLatlng(point);
        }
    }

    void reverse() {
        GeocodeService geocode = getGeocodeService();
        if (geocode == null) {
            return;
        }
        geocode.reverse(new LatLonPoint(latitude, longitude), 200f, appKey, new OnReGeocodeListener() {
            @Override
            public void onReGeocoded(ReGeocodeResult result) {
                if (result != null) {
                    addOrUpdateLocatedCityHeader(result.getCity(), result);
                }
            }
        });
    }

    /** The map is moved by the code, so the next camera stop asks for no search. */
    void moveLatLong(double lat, double lon, boolean animate) {
        if (mAMap != null) {
            isNeedQueryPOI = false;
            mAMap.moveCamera(AdapterCameraUpdateFactory.changeLatLng(new AdapterLatLng(lat, lon)));
        }
    }

    private void search(String keyword, int page, OnPoiSearchListener listener) {
        GeocodeService geocode = getGeocodeService();
        if (geocode == null) {
            finishRefresh();
            return;
        }
        SearchPoiRequest request = new SearchPoiRequest();
        request.setKeywords(keyword);
        request.setByfoursquare(isOverseas);
        request.setPagesize(20);
        request.setPagenum(page);
        addLatLngByCity(new LatLonPoint(latitude, longitude), request);
        geocode.searchpoi(getActivity(), appKey, listener, request);
    }

    public void getKeyWordToSearch() {
        String keyword = searchBar.getSearchEditView().getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            queryNearbyLocationsAndShowFooter(false);
            return;
        }
        resetState();
        adapter.setKeyword(keyword);
        mSearchLoadData = new SearchLoadData();
        PoiItem around = new PoiItem();
        around.setLatLonPoint(new LatLonPoint(latitude, longitude));
        mSearchLoadData.mSearchItem = around;
        footer.setVisibility(View.VISIBLE);
        search(keyword, 0, new PoiListScrollResultListener(this));
    }

    public void queryNearbyLocationsAndShowFooter(boolean needReGeocode) {
        footer.setVisibility(View.VISIBLE);
        new PoiListQueryRunnable(this, needReGeocode).run();
    }

    public void updateList(List<PoiItem> newItems, boolean append) {
        if (!append) {
            items.clear();
        }
        items.addAll(newItems);
        adapter.notifyDataSetChanged();
    }

    public void finishRefresh() {
        footer.setVisibility(View.GONE);
    }

    public void addOrUpdateCurrLocationHeader(PoiItem item) {
        mCurrLocationData = item;
        currHeader.setText(item == null ? "" : item.getTitle());
        currHeader.setVisibility(item == null ? View.GONE : View.VISIBLE);
    }

    public void addOrUpdateLocatedCityHeader(String city, ReGeocodeResult result) {
        PoiItem located = new PoiItem();
        located.setTitle(city);
        if (result != null) {
            located.setSnippet(result.getFormatAddress());
            located.setLatLonPoint(result.getLatlonPoint());
        }
        if (located.getLatLonPoint() == null) {
            located.setLatLonPoint(new LatLonPoint(latitude, longitude));
        }
        mLocatedData = located;
        locatedHeader.setText(city);
    }

    public void addOrUpdateMyLocationMarker(double lat, double lon) {
        if (mAMap != null) {
            if (myLocationMarker != null) {
                myLocationMarker.remove();
            }
            myLocationMarker = mAMap.addMarker(new AdapterMarkerOptions().position(new AdapterLatLng(lat, lon)));
        }
    }

    public void addOrUpdateCenterMarker(double lat, double lon) {
        if (mAMap != null) {
            if (centerMarker == null) {
                centerMarker = mAMap.addMarker(new AdapterMarkerOptions().position(new AdapterLatLng(lat, lon)));
            } else {
                centerMarker.setPosition(new AdapterLatLng(lat, lon));
            }
        }
    }

    /** Tells the service's listener the place (with the map picture, when taken) and closes. */
    void returnPoiAndFinish(PoiItem item, int position, Bitmap mapImage) {
        PoiItemExt result = new PoiItemExt();
        result.setTitle(item.getTitle());
        result.setSnippet(item.getSnippet());
        result.setCityName(item.getCityName());
        result.setCityCode(item.getCityCode());
        result.setAdCode(item.getAdCode());
        result.setProvinceName(item.getProvinceName());
        result.setLatLonPoint(item.getLatLonPoint());
        result.setTel(item.getTel());
        if (mapImage != null && getActivity() != null) {
            File file = new File(getActivity().getCacheDir(), "poi_map.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                mapImage.compress(Bitmap.CompressFormat.PNG, 100, out);
                result.mapImagePath = file.getAbsolutePath();
            } catch (Exception e) {
                result.mapImagePath = null;
            }
        }
        PoiSelectService service = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .getExtServiceByInterface(PoiSelectService.class.getName());
        OnPoiSelectedListener listener = service == null ? null : service.getPoiSelectListener();
        if (listener != null) {
            listener.onPoiSelected(result);
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
