/*
 * Runs a trip-planning screen: an AMap map shows the user's first location fix, and a station map
 * view in the sMapView container can be laid over it; a scrollable sheet holds banners, notices,
 * start/end fields and home/work shortcuts. Start and end points arrive from the station search
 * screen through an EventBus result routed by searchTarget, from the presenter's location tip, or
 * from asynchronous POI searches by station name, and every route ends by opening the route-plan
 * screen. A driver-view action scans for iBeacons with one fixed UUID, feeds the sorted list to
 * presenter.locateByBluetooth and races a 10-unit countdown. The first position with a train group
 * id opens train detail, and scanFinished stops later responses and the countdown from opening
 * anything else. The injected presenter answers through the TripView callbacks, which fill the
 * shared fields the click handlers later read.
 */
package com.app.shanghai.metro.ui.goout;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.app.shanghai.library.R;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.util.ImageLoader2;
import com.app.shanghai.library.util.ToastUtil;
import com.app.shanghai.library.bluetoothlib.device.BluetoothLeDevice;
import com.app.shanghai.library.bluetoothlib.device.beacon.BeaconType;
import com.app.shanghai.library.bluetoothlib.device.beacon.BeaconUtils;
import com.app.shanghai.library.bluetoothlib.device.beacon.ibeacon.IBeaconDevice;
import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.scrolllayout.ScrollLayout;
import com.app.shanghai.library.widget.NetworkImageViewCircleHolder;
import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.bean.SearchPointBean;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.input.DeviceDesc;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.PositionRsp;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.output.stationCollect;
import com.app.shanghai.metro.ui.arrivalreminding.dialog.RunInfoDialog;
import com.app.shanghai.metro.ui.bluetooth.StationList;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.PositionUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.utils.TimeIntervalUtil;
import com.app.shanghai.metro.utils.blueutil.BluetoothLeDeviceStore;
import com.app.shanghai.metro.utils.blueutil.BluetoothLeScanner;
import com.app.shanghai.metro.utils.blueutil.BluetoothUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.calsatix.zenvono.pixnet.view.SCalsatixMapListener;
import net.calsatix.zenvono.pixnet.view.SjuntechMapView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TripFragmentNewSDK extends BaseFragment implements AMap.OnMyLocationChangeListener, TripContract.TripView {

    @BindView(R.id.imgChangePos)
    ImageView imgChangePos;
    @BindView(R.id.mTvStartPos)
    TextView mTvStartPos;
    @BindView(R.id.tvEndPos)
    TextView tvEndPos;
    @Inject
    TripPresenter presenter;
    @BindView(R.id.slideImageView)
    ConvenientBanner slideImageView;
    @BindView(R.id.ivRed)
    ImageView ivRed;
    @BindView(R.id.ivSwitchMap)
    ImageView ivSwitchMap;
    @BindView(R.id.iv_travel_remind)
    ImageView ivTravelRemind;
    @BindView(R.id.ivAdvertBottom)
    ImageView ivAdvertBottom;
    @BindView(R.id.sMapView)
    FrameLayout sMapView;
    @BindView(R.id.mMapView)
    MapView mMapView;
    @BindView(R.id.mScrollLayout)
    ScrollLayout mScrollLayout;
    @BindView(R.id.layInit)
    LinearLayout layInit;
    @BindView(R.id.tvNotice)
    ScrollTextView tvNotice;
    @BindView(R.id.iv_all_line)
    ImageView ivAllLine;
    @BindView(R.id.flNotice)
    FrameLayout flNotice;
    @BindView(R.id.layTrip)
    LinearLayout layTrip;
    @BindView(R.id.layTop)
    LinearLayout layTop;

    private AMap aMap;

    /**
     * The two route endpoints, each holding a name and a "lng,lat" position; swapStartEnd
     * exchanges them and planRoute needs both to be non-null.
     */
    private SearchPointBean startPoint;
    private SearchPointBean endPoint;

    /**
     * Set only by showCollections from collectFlag "01" (home) and "02" (work); null makes the
     * matching shortcut prompt the user to add one.
     */
    private stationCollect homeCollect, workCollect;

    /**
     * Height of layInit plus 55dp, measured in the delayed task in setupScrollLayout; it is used
     * as the sheet's max offset.
     */
    private int scrollMaxOffset;

    /**
     * dy of the first non-zero scroll callback in the current gesture, used as the baseline for
     * moving ivAllLine; 0 means no baseline yet.
     */
    private int scrollOffsetTop;

    /**
     * Which field the next station search result fills: 1 start, 2 end, 0 neither; it must be set
     * before the search screen opens.
     */
    private int searchTarget;

    private OffsetListener offsetListener;
    /**
     * Request code for the system dialog that asks to turn Bluetooth on.
     */
    private final static int REQUEST_ENABLE_BT = 1313;
    /**
     * Created in loadData; the scanner sends each result to leScanCallback, which reads and grows
     * deviceStore.
     */
    private BluetoothLeDeviceStore deviceStore;
    private BluetoothLeScanner bleScanner;
    private BluetoothUtils bluetoothUtils;

    /**
     * Replaced on every searchStationAndPlan call, so only the latest query and search object are
     * kept here.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * Collect the results of the two parallel POI searches started by sjNav; a route opens once
     * both are set, and both are then cleared.
     */
    private SearchPointBean tempStartPoint;
    private SearchPointBean tempEndPoint;
    private SCalsatixMapListener mapListener;
    private SjuntechMapView calsatixMapView = null;
    /**
     * Station mark last tapped on the station map; detail and cancel callbacks use it to set that
     * station's collect star.
     */
    private String selectedStationId;
    /**
     * Latest station detail response; sjCollect reads isCollected ("1" means collected) and
     * stationCollectId from it to choose between collecting and cancelling.
     */
    private StationSimpleRsp stationInfo;
    /**
     * Current location point from showLocation, with position written as "lng,lat"; the iconflag 3
     * search uses it as the route start.
     */
    private SearchPointBean tipPoint;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // MapView needs each fragment lifecycle event forwarded to it, and the saved state passed
        // on, to keep its map state.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutId() {
        return 604242176;
    }

    @Override
    public void initBeforeLayout() {
        // Performs injection, which fills presenter; it has to run before createPresenter, which
        // dereferences presenter.
        getComponent(ActivityVisitor.class).visitTripNewSDK(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaching the view routes the presenter's results back into the TripView methods below.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle arguments) {
        getComponent(ActivityVisitor.class).visitTripNewSDK(this);
    }

    @Override
    public void initViews(@NonNull View rootView) {
        setupScrollLayout();
        // Reuse the map object from an earlier pass so settings are not applied to a second
        // instance.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // LOCATE mode finds the position once; the transparent stroke and fill hide the accuracy
        // circle so only the icon shows.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(604111030));
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);

        aMap.setMyLocationStyle(myLocationStyle);
        // The first fix goes to onMyLocationChange, which turns the location layer off again and
        // draws a fixed marker instead.
        aMap.setOnMyLocationChangeListener(this);
        aMap.setMyLocationEnabled(true);

        //实例化SjuntechMapView对象
        sMapView.setVisibility(View.VISIBLE);
        // Clear the container so a rebuilt view holds only one station map view.
        sMapView.removeAllViews();
        if (mapListener == null) {
            // Built once per fragment; each handler reads calsatixMapView at call time, so it
            // keeps working after onDestroyView swaps in a new view.
            mapListener = new SCalsatixMapListener() {
                @Override
                public void sjChangeView() {
                    //跳转高德地图
                    hideMapOverlays();
                    // Hiding the container reveals the AMap view below it.
                    sMapView.setVisibility(View.GONE);
                }

                @Override
                public void sjSwitchSE(String stationmarkst, String stationmarken, String stationnamecnst, String stationnamecnen) {
                    // Swaps using the text fields and point beans, not the station marks passed
                    // in.
                    swapStartEnd();
                }

                @Override
                public void sjSelectStInfo(String stationmarkst, String stationnamecn) {
                    //打开站点详情
                    if (!AppUserInfoUitl.getInstance().isLogin())
                        presenter.cancelCollect(stationmarkst);
                    IntentNavigator.openStationDetailByName(getActivity(), stationnamecn);
                }

                @Override
                public void sjSelectSt(String stationmark, String stationnamecn) {
                    // Close other panels first; a logged-in user's star is then set by
                    // showStationDetail, and a guest's star is cleared at once.
                    calsatixMapView.hideInfo();
                    calsatixMapView.hideSearch();
                    selectedStationId = stationmark;
                    //查询站点详情
                    if (AppUserInfoUitl.getInstance().isLogin()) {
                        presenter.loadStationDetail(stationnamecn);
                    } else {
                        calsatixMapView.updateStCollectStatus(stationmark, false);
                    }
                }

                @Override
                public void sjError(String s) {
                }

                @Override
                public void sjCollect(String stationmark, String stationName) {
                    // With a cached detail, "1" cancels by its collect id, and anything else first
                    // looks up the station's coordinates (iconflag 2) and then collects it.
                    // Without a cached detail nothing happens; guests get a dialog that offers
                    // login.
                    if (AppUserInfoUitl.getInstance().isLogin()) {
                        if (stationInfo != null) {
                            if (StringUtils.equals("1", stationInfo.isCollected)) {
                                cancelCollect(stationInfo.stationCollectId);
                            } else {
                                searchStationAndPlan(stationmark, stationName, 2);
                            }
                        }
                    } else {
                        new MessageDialog(activity, getString(604570389), getString(604570805), true, () -> {
                            IntentNavigator.openLogin(activity);
                        }).show();
                    }
                }

                @Override
                public void sjToSt(String stationmarket, String stationnamecnst) {

                }

                @Override
                public void sjSearchStartSt() {
                    // searchTarget tells setTipInfo which field to fill when the search result
                    // event arrives.
                    searchTarget = 1;
                    IntentNavigator.openStationSearch(getActivity(), "0001");
                }

                @Override
                public void sjSearchEndSt() {
                    searchTarget = 2;
                    IntentNavigator.openStationSearch(getActivity(), "0001");
                }

                @Override
                public void sjStartSt(String stationmarkst, String stationnamecnst) {

                }

                @Override
                public void sjNav(String stationmarkst, String stationmarken, String stationnamecnst, String stationnamecnen, int type) {
                    // Type 49 plans by station names: two POI searches run in parallel (iconflag 0
                    // for start, 1 for end), and whichever returns second sees both temp points
                    // and opens the route. Equal names show a message; an empty name does nothing.
                    // Other types plan from the current fields and refill the map's search fields
                    // after 1000 ms.
                    if (type == 49) {
                        if (!TextUtils.isEmpty(stationnamecnst) && !TextUtils.isEmpty(stationnamecnen)) {
                            if (StringUtils.equals(stationnamecnst, stationnamecnen)) {
                                showMsg(getString(604570080));
                            } else {
                                //开始规划路线
                                searchStationAndPlan(stationmarkst, stationnamecnst, 0);
                                searchStationAndPlan(stationmarken, stationnamecnen, 1);
                            }
                        }
                    } else {
                        searchTarget = 0;
                        planRoute();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                restoreSearchPoints();
                            }
                        }, 1000);
                    }
                }

                @Override
                public void sjShowSearchDialogStatus(boolean isShow) {
                    // When the search dialog opens, other panels close and its fields are refilled
                    // from startPoint and endPoint.
                    if (isShow) {
                        calsatixMapView.hideInfo();
                        calsatixMapView.hideStationInfo();
                        restoreSearchPoints();
                    }
                }
            };
        }
        // Created lazily so the listener is attached only once per view instance.
        if (calsatixMapView == null) {
            //设置监听接口
            calsatixMapView = new SjuntechMapView(getActivity());
            calsatixMapView.setSCalsatixMapListener(mapListener);
        }
        sMapView.addView(calsatixMapView);
        // The station map starts hidden; the switch-map case makes it visible again.
        hideMapOverlays();
        sMapView.setVisibility(View.GONE);

    }

    /**
     * Sets the sheet's offsets once layout is measured, and moves ivAllLine with the sheet's
     * scroll.
     */
    public void setupScrollLayout() {
        // Delayed 80 ms because heights read 0 before layout. Example: layInit 600px, 55dp = 165px
        // at density 3 gives max 765; on a 2000px screen the min is 1235, and the listener gets
        // 1235 plus layTop's height.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any exception in the delayed task is swallowed, so a failure only skips this
                // setup.
                try {
                    if (layInit != null && mScrollLayout != null) {
                        scrollMaxOffset = layInit.getHeight() + DensityUtil2.dp2px(activity, 55f);
                        mScrollLayout.setMaxOffset(scrollMaxOffset);
                        mScrollLayout.setMinOffset(ScreenUtils.getScreenHeight(activity) - scrollMaxOffset);
                        mScrollLayout.setToOpen();
                        if (offsetListener != null) {
                            offsetListener.onOffsetChanged(ScreenUtils.getScreenHeight(activity) - scrollMaxOffset + layTop.getHeight());
                        }
                    }
                } catch (Exception e) {
                }
            }
        }, 80);
        // Alpha 0 makes the sheet's background transparent so the map shows behind it.
        mScrollLayout.getBackground().setAlpha(0);
        //调整入口图标跟随动画
        mScrollLayout.setOnScrollYListener(new ScrollLayout.OnScrollYListener() {
            @Override
            public void onScrollY(int dy) {
                // The first non-zero dy of a gesture becomes the baseline; later callbacks measure
                // against it.
                if (scrollOffsetTop == 0 && dy != 0) {
                    scrollOffsetTop = dy;
                }
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivAllLine.getLayoutParams();
                // The margin grows by a third of the distance from the baseline on every callback,
                // so it accumulates. Example: baseline 1200, dy 1140 adds 20px each time; the
                // result is clamped to between -350 and 30dp.
                int topMargin = scrollOffsetTop - dy;
                params.topMargin += topMargin / 3;
                if (params.topMargin >= DensityUtil2.dp2px(activity, 30f)) {
                    params.topMargin = DensityUtil2.dp2px(activity, 30f);
                }
                if (params.topMargin < -350) {
                    params.topMargin = -350;
                }
                if (params.topMargin != 0)
                    ivAllLine.setLayoutParams(params);
            }
        });
        mScrollLayout.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
            @Override
            public void onScrollProgressChanged(float offset) {

            }

            @Override
            public void onScrollFinished(ScrollLayout.Status currentStatus) {
                // Resetting lets the next gesture capture a fresh baseline.
                scrollOffsetTop = 0;
            }

            @Override
            public void onChildScroll(int currentOffset) {

            }
        });
    }

    @Override
    public void loadData() {
        // locate() leads to showLocation, which can set startPoint; collections load only for
        // logged-in users.
        presenter.loadBanners();
        presenter.locate();
        deviceStore = new BluetoothLeDeviceStore();
        bluetoothUtils = new BluetoothUtils(activity);
        bleScanner = new BluetoothLeScanner(leScanCallback, bluetoothUtils);
        if (AppUserInfoUitl.getInstance().isLogin()) {
            presenter.loadCollections();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);

        // Runs on every visibility change whatever the flag's value: it resumes the map, turns
        // banners every 3000 ms and reloads notices and collections.
        mMapView.onResume();
        slideImageView.startTurning(3000);
        presenter.loadNotices();
        if (AppUserInfoUitl.getInstance().isLogin()) {
            presenter.loadCollections();
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // Stops the overlays, map, banner, both timers and the BLE scan; an exception in any step
        // skips the steps after it.
        try {
            calsatixMapView.hideInfo();
            calsatixMapView.hideStationInfo();
            mMapView.onPause();
            slideImageView.stopTurning();
            TimeCountUtil.cancel();
            TimeIntervalUtil.cancel();
            // Duration -1 with false stops any running scan.
            bleScanner.scanLeDevice(-1, false);
            releaseDisposables();
        } catch (Exception e) {

        }
    }

    /**
     * Stores the station name under "station" in the fragment's arguments.
     */
    public static TripFragmentNewSDK newInstance(String station) {
        TripFragmentNewSDK fragment = new TripFragmentNewSDK();
        Bundle bundle = new Bundle();
        bundle.putString("station", station);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The station view is nulled so the next initViews builds a new one and adds it to the
        // container.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (calsatixMapView != null) {
            calsatixMapView.onDestroy();
            calsatixMapView = null;
        }
    }

    @Override
    public void onPauseChanged(boolean isPause) {
        super.onPauseChanged(isPause);
        // Reports the page as "trip" to the analytics agent, ending the page on pause and starting
        // it on resume.
        if (isPause) {
            MobclickAgent.onPageEnd("trip");
        } else {
            MobclickAgent.onPageStart("trip");
        }
    }

    @OnClick({R.id.mTvStartPos, R.id.tvEndPos, R.id.imgChangePos, R.id.ivSubmit,
            R.id.imgStation, R.id.tv_toilet, R.id.tv_plan, R.id.tv_metro_line, R.id.tv_go_home, R.id.tv_go_work,
            R.id.iv_travel_remind, R.id.iv_all_line, R.id.ivSwitchMap})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvStartPos:
                // The result comes back through setTipInfo with keyword "0001", the same key
                // passed here.
                searchTarget = 1;
                IntentNavigator.openStationSearch(activity, "0001");
                break;
            case R.id.tv_end_pos:
                searchTarget = 2;
                IntentNavigator.openStationSearch(activity, "0001");
                break;
            case R.id.img_change_pos:
                swapStartEnd();
                break;
            case R.id.tv_plan:
                searchTarget = 0;
                planRoute();
                break;
            case R.id.tv_go_home:
                // Guests are offered login; with no home collection a dialog leads to the
                // collection screen; otherwise a route runs from startPoint to the saved place.
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    // 家在回家路线没有规划过，进去添加；添加完后直接再次点击
                    if (homeCollect == null) {
                        new MessageDialog(activity, getString(604570389), String.format(getString(604570369), getString(604570164)), true, () -> {
                            IntentNavigator.openCollection(activity);
                        }).show();
                    } else {
                        searchTarget = 0;
                        planRouteToCollect(homeCollect);
                    }
                } else {
                    new MessageDialog(activity, getString(604570389), getString(604570805), true, () -> {
                        IntentNavigator.openLogin(activity);
                    }).show();
                }
                break;
            case R.id.tv_go_work:
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    // 工作回家路线没有规划过，进去添加；添加完后直接再次点击
                    if (workCollect == null) {
                        new MessageDialog(activity, getString(604570389), String.format(getString(604570369), getString(604569990)), true, () -> {
                            IntentNavigator.openCollection(activity);
                        }).show();
                    } else {
                        searchTarget = 0;
                        planRouteToCollect(workCollect);
                    }
                } else {
                    new MessageDialog(activity, getString(604570389), getString(604570805), true, () -> {
                        IntentNavigator.openLogin(activity);
                    }).show();
                }
                break;
            case R.id.tv_metro_line:
                IntentNavigator.openLineList(activity);
                break;
            //语音搜索
            case R.id.lay_search:
                IntentNavigator.openVoiceSearch((Context) activity);
                break;
            case R.id.imgStation:
                //站台
                IntentNavigator.openChoiceStation(activity, "station");
                break;
            case R.id.tv_toilet:
                //厕所
                IntentNavigator.openChoiceStation(activity, "toilet");
                break;
            //行程提醒
            case R.id.iv_travel_remind:
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    IntentNavigator.openTripRemind(activity);
                } else {
                    IntentNavigator.openLogin(activity);
                }
                break;
            case R.id.iv_all_line:
                //司机视角
                MobUtil.tripToDriverView(activity, "出行司机视角");
                // With Bluetooth on, clear the previous results and the finished flag, then start
                // the scan and the countdown together; otherwise ask the system to enable
                // Bluetooth.
                if (isBluetoothOn()) {
                    deviceCodes = "";
                    deviceList.clear();
                    scanFinished = false;
                    requestBluetoothScan();
                    startScanCountdown();
                } else {
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
                }
                break;
            case R.id.iv_switch_map:
                // Shows the station map over the AMap view; its sjChangeView hides it again.
                sMapView.setVisibility(View.VISIBLE);
                break;
            case R.id.lay_position:
                presenter.locate();
                break;
            default:
                break;
        }
    }

    private void requestBluetoothScan() {
        // From Android M, BLE scan results need location permission. If it is refused no scan
        // starts, but the countdown still ends by opening the blue-out image screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(granted -> {
                        if (granted) {
                            startBleScan();
                        }
                    });
        } else {
            startBleScan();
        }
    }

    private void startBleScan() {
        boolean bluetoothOn = bluetoothUtils.isBluetoothOn();
        boolean bluetoothLeSupported = bluetoothUtils.isBluetoothLeSupported();
        // The store is cleared so devices from an earlier scan are not reported again. The scan
        // lasts 10000 ms and needs both Bluetooth on and LE support, but loading is shown either
        // way.
        deviceStore.clear();
        bluetoothUtils.askUserToEnableBluetoothIfNeeded();
        if (bluetoothOn && bluetoothLeSupported) {
            bleScanner.scanLeDevice(10000, true);
        }
        showLoading();
    }

    public void startScanCountdown() {
        // Cancelling first stops repeated taps from stacking timers. When time runs out the scan
        // stops, and if no position arrived the blue-out image screen opens.
        TimeIntervalUtil.cancel();
        TimeIntervalUtil.timeCount(10, new TimeIntervalUtil.CompleteListener() {
            @Override
            public void onComplete() {
                bleScanner.scanLeDevice(-1, false);
                hideLoading();
                if (!scanFinished)
                    IntentNavigator.openBlueOutImage(activity);
            }
        });
    }

    /**
     * Returns true only when the adapter state is exactly STATE_ON; a missing manager or adapter
     * is logged and gives false.
     */
    private boolean isBluetoothOn() {
        BluetoothManager systemService = ((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE));
        if (systemService == null) {
            LogUtil.e("BluetoothManager is null");
        } else {
            BluetoothAdapter bluetoothAdapter = systemService.getAdapter();
            if (bluetoothAdapter == null) {
                LogUtil.e("BluetoothAdapter is null");
            } else {
                return bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON;
            }
        }
        return false;
    }

    private void swapStartEnd() {
        // Compares the shown texts; equal texts, including both empty, leave everything unchanged.
        String pointStart = mTvStartPos.getText().toString();
        String pointEnd = tvEndPos.getText().toString();
        // 起点终点一样时不做任何处理
        if (!TextUtils.equals(pointStart, pointEnd)) {
            SearchPointBean tempPoint = startPoint;
            startPoint = endPoint;
            endPoint = tempPoint;
            mTvStartPos.setText(pointEnd);
            tvEndPos.setText(pointStart);
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Turning the layer off after the first fix means only this marker stays, placed flat at
        // that position. After 1000 ms the camera zooms to 17 and scrolls 130dp vertically, once
        // the map and activity still exist.
        aMap.setMyLocationEnabled(false);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(location.getLatitude(), location.getLongitude()));
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(),
                        604111030)));
        markerOptions.setFlat(true);
        aMap.addMarker(markerOptions);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (aMap != null && activity != null) {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                    aMap.moveCamera(CameraUpdateFactory.scrollBy(0, DensityUtil2.dp2px(activity, 130f)));
                }
            }
        }, 1000);
    }

    /**
     * deviceList keeps beacons found since the last driver-view tap; deviceCodes holds their
     * "UUID|major|minor," entries for the duplicate check.
     */
    List<DeviceDesc> deviceList = new ArrayList<>();
    String deviceCodes = "";
    private final BluetoothAdapter.LeScanCallback leScanCallback =
            new BluetoothAdapter.LeScanCallback() {

                @Override
                public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
                    // Each callback walks the whole store, not just this device, so the
                    // deviceCodes check keeps each beacon to one entry in deviceList.
                    final BluetoothLeDevice deviceLe = new BluetoothLeDevice(device, rssi, scanRecord, System.currentTimeMillis());
                    deviceStore.addDevice(deviceLe);
                    List<BluetoothLeDevice> deviceList = deviceStore.getDeviceList();
                    for (int i = 0; i < deviceList.size(); i++) {
                        BluetoothLeDevice deviceLe2 = deviceList.get(i);
                        BeaconType beaconType = BeaconUtils.getBeaconType(deviceLe2);
                        if (beaconType == BeaconType.IBEACON) {
                            IBeaconDevice iBeaconDevice = new IBeaconDevice(deviceLe2);
                            if (iBeaconDevice.getUUID().toUpperCase().equals("FDA50693-A4E2-4FB1-AFCF-C6EB07647825")) {
                                // 已记录的设备码以逗号结尾，带上逗号比较以免前缀误判
                                if (TextUtils.isEmpty(deviceCodes) || !deviceCodes.contains(iBeaconDevice.getUUID().toUpperCase() + "|" + iBeaconDevice.getMajor() + "|" + iBeaconDevice.getMinor() + ",")) {
                                    // The rssi saved is the one from this callback, even when the
                                    // matched entry comes from an older stored device.
                                    DeviceDesc deviceDesc = new DeviceDesc("2", "", iBeaconDevice.getUUID().toUpperCase() + "|" + iBeaconDevice.getMajor() + "|" + iBeaconDevice.getMinor(), rssi + "");
                                    deviceCodes += deviceDesc.deviceCode + ",";
                                    TripFragmentNewSDK.this.deviceList.add(deviceDesc);
                                }
                            }
                        }
                    }

                    // Once any beacon is known, every callback sorts the list by DeviceDesc's own
                    // ordering and sends all of it again; replies arrive in showBluetoothPosition.
                    if (TripFragmentNewSDK.this.deviceList.size() > 0) {
                        Collections.sort(TripFragmentNewSDK.this.deviceList);
                        presenter.locateByBluetooth(TripFragmentNewSDK.this.deviceList);
                    }

                }
            };

    //广告位
    @Override
    public void showBanners(List<BannerAd> data) {
        // An empty list leaves the banner as it is. Clicking opens clickUrl as an H5 page and
        // records analytics; otherwise it shows tinyContent as an HTML page; with neither, nothing
        // happens.
        if (data.size() > 0) {
            slideImageView.setVisibility(View.VISIBLE);
            List<String> netImages = new ArrayList<>();
            for (BannerAd banner : data) {
                netImages.add(banner.imageUrl);
            }
            slideImageView
                    .setPages(new CBViewHolderCreator<NetworkImageViewCircleHolder>() {

                                  @Override
                                  public NetworkImageViewCircleHolder createHolder() {
                                      return new NetworkImageViewCircleHolder();
                                  }
                              }, netImages)
                    .setPageIndicator(new int[]{
                            R.drawable.banner_normal, R.drawable.banner_position
                    })
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(index ->
                            {
                                if (!TextUtils.isEmpty(data.get(index).clickUrl)) {
                                    IntentNavigator.openH5Page(activity, data.get(index).title, data.get(index).clickUrl);
                                    MobUtil.onTripEvent(activity, data.get(index).title + PositionUtil.getPosition(index));
                                    JiCeUtil.getInstance().clickStatistics(activity, data.get(index));

                                } else if (!TextUtils.isEmpty(data.get(index).tinyContent)) {
                                    HtmlBean bean = new HtmlBean(data.get(index).tinyTitle, data.get(index).tinyContent);
                                    IntentNavigator.openHtmlPage(activity, bean);
                                }
                            }
                    )
                    .setCanLoop(netImages.size() > 1);
        }
    }

    @Override
    public void showBottomBanners(List<BannerAd> data) {
        // Shows only the first ad; a click does something only when that ad has a clickUrl.
        if (data != null && data.size() > 0) {
            ivAdvertBottom.setVisibility(View.VISIBLE);
            ImageLoader2.load(activity, ivAdvertBottom, data.get(0).imageUrl);
            ivAdvertBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(data.get(0).clickUrl)) {
                        MobUtil.onTripBottomEvent(activity, data.get(0).title);
                        JiCeUtil.getInstance().clickStatistics(activity, data.get(0));
                        IntentNavigator.openH5Page(activity, "", data.get(0).clickUrl);
                    }
                }
            });

        }
        //调整滚动布局的最小偏移
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (layTrip != null) {
                        // Recomputed 100 ms later, even with no ads. Example: screen 2000px,
                        // layTrip 1500px and 55dp = 165px give 335; a 1900px layTrip gives -65,
                        // which is raised to 15dp (45px at density 3).
                        int setMinOffset = (ScreenUtils.getScreenHeight(activity) - layTrip.getHeight() - DensityUtil2.dp2px(activity, 55f));
                        if (setMinOffset < DensityUtil2.dp2px(activity, 15f)) {
                            setMinOffset = DensityUtil2.dp2px(activity, 15f);
                        }
                        mScrollLayout.setMinOffset(setMinOffset);
                    }
                } catch (Exception e) {
                }
            }
        }, 100);

    }

    //公告
    @Override
    public void showNotices(ArrayList<Notice> datas) {
        // Null or empty hides the notice bar; otherwise each remark is followed by four spaces and
        // a newline, and a click shows the full text in a dialog.
        if (datas == null || datas.size() == 0) {
            tvNotice.setVisibility(View.GONE);
            ivRed.setVisibility(View.GONE);
            flNotice.setVisibility(View.GONE);
        } else {
            StringBuffer noticeBuffer = new StringBuffer();
            for (Notice data : datas) {
                noticeBuffer.append(data.remark).append("    \n");
            }
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText(noticeBuffer.toString());
            ivRed.setVisibility(View.VISIBLE);
            flNotice.setVisibility(View.VISIBLE);
            flNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RunInfoDialog runInfoDialog = new RunInfoDialog(activity, tvNotice.getText().toString());
                    runInfoDialog.show();
                }
            });
        }

    }

    @Override
    public void showBluetoothPosition(PositionRsp model) {
        // A response with no train group id returns early, so scanning and the countdown go on.
        TrainDetail trainDetail = new TrainDetail();
        trainDetail.trainGroupId = model.trainGroupId;
        if (trainDetail == null || TextUtils.isEmpty(trainDetail.trainGroupId))
            return;
        // The first valid position stops the scan and opens train detail with the carriage id;
        // scanFinished then blocks later responses and stops the countdown from opening its
        // screen.
        hideLoading();
        bleScanner.scanLeDevice(-1, false);
        Bundle bundle = new Bundle();
        bundle.putSerializable("trainDetail", trainDetail);
        bundle.putString("trainCarriageId", model.trainCarriageId);
        if (!scanFinished)
            IntentNavigator.openTrainDetailNew(activity, bundle);
        scanFinished = true;
    }

    /**
     * Reset to false each time the driver-view action starts a scan.
     */
    boolean scanFinished = false;

    @Override
    public void showCollections(ArrayList<stationCollect> result) {
        // Cleared before the loop so a removed collection no longer counts; if two items share a
        // flag, the later one wins.
        homeCollect = null;
        workCollect = null;
        if (null != result) {
            for (stationCollect item : result) {
                if (TextUtils.equals("01", item.collectFlag)) {
                    homeCollect = item;
                } else if (TextUtils.equals("02", item.collectFlag)) {
                    workCollect = item;
                }
            }
        }

    }

    //定位地址显示
    @Override
    public void showLocation(Tip tip) {
        // startPoint is replaced only when it is null or named with the string resource that
        // setTipInfo gives history results; a station the user picked stays.
        tipPoint = new SearchPointBean(tip.getName(), tip.getPoint().getLongitude() + "," + tip.getPoint().getLatitude());
        if (startPoint == null || startPoint.pointName.equals(getString(604570327))) {
            startPoint = tipPoint;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTipInfo(EventModels.SearchResult result) {
        // Only results tagged "0001" are handled; with searchTarget 0 nothing changes. History
        // results get their name replaced by a fixed string resource.
        if (TextUtils.equals("0001", result.keyword)) {
            if (result.fromHistory)
                result.point.pointName = getString(604570327);
            if (searchTarget == 1) {
                startPoint = result.point;
                mTvStartPos.setText(startPoint.pointName);
                // The map view gets the mark looked up by name, which is "" when no station
                // matches.
                if (calsatixMapView != null)
                    calsatixMapView.sjSetSearchStartSt(getStationMark(startPoint.pointName), startPoint.pointName);
            } else if (searchTarget == 2) {
                endPoint = result.point;
                tvEndPos.setText(endPoint.pointName);
                if (calsatixMapView != null)
                    calsatixMapView.sjSetSearchEnSt(getStationMark(endPoint.pointName), endPoint.pointName);
            }
        }
    }

    /**
     * Starts from startPoint and ends at the collection's name and location; with no start, asks
     * the user to turn on GPS to get the current position.
     */
    private void planRouteToCollect(stationCollect collect) {
        if (startPoint != null) {
            RoutePlaningReq request = new RoutePlaningReq(startPoint.pointName, startPoint.pointPosition, collect.collectName, collect.location);
            IntentNavigator.openRoutePlan(activity, request);
        } else {
            showMsg("请打开gps获取当前位置");
        }
    }

    /**
     * Needs both points; equal shown texts give a toast instead of a route, and a missing point
     * gives a different toast.
     */
    private void planRoute() {
        if (startPoint != null && endPoint != null) {
            if (TextUtils.equals(mTvStartPos.getText().toString(), tvEndPos.getText().toString())) {
                ToastUtil.showToast(getString(604570080));
            } else {
                RoutePlaningReq request = new RoutePlaningReq(startPoint.pointName, startPoint.pointPosition, endPoint.pointName, endPoint.pointPosition);
                IntentNavigator.openRoutePlan(activity, request);
            }
        } else {
            ToastUtil.showToast(getString(604570374));
        }
    }

    @Override
    public void onError(String error) {
    }

    public void setOffsetListener(OffsetListener offsetListener) {
        this.offsetListener = offsetListener;
    }

    public interface OffsetListener {
        void onOffsetChanged(int offsetY);
    }

    @Override
    public void showCollected(String stationId, String stationName) {
        // Reloads the detail so stationInfo gets the new collect id and isCollected, and the star
        // updates through showStationDetail.
        presenter.loadStationDetail(stationName);
    }

    @Override
    public void showCollectCancelled(String sourceId) {
        // A cancelled collection resets the map star, and it also resets the cached flag when the
        // id is the cached station's collect id.
        if (calsatixMapView != null)
            calsatixMapView.updateStCollectStatus(selectedStationId, false);
        if (stationInfo != null) {
            if (sourceId.equals(stationInfo.stationCollectId)) {
                stationInfo.isCollected = "0";
            }
        }
    }

    @Override
    public void showStationDetail(StationSimpleRsp response) {
        // Sets the star from isCollected "1" and caches the response so the next sjCollect can
        // toggle it.
        calsatixMapView.updateStCollectStatus(selectedStationId, TextUtils.equals("1", response.isCollected));
        stationInfo = response;
    }

    /**
     * iconflag 0 fills the temp start and 1 fills the temp end, both named with the "(地铁站)"
     * suffix; 2 collects the station; 3 opens a route from tipPoint to it. Only the first page of
     * at most 20 results is searched.
     */
    private void searchStationAndPlan(String stationId, String stationname, int iconflag) {
        // 按关键字和POI类型在上海市范围内搜索地铁站
        query = new PoiSearch.Query(stationname, "150500", "上海市");
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);//设置查询页码
        poiSearch = new PoiSearch(getActivity(), query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int resultCode) {
                // Any result code other than success, or no matching POI, leaves the temp points
                // as they are, and no route opens.
                if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                        if (poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                            for (PoiItem item : poiResult.getPois()) {
                                // The first item whose title is the name plus "(地铁站)", or whose
                                // title contains the name with type code "150501", is used; later
                                // matches are ignored.
                                if (item.getTitle().equals(stationname + "(地铁站)") || (item.getTitle().contains(stationname) && TextUtils.equals("150501", item.getTypeCode()))) {
                                    double latitude = item.getLatLonPoint().getLatitude();
                                    double longitude = item.getLatLonPoint().getLongitude();
                                    if (iconflag == 2) {
                                        updateCollect(stationId, stationname, longitude + "," + latitude);
                                        return;
                                    } else if (iconflag == 3) {
                                        tempStartPoint = new SearchPointBean(tipPoint.pointName, tipPoint.pointPosition);
                                        tempEndPoint = new SearchPointBean(stationname, longitude + "," + latitude);
                                        if (tempStartPoint != null && tempEndPoint != null) {
                                            RoutePlaningReq request = new RoutePlaningReq(tempStartPoint.pointName, tempStartPoint.pointPosition, tempEndPoint.pointName, tempEndPoint.pointPosition);
                                            IntentNavigator.openRoutePlan(activity, request);
                                            tempStartPoint = null;
                                            tempEndPoint = null;
                                        }
                                        return;
                                    } else if (iconflag == 0) {
                                        tempStartPoint = new SearchPointBean(stationname + "(地铁站)", longitude + "," + latitude);
                                    } else {
                                        tempEndPoint = new SearchPointBean(stationname + "(地铁站)", longitude + "," + latitude);
                                    }
                                    break;
                                }
                            }
                            // Runs after each search, so for sjNav's pair only the second result
                            // to arrive finds both points set and opens the route.
                            if (tempStartPoint != null && tempEndPoint != null) {
                                RoutePlaningReq request = new RoutePlaningReq(tempStartPoint.pointName, tempStartPoint.pointPosition, tempEndPoint.pointName, tempEndPoint.pointPosition);
                                IntentNavigator.openRoutePlan(activity, request);
                                tempStartPoint = null;
                                tempEndPoint = null;
                            }
                        }
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * Drops the "(地铁站)" suffix and parses StationList.stations again on each call, matching
     * trimmed stationNameCn values; returns "" when the list is empty or no name matches.
     */
    private String getStationMark(String stationName) {
        if (stationName.contains("(地铁站)")) {
            stationName = stationName.substring(0, stationName.indexOf("(地铁站)"));
        }
        if (StationList.stations != null && !"".equals(StationList.stations)) {
            List<Map> list = JSONArray.parseArray(StationList.stations, Map.class);
            if (list != null && list.size() > 0) {
                for (Map map : list) {
                    if (String.valueOf(map.get("stationNameCn")).trim().equals(stationName)) {
                        return String.valueOf(map.get("stationMark"));
                    }
                }
            }
        }
        return "";
    }

    private void updateCollect(String stationId, String stationName, String location) {
        // Success comes back through showCollected, which reloads the station detail.
        presenter.collectStation(stationId, stationName, location);
    }

    private void cancelCollect(String stationId) {
        // Success comes back through showCollectCancelled, which clears the star and the cached
        // flag.
        presenter.cancelCollect(stationId);
    }

    /**
     * Closes the station view's info, search and station panels; does nothing when no view exists.
     */
    public void hideMapOverlays() {
        if (calsatixMapView != null) {
            calsatixMapView.hideInfo();
            calsatixMapView.hideSearch();
            calsatixMapView.hideStationInfo();
        }
    }

    /**
     * Passes empty marks, so the station view gets only the names of the current points.
     */
    private void restoreSearchPoints() {
        if (startPoint != null) {
            calsatixMapView.sjSetSearchStartSt("", startPoint.pointName);
        }
        if (endPoint != null) {
            calsatixMapView.sjSetSearchEnSt("", endPoint.pointName);
        }
    }

}
