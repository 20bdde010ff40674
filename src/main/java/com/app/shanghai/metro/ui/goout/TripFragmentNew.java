/*
 * Runs the trip home screen: a map centred on the user's location, a draggable bottom sheet with
 * start and end fields, banners, notices and shortcut buttons, plus a Bluetooth beacon scan that
 * finds which train the user is riding. The presenter loads data and calls back through the show
 * methods, which fill the views and the startPoint, endPoint, homeCollect and companyCollect
 * fields. The click handlers later read those fields to open route planning. pickTarget records
 * which field a station search was opened for, so the SearchResult event handler knows where to
 * put the chosen point. The driver-view button resets the scan state and starts a BLE scan
 * alongside a countdown; beacon hits go to the presenter, and either a found train or the
 * countdown ending decides which screen opens.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.help.Tip;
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
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.utils.TimeIntervalUtil;
import com.app.shanghai.metro.utils.blueutil.BluetoothLeDeviceStore;
import com.app.shanghai.metro.utils.blueutil.BluetoothLeScanner;
import com.app.shanghai.metro.utils.blueutil.BluetoothUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and as the map's location listener; onMyLocationChange fires once
 * the location layer turned on in initViews gets a fix.
 */
public class TripFragmentNew extends BaseFragment implements AMap.OnMyLocationChangeListener, TripContract.TripView {
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.iv_advert_bottom)
    ImageView ivAdvertBottom;
    @BindView(R.id.lay_top)
    LinearLayout layTop;
    @BindView(R.id.lay_trip)
    LinearLayout layTrip;
    @BindView(R.id.scroll_down_layout)
    ScrollLayout mScrollLayout;
    @BindView(R.id.iv_red)
    ImageView ivRed;
    @BindView(R.id.fl_notice)
    FrameLayout flNotice;
    @BindView(R.id.iv_all_line)
    ImageView ivAllLine;
    @BindView(R.id.tv_start_pos)
    TextView mTvStartPos;
    @BindView(R.id.tv_end_pos)
    TextView tvEndPos;
    @BindView(R.id.img_change_pos)
    ImageView imgChangePos;
    @BindView(R.id.tv_notice)
    ScrollTextView tvNotice;
    @BindView(R.id.slideimageview)
    ConvenientBanner slideImageView;
    @BindView(R.id.lay_init)
    LinearLayout layInit;
    @BindView(R.id.iv_travel_remind)
    ImageView ivTravelRemind;

    /**
     * Filled by visitTripNew before createPresenter runs; createPresenter dereferences it with no
     * null check.
     */
    TripPresenter presenter;

    private AMap aMap;
    /**
     * 0 is written before route planning, and setTipInfo only acts on 1 or 2, so a search result
     * that arrives while it is 0 changes neither point.
     */
    private int pickTarget; // 1搜索起点获取 2搜索终点获取
    /**
     * Route endpoints kept paired with the two TextViews; swapPoints and setTipInfo always update
     * the bean and its label together.
     */
    private SearchPointBean startPoint;
    private SearchPointBean endPoint;
    /**
     * Set by showCollections; null means no home or company is saved, which makes the matching
     * shortcut show a prompt dialog instead of planning a route.
     */
    private stationCollect homeCollect;
    private stationCollect companyCollect;
    /**
     * Latest located point from showLocation; it becomes startPoint only while no start is chosen
     * or the start still carries the my-location label.
     */
    private SearchPointBean searchPoint;

    @Override
    public void initBeforeLayout() {
        // Injection happens here and again in initInject. presenter must be set before
        // createPresenter uses it.
        getComponent(ActivityVisitor.class).visitTripNew(this);
    }

    @Override
    public void handleArguments(Bundle savedInstanceState) {
        getComponent(ActivityVisitor.class).visitTripNew(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Binds this fragment as the presenter's view so the presenter's results come back through
        // the show methods below.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trip_new;
    }

    /**
     * The bottom sheet is set up first. The map is taken from the bound MapView only once.
     * LOCATION_TYPE_LOCATE locates and moves the camera a single time instead of following, and
     * both circle colours are transparent so only the custom icon is drawn.
     */
    @Override
    public void initViews(View view) {
        initScrollLayout();
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.travel_position));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnMyLocationChangeListener(this);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }

    @Override
    public void loadData() {
        // Creates the Bluetooth helpers here, so bleScanner stays null until loadData has run.
        // Collections are fetched only for a logged-in user, because only the home and company
        // shortcuts use them.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The MapView must get onCreate with the saved state before it can draw;
        // onSaveInstanceState and onDestroyView pass on the remaining lifecycle calls.
        mMapView.onCreate(savedInstanceState);
    }

    /**
     * Each time this runs, the map resumes and the banner turns every 3000 ms. Location, notices
     * and, when logged in, collections are fetched again, so changes made on other screens show up
     * on return.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        mMapView.onResume();
        slideImageView.startTurning(3000L);
        presenter.locate();
        presenter.loadNotices();
        if (AppUserInfoUitl.getInstance().isLogin()) {
            presenter.loadCollections();
        }
    }

    /**
     * Undoes what becoming visible started: map, banner auto-turn, both countdown timers and the
     * BLE scan, which scanLeDevice with false stops. It then releases subscriptions. Any exception
     * thrown in these steps is caught and ignored, so hiding the page goes on.
     */
    @Override
    public void onHide() {
        super.onHide();
        try {
            mMapView.onPause();
            slideImageView.stopTurning();
            mMapView.onPause();
            TimeCountUtil.cancel();
            TimeIntervalUtil.cancel();
            bleScanner.scanLeDevice(-1, false);
            releaseDisposables();
        } catch (Exception e) {
        }
    }

    /**
     * Reports the page start or end to the analytics agent under the name "trip" as the fragment
     * is shown or hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            MobclickAgent.onPageEnd("trip");
        } else {
            MobclickAgent.onPageStart("trip");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @OnClick({R.id.iv_travel_remind, R.id.img_change_pos, R.id.tv_end_pos, R.id.tv_start_pos, R.id.img_station, R.id.img_line,
            R.id.img_choice_toilet, R.id.img_search, R.id.btn_plan_route, R.id.img_home, R.id.img_company, R.id.btn_driver})
    void onClick(View view) {
        // One handler for every bound view, dispatched on the view id.
        switch (view.getId()) {
            case R.id.iv_travel_remind:
                // Opening the trip reminder needs a login; otherwise the login screen opens
                // instead.
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    IntentNavigator.openTripRemind(activity);
                } else {
                    IntentNavigator.openLogin(activity);
                }
                break;
            case R.id.img_change_pos:
                swapPoints();
                break;
            case R.id.img_station:// 站点
                IntentNavigator.openChoiceStation(activity, "station");
                break;
            case R.id.img_line:// 线路
                IntentNavigator.openLineList((Context) activity);
                break;
            case R.id.img_choice_toilet:// 厕所
                IntentNavigator.openChoiceStation(activity, "toilet");
                break;
            case R.id.img_search:// 搜索语音
                IntentNavigator.openVoiceSearch(activity);
                break;
            case R.id.btn_plan_route://路线规划
                pickTarget = 0;
                planRoute();
                break;
            case R.id.img_home://去往家的规划
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    // With no saved home, the dialog's action opens the collection screen so one
                    // can be set. A logged-out user is offered login instead; the company branch
                    // below works the same way.
                    if (homeCollect == null) {
                        new MessageDialog(activity, getString(R.string.my_collect_no_text), String.format(getString(R.string.set_tip), getString(R.string.my_home_label)), true, () -> {
                            IntentNavigator.openCollection(activity);
                        }).show();
                    } else {
                        pickTarget = 0;
                        planRouteToCollect(homeCollect);
                    }
                } else {
                    new MessageDialog(activity, getString(R.string.my_collect_no_text), getString(R.string.set_tip_login), true, () -> {
                        IntentNavigator.openLogin(activity);
                    }).show();
                }
                break;
            case R.id.img_company://去往公司的规划
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    if (companyCollect == null) {
                        new MessageDialog(activity, getString(R.string.my_collect_no_text), String.format(getString(R.string.set_tip), getString(R.string.my_company_label)), true, () -> {
                            IntentNavigator.openCollection(activity);
                        }).show();
                    } else {
                        pickTarget = 0;
                        planRouteToCollect(companyCollect);
                    }
                } else {
                    new MessageDialog(activity, getString(R.string.my_collect_no_text), getString(R.string.set_tip_login), true, () -> {
                        IntentNavigator.openLogin(activity);
                    }).show();
                }
                break;
            case R.id.tv_start_pos://起点搜索
                // Both fields open the same search with keyword "0001"; only pickTarget tells
                // setTipInfo which field the result belongs to.
                pickTarget = 1;
                IntentNavigator.openStationSearch(activity,"0001");
                break;
            case R.id.tv_end_pos://终点搜索
                pickTarget = 2;
                IntentNavigator.openStationSearch(activity,"0001");
                break;
            case R.id.btn_driver:// 司机视角
                MobUtil.tripToDriverView(activity, "出行司机视角");
                // Clears the previous run's codes, beacon list and pushed flag so a new run can
                // report beacons and open a train again. When Bluetooth is off, the system enable
                // dialog is shown with request code 1313 and no scan or countdown starts.
                if (isBluetoothEnabled()) {
                    deviceCodes = "";
                    deviceDescList.clear();
                    trainPushed = false;
                    requestLocationPermission();
                    // The countdown starts at once, even while the permission request is still
                    // pending, so its time counts from the tap.
                    startScanCountdown();
                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1313);
                }
                break;
        }
    }

    /**
     * BLE scan results need a location permission from Android 6.0 (M) on, so there the scan
     * starts only once coarse location is granted. On a denial no scan runs, and the countdown
     * ends by opening the fallback screen.
     */
    private void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions permissions = new RxPermissions(activity);
            permissions.request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(aBoolean -> {
                if (aBoolean) {
                    startBleScan();
                }
            });
        } else {
            startBleScan();
        }
    }

    /**
     * Set by showBluetoothPosition after a train screen opens. It blocks further train screens in
     * the same run and tells the countdown not to open the fallback screen.
     */
    boolean trainPushed = false;

    private void startBleScan() {
        boolean bluetoothOn = bluetoothUtils.isBluetoothOn();
        boolean bluetoothLESupported = bluetoothUtils.isBluetoothLeSupported();
        // The store is cleared first so beacons from an earlier run are not counted again.
        deviceStore.clear();
        bluetoothUtils.askUserToEnableBluetoothIfNeeded();
        // The scan runs for 10000 ms only when Bluetooth is on and BLE is supported. Loading is
        // shown either way and is hidden later by the countdown or by a found train.
        if (bluetoothOn && bluetoothLESupported) {
            bleScanner.scanLeDevice(10000, true);
        }
        showLoading();
    }

    public void startScanCountdown() {
        // Cancels any earlier countdown so only one is running. When the count of 10 completes, it
        // stops the scan and hides loading, and it opens the fallback screen only if no train was
        // found.
        TimeIntervalUtil.cancel();
        TimeIntervalUtil.timeCount(10, new TimeIntervalUtil.CompleteListener() {
            @Override
            public void onComplete() {
                bleScanner.scanLeDevice(-1, false);
                hideLoading();
                if (!trainPushed) {
                    IntentNavigator.openBlueOutImage(activity);
                }
            }
        });
    }

    /**
     * Reads the adapter state directly. A missing manager or adapter, as on a device without
     * Bluetooth, counts as off, and so does any state other than STATE_ON, such as turning on.
     */
    private boolean isBluetoothEnabled() {
        final BluetoothManager bluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            LogUtil.e("BluetoothManager is null");
            return false;
        }

        final BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            LogUtil.e("BluetoothAdapter is null");
            return false;
        }
        return bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON;
    }

    /**
     * 交换两个点位的位置
     */
    private void swapPoints() {
        String startNode = mTvStartPos.getText().toString();
        String endNode = tvEndPos.getText().toString();
        // Equal labels, both empty included, mean there is nothing to swap, so the points stay as
        // they are.
        if (TextUtils.equals(startNode, endNode)) {
            return;
        }
        // Beans and labels are swapped together so each field keeps its matching point; a null
        // point is swapped as it is.
        SearchPointBean start = startPoint;
        SearchPointBean end = endPoint;
        mTvStartPos.setText(endNode);
        tvEndPos.setText(startNode);
        startPoint = end;
        endPoint = start;
    }

    /**
     * The 80 ms delay lets layout finish so layInit has a measured height. maxOffset is that
     * height plus 55 dp, the minimum offset is the screen height minus maxOffset, and the sheet
     * then opens. An offset listener, when one is set, gets the sheet's top plus layTop's height.
     * Example at 3x density: screen 2000, layInit 600 and 55 dp = 165 give maxOffset 765 and
     * minimum offset 1235.
     */
    public void initScrollLayout() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (layInit != null && mScrollLayout != null) {
                        maxOffset = layInit.getHeight() + DensityUtil2.dip2px(activity, 55.0F);
                        mScrollLayout.setMaxOffset(maxOffset);
                        mScrollLayout.setMinOffset(ScreenUtils.getScreenHeight((Context) activity) - maxOffset);
                        mScrollLayout.setToOpen();
                        if (offsetListener != null) {
                            offsetListener.onOffsetChanged(ScreenUtils.getScreenHeight((Context) activity) - maxOffset + layTop.getHeight());
                        }
                    }
                } catch (Exception e) {

                }
            }
        }, 80);
        // Makes the sheet's own background fully transparent.
        mScrollLayout.getBackground().setAlpha(0);
        mScrollLayout.setOnScrollYListener(new ScrollLayout.OnScrollYListener() {
            @Override
            public void onScrollY(int y) {
                // The first non-zero y of a drag becomes the reference; onScrollFinished resets it
                // to 0 so the next drag takes a fresh one.
                if (initialScrollY == 0 && y != 0) {
                    initialScrollY = y;
                }
                FrameLayout.LayoutParams imageLayoutParams = (FrameLayout.LayoutParams) ivAllLine.getLayoutParams();
                // Each callback adds a third of the distance from the reference to the current
                // margin, so the shift builds up over a drag. The result is capped at 30 dp above
                // and -350 px below. Example: reference 1200 and y 1140 add 20 px.
                imageLayoutParams.topMargin = imageLayoutParams.topMargin + (initialScrollY - y) / 3;
                if (imageLayoutParams.topMargin >= DensityUtil2.dip2px(activity, 30.0F)) {
                    imageLayoutParams.topMargin = DensityUtil2.dip2px(activity, 30.0F);
                }
                if (imageLayoutParams.topMargin < -350) {
                    imageLayoutParams.topMargin = -350;
                }
                if (imageLayoutParams.topMargin != 0) {
                    ivAllLine.setLayoutParams(imageLayoutParams);
                }
            }
        });
        mScrollLayout.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
            @Override
            public void onScrollProgressChanged(float currentY) {

            }

            @Override
            public void onChildScroll(int y) {

            }

            @Override
            public void onScrollFinished(ScrollLayout.Status status) {
                initialScrollY = 0;
            }
        });

    }

    /**
     * initialScrollY is the drag reference used by onScrollY; maxOffset is computed in
     * initScrollLayout's delayed step.
     */
    private int initialScrollY;
    private int maxOffset;

    /**
     * Receives a vertical pixel position, measured after the sheet's first layout, at which the
     * sheet content begins.
     */
    public interface OffsetListener {
        void onOffsetChanged(int position);
    }

    private OffsetListener offsetListener;

    @Override
    public void onMyLocationChange(Location location) {
        // Turning the location layer off right after a fix means this handler does not keep
        // firing. A fixed, flat marker with the travel icon then stands in for the location dot.
        aMap.setMyLocationEnabled(false);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(location.getLatitude(), location.getLongitude()));
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.travel_position)));
        markerOptions.setFlat(true);
        aMap.addMarker(markerOptions);
        // After 1000 ms the camera zooms to level 17, then scrolls down by 130 dp so the located
        // point appears higher, above the sheet. The null checks skip the move if the map or
        // activity is gone by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (aMap != null && activity != null) {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                    aMap.moveCamera(CameraUpdateFactory.scrollBy(0, DensityUtil2.dip2px(activity, 130.0F)));
                }
            }
        }, 1000);

    }

    private BluetoothUtils bluetoothUtils;
    private BluetoothLeScanner bleScanner;
    private BluetoothLeDeviceStore deviceStore;
    /**
     * deviceDescList gathers kept beacons for one driver-view run; deviceCodes lists their codes,
     * each followed by a comma, and is used to skip duplicates.
     */
    List<DeviceDesc> deviceDescList = new ArrayList<>();
    String deviceCodes = "";
    /**
     * Runs for each advertisement received. The device is added to the store and the whole stored
     * list is walked again, so each callback checks every device seen so far.
     */
    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            BluetoothLeDevice bluetoothLeDevice = new BluetoothLeDevice(device, rssi, scanRecord, System.currentTimeMillis());
            deviceStore.addDevice(bluetoothLeDevice);
            List<BluetoothLeDevice> list = deviceStore.getDeviceList();
            for (BluetoothLeDevice bleDevice : list) {
                if (BeaconUtils.getBeaconType(bleDevice) == BeaconType.IBEACON) {
                    IBeaconDevice beaconDevice = new IBeaconDevice(bleDevice);
                    // Only iBeacons with this one UUID are kept; any other device is ignored.
                    if (beaconDevice.getUUID().toUpperCase().equals("FDA50693-A4E2-4FB1-AFCF-C6EB07647825")) {
                        // A code is UUID|major|minor. Putting a comma before the list and
                        // searching for ",code," matches whole entries only. Example: ",U|1|2,"
                        // contains ",U|1|2," so that beacon is skipped, while ",U|1|20," is not
                        // found and U|1|20 is added.
                        if (TextUtils.isEmpty(deviceCodes) || !("," + deviceCodes).contains("," + beaconDevice.getUUID().toUpperCase() + "|" + beaconDevice.getMajor() + "|" + beaconDevice.getMinor() + ",")) {
                            DeviceDesc deviceDesc = new DeviceDesc("2", "", beaconDevice.getUUID().toUpperCase() + "|" + beaconDevice.getMajor() + "|" + beaconDevice.getMinor(), rssi + "");
                            deviceCodes = deviceCodes + deviceDesc.deviceCode + ",";
                            deviceDescList.add(deviceDesc);
                        }
                    }
                }

            }
            // Every callback with at least one kept beacon sorts the list by DeviceDesc's own
            // ordering and sends the whole list to the presenter again.
            if (deviceDescList.size() > 0) {
                Collections.sort(deviceDescList);
                presenter.locateByBluetooth(deviceDescList);
            }
        }
    };

    @Override
    public void showLocation(Tip tip) {
        // The position string is longitude, then latitude, separated by a comma. A start the user
        // picked is kept, while one still labelled as my location is refreshed.
        searchPoint = new SearchPointBean(tip.getName(), tip.getPoint().getLongitude() + "," + tip.getPoint().getLatitude());
        if (startPoint == null || startPoint.pointName.equals(getString(R.string.position_nav_text))) {
            startPoint = searchPoint;
        }
    }

    @Override
    public void showStationDetail(StationSimpleRsp rsp) {

    }

    @Override
    public void showCollections(ArrayList<stationCollect> list) {
        // Both are cleared first so a deleted home or company does not linger. If the list holds
        // more than one of a kind, the last one wins; a null list leaves both null.
        homeCollect = null;
        companyCollect = null;
        if (list != null) {
            for (stationCollect collect : list) {
                if (TextUtils.equals("01", collect.collectFlag)) {//collectFlag="01"家,"02"公司
                    homeCollect = collect;
                } else if (TextUtils.equals("02", collect.collectFlag)) {
                    companyCollect = collect;
                }
            }
        }
    }

    @Override
    public void showCollected(String sourceId, String stationName) {

    }

    @Override
    public void showCollectCancelled(String sourceId) {

    }

    @Override
    public void onError(String eroor) {

    }

    @Override
    public void showBanners(List<BannerAd> bannerAdList) {
        // An empty list leaves the banner as it was. A click prefers clickUrl, opening a web page
        // and logging the click to two analytics helpers; otherwise tinyContent is shown as a
        // local HTML page. The banner loops only when it has more than one image.
        if (bannerAdList.size() > 0) {
            slideImageView.setVisibility(View.VISIBLE);
            List<String> networkImages = new ArrayList<>();
            for (BannerAd bannerAd : bannerAdList) {
                networkImages.add(bannerAd.imageUrl);
            }
            // Each page uses a circular network-image holder, fed from the URL list in the same
            // order as bannerAdList.
            slideImageView.setPages(
                    new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {

                        @Override
                        public Object createHolder() {
                            return createCircleHolder();
                        }

                        public NetworkImageViewCircleHolder createCircleHolder() {
                            return new NetworkImageViewCircleHolder();
                        }

                    }, networkImages)
                    .setPageIndicator(new int[]{R.drawable.banner_normal, R.drawable.banner_position})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(position -> {
                        if (!TextUtils.isEmpty(bannerAdList.get(position).clickUrl)) {
                            IntentNavigator.openH5Page(activity, bannerAdList.get(position).title, bannerAdList.get(position).clickUrl);
                            MobUtil.onTripEvent(activity, bannerAdList.get(position).title);
                            JiCeUtil.getInstance().clickStatistics(activity, bannerAdList.get(position));
                        } else if (!TextUtils.isEmpty(bannerAdList.get(position).tinyContent)) {
                            HtmlBean htmlBean = new HtmlBean(bannerAdList.get(position).tinyTitle, bannerAdList.get(position).tinyContent);
                            IntentNavigator.openHtmlPage(activity, htmlBean);
                        }
                    })
                    .setCanLoop(networkImages.size() > 1);
        }
    }

    @Override
    public void showBottomBanners(final List<BannerAd> bannerAdList) {
        // Only the first ad is shown; a null or empty list leaves the view as it was. Its click
        // does nothing when clickUrl is empty.
        if (bannerAdList != null && bannerAdList.size() > 0) {
            ivAdvertBottom.setVisibility(View.VISIBLE);
            ImageLoader2.load(this.activity, ivAdvertBottom, bannerAdList.get(0).imageUrl);
            ivAdvertBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(bannerAdList.get(0).clickUrl)) {
                        MobUtil.onTripBottomEvent(activity, bannerAdList.get(0).title);
                        JiCeUtil.getInstance().clickStatistics(activity, bannerAdList.get(0));
                        IntentNavigator.openH5Page(activity, "", bannerAdList.get(0).clickUrl);
                    }
                }
            });
        }
        // Runs whether or not an ad was shown. After 100 ms, once layTrip is measured, the sheet's
        // minimum offset becomes the screen height minus layTrip's height and 55 dp, with a floor
        // of 15 dp. Example: screen 2000, layTrip 1200 and 165 px give 635; a layTrip of 1900
        // gives -65, which is raised to 15 dp. Whichever of this and initScrollLayout runs last
        // decides the minimum offset.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (layTrip != null) {
                        int mCanScrollHeight = ScreenUtils.getScreenHeight((Context) activity) - layTrip.getHeight() - DensityUtil2.dip2px(activity, 55.0F);
                        if (mCanScrollHeight < DensityUtil2.dip2px(activity, 15.0F)) {
                            mCanScrollHeight = DensityUtil2.dip2px(activity, 15.0F);
                        }
                        mScrollLayout.setMinOffset(mCanScrollHeight);
                    }
                } catch (Exception e) {

                }
            }
        }, 100);
    }

    @Override
    public void showNotices(ArrayList<Notice> nList) {
        // All remarks are joined, each followed by four spaces and a newline, into the scrolling
        // text. Tapping the notice frame shows that same text in a dialog. A null or empty list
        // hides the text, the red dot and the frame.
        if (nList != null && nList.size() != 0) {
            StringBuffer sb = new StringBuffer();
            for (Notice notice : nList) {
                sb.append(notice.remark).append("    \n");
            }
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText(sb.toString());
            ivRed.setVisibility(View.VISIBLE);
            flNotice.setVisibility(View.VISIBLE);
            flNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new RunInfoDialog(activity, tvNotice.getText().toString()).show();
                }
            });
        } else {
            tvNotice.setVisibility(View.GONE);
            ivRed.setVisibility(View.GONE);
            flNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBluetoothPosition(PositionRsp positionRsp) {
        // A train is recognised only by a non-empty trainGroupId. Other responses leave the scan
        // and loading running until the countdown ends.
        TrainDetail trainDetail = new TrainDetail();
        trainDetail.trainGroupId = positionRsp.trainGroupId;
        if (trainDetail != null && !TextUtils.isEmpty(trainDetail.trainGroupId)) {
            hideLoading();
            bleScanner.scanLeDevice(-1, false);
            Bundle bundle = new Bundle();
            bundle.putSerializable("trainDetail", trainDetail);
            bundle.putString("trainCarriageId", positionRsp.trainCarriageId);
            // The scanner can report several times in one run, so only the first hit opens the
            // train screen with the carriage id. Later hits just stop the scan again.
            if (!trainPushed) {
                IntentNavigator.openTrainDetailNew(activity, bundle);
            }
            trainPushed = true;
        }
    }

    /**
     * Delivered on the main thread. Only keyword "0001", the one this fragment passes to the
     * station search, is handled, so results meant for other screens are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTipInfo(EventModels.SearchResult searchType) {
        if (TextUtils.equals("0001", searchType.keyword)) {
            if (searchType.fromHistory){//从历史记录选中的，修改成-我的位置
                searchType.point.pointName = getString(R.string.position_nav_text);
            }
            // When pickTarget is 0 the result leaves both points unchanged.
            if (pickTarget == 1) {
                startPoint = searchType.point;
                mTvStartPos.setText(startPoint.pointName);
            } else if (pickTarget == 2) {
                endPoint = searchType.point;
                tvEndPos.setText(endPoint.pointName);
            }
        }
    }

    private void planRouteToCollect(stationCollect collect) {
        // The start is normally the located point filled in by showLocation; without it a message
        // asks the user to turn on GPS.
        if (startPoint != null) {
            RoutePlaningReq param = new RoutePlaningReq(startPoint.pointName, startPoint.pointPosition, collect.collectName, collect.location);
            IntentNavigator.openRoutePlan((Context) activity, param);
        } else {
            showMsg("请打开gps获取当前位置");
        }
    }

    private void planRoute() {
        // Both points must exist. The labels, not the beans, are then compared, so two different
        // places with the same name are rejected too.
        if (startPoint != null && endPoint != null) {
            String startName = mTvStartPos.getText().toString();
            String endName = tvEndPos.getText().toString();
            if (TextUtils.equals(startName, endName)) {
                ToastUtil.show(getString(R.string.plan_route_err_tip));
            } else {
                RoutePlaningReq param = new RoutePlaningReq(startPoint.pointName, startPoint.pointPosition, endPoint.pointName, endPoint.pointPosition);
                IntentNavigator.openRoutePlan((Context) activity, param);
            }
        } else {
            ToastUtil.show(getString(R.string.plan_route_empty_tip));
        }
    }

}
