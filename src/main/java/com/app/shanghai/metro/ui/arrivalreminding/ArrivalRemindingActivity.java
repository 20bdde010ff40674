/*
 * Shows one metro line as a horizontal strip of stations, marks the selected station, places the
 * trains reported for the chosen direction on that strip, and lists the nearest arriving trains
 * with their timetable and carriage crowding. The injected presenter answers through the view
 * callbacks, and each callback stores its result in a field and redraws from shared state: the
 * station list, the selected station name and number, and the direction flag (1 or 2). Until
 * showStations has stored the station list, the redraw methods do nothing. A second path scans for
 * iBeacons with one fixed UUID and sends the sorted beacon list to the presenter. When a train
 * position comes back, it opens the train detail screen, and a ten-step countdown ends the scan.
 */
package com.app.shanghai.metro.ui.arrivalreminding;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.bluetoothlib.device.BluetoothLeDevice;
import com.app.shanghai.library.bluetoothlib.device.beacon.BeaconType;
import com.app.shanghai.library.bluetoothlib.device.beacon.BeaconUtils;
import com.app.shanghai.library.bluetoothlib.device.beacon.ibeacon.IBeaconDevice;
import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.input.DeviceDesc;
import com.app.shanghai.metro.output.DirectionData;
import com.app.shanghai.metro.output.FirstLastTimeModel;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.PositionRsp;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationFirstLastModel;
import com.app.shanghai.metro.output.StationModel;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.output.StationTrainFreeRspModel;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.output.TrainRunTimeDetail;
import com.app.shanghai.metro.ui.arrivalreminding.dialog.RunInfoDialog;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.CarriageViewNew;
import com.app.shanghai.metro.ui.arrivalreminding.view.ArrivalTimeView;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.utils.TimeIntervalUtil;
import com.app.shanghai.metro.utils.blueutil.BluetoothLeDeviceStore;
import com.app.shanghai.metro.utils.blueutil.BluetoothLeScanner;
import com.app.shanghai.metro.utils.blueutil.BluetoothUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ArrivalRemindingActivity extends BaseActivity implements ArrivalRemindingContract.ArrivalRemindingView {
    /**
     * Filled by initInjector, then attached to this view in setPresenter. Every data request goes
     * through it, and its answers come back through the show* methods below.
     */
    @Inject
    ArrivalRemindingPresenter presenter;
    //
    @BindView(R.id.arrival_view)
    ArrivalTimeView arrivalView;
    @BindView(R.id.recy_line)
    RecyclerView recyLine;
    @BindView(R.id.carriage_view_new)
    CarriageViewNew carriageViewNew;
    //
    private String lineNo;
    private String stationName;
    private String stationNo;
    /**
     * Only 1 and 2 are used. With 1 the code reads the down-direction train and crowding data, and
     * with anything else the up-direction data. initView turns a missing or 0 value into 2, and
     * the switch button flips between the two.
     */
    private int direction = 2;
    //
    @BindView(R.id.tv_notice)
    ScrollTextView tvNotice;
    @BindView(R.id.tv_current_station)
    TextView tvCurrentStation;

    @BindView(R.id.lay_first_time)
    LinearLayout layFirstTime;
    @BindView(R.id.tv_start_name)
    TextView tvStartName;
    @BindView(R.id.tv_end_name)
    TextView tvEndName;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.lay_top)
    LinearLayout layTop;
    @BindView(R.id.fm_down)
    FrameLayout fmDown;
    @BindView(R.id.lay_tips)
    LinearLayout layTips;
    @BindView(R.id.lay_blue_tips)
    LinearLayout layBlueTips;
    private RunInfoDialog runInfoDialog;
    /**
     * Counts direction switches on line "04". Each switch passes it to presenter.rotateStations
     * and then increments it, so the presenter can tell how many rotations have already been
     * applied.
     */
    private int rotateCount = 0;
    //
    private List<TrainDetail> arrivingTrains;
    private ArrivalMultipleItemAdapter itemAdapter;
    private ArrayList<Station> stations;
    /**
     * Index in stations of the selected station, or -1 when refreshStationState finds no match. It
     * scrolls the strip so that the selected station appears about two items in from the left.
     */
    private int locationIndex;
    /**
     * Comma-terminated list of station numbers in the order the presenter delivered them, built
     * before any reversal or loop-marker insertion. For stations 0101 and 0102 it reads
     * "0101,0102,". It is passed to arrivalView with each update.
     */
    private String stationCodes = "";

    //

    private TrainRunTimeDetail runTimeDetail;
    //
    private BluetoothUtils bluetoothUtils;
    /**
     * Created in initData with leScanCallback. Scans are started by startBleScan and turned off by
     * the countdown, by showPosition and by onDestroy.
     */
    private BluetoothLeScanner bleScanner;
    private BluetoothLeDeviceStore deviceStore;

    /**
     * Set by showPosition when a train is located. It stops the detail screen from opening a
     * second time for the same try and keeps the no-match dialog hidden when the countdown ends.
     * The try button clears it.
     */
    boolean trainFound = false;

    /**
     * Beacons collected during the current try, and deviceCodes holds their keys. Both grow across
     * scan callbacks and are cleared only when the try button starts a new attempt.
     */
    List<DeviceDesc> deviceDescs = new ArrayList<>();
    String deviceCodes = "";

    /**
     * Runs on each BLE advertisement. It adds the device to deviceStore and then walks the whole
     * stored list, not only the new device. Because of that walk, already-recorded beacons must be
     * skipped by key, or they would be appended again on every callback.
     */
    private final BluetoothAdapter.LeScanCallback leScanCallback =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, final int rssi,
                        final byte[] scanRecord) {
                    BluetoothLeDevice deviceLe = new BluetoothLeDevice(device, rssi, scanRecord,
                            System.currentTimeMillis());
                    deviceStore.addDevice(deviceLe);
                    List<BluetoothLeDevice> deviceList = deviceStore.getDeviceList();
                    for (BluetoothLeDevice device1 : deviceList) {
                        // Only iBeacon-format advertisements are considered. The UUID is
                        // upper-cased before the comparison, so a lower-case advertisement still
                        // matches the constant.
                        if (BeaconUtils.getBeaconType(device1) == BeaconType.IBEACON) {//IBeacon
                            IBeaconDevice iBeaconDevice = new IBeaconDevice(device1);
                            if (iBeaconDevice.getUuid()
                                    .toUpperCase()
                                    .equals("FDA50693-A4E2-4FB1-AFCF-C6EB07647825")) {
                                // The condition reduces to "deviceCodes is non-empty and already
                                // holds this key". On the first beacon deviceCodes is empty, so
                                // the beacon is recorded. If a later callback sees "UUID|5|7"
                                // while deviceCodes already holds "UUID|5|7,", that beacon is
                                // skipped.
                                if (!(TextUtils.isEmpty(deviceCodes) ||
                                        !deviceCodes.contains(iBeaconDevice.getUuid()
                                                .toUpperCase() + "|" + iBeaconDevice.getMajor()
                                                + "|" + iBeaconDevice.getMinor() + ","))) {
                                    continue;
                                }
                                // The key passed here has the form upper-case UUID, major and
                                // minor joined by "|". The same string, plus a comma, is appended
                                // to deviceCodes. The signal strength is stored as text.
                                DeviceDesc deviceDesc = new DeviceDesc("2", "", iBeaconDevice.getUuid()
                                        .toUpperCase() + "|" + iBeaconDevice.getMajor() + "|" + iBeaconDevice
                                        .getMinor(), rssi + "");
                                // The key is kept with a trailing comma, so deviceCodes grows as
                                // "A|1|2,B|3|4,". The check above looks for the key with its
                                // comma, so a key that begins another one does not match it.
                                deviceCodes = deviceCodes + deviceDesc.deviceCode + ",";
                                deviceDescs.add(deviceDesc);
                            }
                        }
                    }
                    // After every callback that leaves at least one beacon recorded, the whole
                    // list is sorted with DeviceDesc's natural ordering and sent again. The
                    // presenter therefore receives repeated queries for as long as the scan keeps
                    // reporting devices.
                    if (deviceDescs.size() > 0) {
                        Collections.sort(deviceDescs);
                        presenter.queryTrainPosition(deviceDescs);
                    }
                }
            };

    @Override
    public int getContentLayout() {
        return R.layout.activity_arrivel_remind;
    }

    @Override
    public void initInjector() {
        // Fills the injected presenter field. setPresenter dereferences that field, so it must
        // already be set by the time setPresenter runs.
        getDataServiceComponent().visitArrivalReminding(this);
    }

    @Override
    public void setActionBar() {
        // The right-hand action opens the running-detail screen for the line stored in lineNo when
        // it is tapped. The value is read at tap time, after initView has set it.
        setActivityRight(getString(R.string.running_reminding), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openRunningDetailById(ArrivalRemindingActivity.this, lineNo);
            }
        });
    }

    @Override
    public BasePresenter setPresenter() {
        // The presenter is attached before it is returned, so its callbacks can reach this
        // activity's show* methods.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // Reads the launch extras. Bundle.getInt returns 0 for a missing "upOrDown" key, and the
        // check below maps that 0 to direction 2.
        Bundle bundle = (Bundle) IntentNavigator.getBundleExtra(this);
        lineNo = bundle.getString("lineNo");
        stationName = bundle.getString("stName");
        direction = bundle.getInt("upOrDown");
        stationNo = bundle.getString("stNo");
        if (direction == 0) {
            direction = 2;
        }
        setActivityTitle(ResourceUtils.getLineName(lineNo));
        // The adapter starts with an empty list. showStations replaces the list once the presenter
        // delivers stations, and the adapter is given the starting direction and line.
        itemAdapter = new ArrivalMultipleItemAdapter(new ArrayList<Station>(), direction, lineNo);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Any child click hides the tip overlay first. The raw view ids are then split into
        // groups: one group opens the train detail screen with the TrainDetail stored in the
        // view's tag, and the other groups make the tapped item the selected station.
        itemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                layTips.setVisibility(View.GONE);
                switch (view.getId()) {
                case 604963955:
                case 604963956:
                case 604963968:
                case 604963983:
                case 604963984:
                    // The view's tag is cast to TrainDetail, so a view in this group must carry a
                    // TrainDetail tag. The detail screen receives the line and the current
                    // direction along with it.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("trainDetail", (TrainDetail) view.getTag());
                    bundle.putString("lineNo", lineNo);
                    bundle.putInt("upOrDown", direction);
                    IntentNavigator.openTrainDetailNew(ArrivalRemindingActivity.this, bundle);
                    MobUtil.lineDdetailTrainToDriverView(ArrivalRemindingActivity.this, "线路详情点小车进入司机视角入口");
                    break;
                case 604963973:
                case 604963977:
                case 604963987:
                    // These ids select the item's lower (downStation) entry. The name comes from
                    // downStation while the number comes from the item itself. The strip is
                    // redrawn without scrolling, and the run times and station info are requested
                    // again for the new name.
                    stationName = ((Station) adapter.getData().get(position)).downStation.stName;
                    stationNo = ((Station) adapter.getData().get(position)).stNo;
                    refreshStationState(false);
                    presenter.getRunTimeAndFree(stationName);
                    presenter.getStationInfo(stationName);
                    break;
                case 604963219:
                case 604963958:
                case 604963966:
                case 604963969:
                case 604963971:
                case 604963979:
                case 604963985:
                    // These ids select the item's main entry. Name and number both come from the
                    // Station at that position, and the same refresh steps follow as for the lower
                    // entry.
                    stationName = ((Station) adapter.getData().get(position)).stName;
                    stationNo = ((Station) adapter.getData().get(position)).stNo;
                    refreshStationState(false);
                    presenter.getRunTimeAndFree(stationName);
                    presenter.getStationInfo(stationName);
                    break;
                case 604963965:
                case 604963975:
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("trainDetail", (Serializable) view.getTag());
                    bundle2.putString("lineNo", lineNo);
                    bundle2.putInt("upOrDown", direction);
                    IntentNavigator.openTrainDetailNew(ArrivalRemindingActivity.this, bundle2);
                    MobUtil.lineDdetailTrainToDriverView(ArrivalRemindingActivity.this, "线路详情点小车进入司机视角入口");
                    break;
                default:
                    break;
                }
            }
        });
        recyLine.setLayoutManager(layoutManager);
        recyLine.setAdapter(itemAdapter);
        // Runs 50 ms later on the main thread, after initView has returned, so
        // arrivalView.getTop() is read after this setup work. The one-time tip overlay is shown
        // only while the preference keyed by this class's name still reads 0. Writing 1 afterwards
        // keeps it from showing again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SharePreferenceUtils.getInt(ArrivalRemindingActivity.class.toString())
                        == 0) {
                    layTips.setVisibility(View.VISIBLE);
                    int top = arrivalView.getTop();
                    LinearLayout.LayoutParams layoutParams =
                            (LinearLayout.LayoutParams) fmDown.getLayoutParams();
                    LinearLayout.LayoutParams layoutParamsTop =
                            (LinearLayout.LayoutParams) layTop.getLayoutParams();
                    // Lines the overlay's top part up with arrivalView's top. The lower part is
                    // then offset by a fixed dp amount that depends on the line.
                    layoutParamsTop.topMargin = top;
                    layTop.setLayoutParams(layoutParamsTop);
                    // Line "04" uses a 45 dp offset for the lower overlay part, and every other
                    // line uses 75 dp.
                    if (lineNo.equals("04")) {
                        layoutParams.topMargin = DensityUtil2.dp2px(ArrivalRemindingActivity.this,
                                45);
                    } else {
                        layoutParams.topMargin = DensityUtil2.dp2px(ArrivalRemindingActivity.this,
                                75);
                    }
                    fmDown.setLayoutParams(layoutParams);
                    SharePreferenceUtils.putInt(ArrivalRemindingActivity.class.toString(), 1);
                }
            }
        }, 50);
    }

    @Override
    public void initData() {
        // Gives arrivalView a reference to the carriage view, which the selection listener below
        // also shows and hides.
        arrivalView.setCarriageViewNew(carriageViewNew);
        // deviceStore, bluetoothUtils and bleScanner must exist before any scan starts.
        // leScanCallback writes to deviceStore, and startBleScan and the countdown use the other
        // two.
        deviceStore = new BluetoothLeDeviceStore();
        bluetoothUtils = new BluetoothUtils(this);
        bleScanner = new BluetoothLeScanner(leScanCallback, bluetoothUtils);
        // Built once and reused. The countdown shows it when a try ends without a located train.
        messageDialog = new MessageDialog(this, getString(R.string.message_wait_match), getString(R.string.message_string), false, null);
        // Starts the line and notice requests. The station list itself is requested in onStart,
        // and that request drives the rest of the screen.
        presenter.loadLineData();
        presenter.loadNotices();
        //
        arrivalView.setOnPageChangeListener(new ArrivalTimeView.DetailSelectListener() {
            @Override
            public void onDetailSelected(String trainGrouId, int trainDirection) {
                //刷新上面的车厢图
                try {
                    //上下行切换
                    if (trainDirection == 0) {
                        // With crowding data, direction 0 shows the carriage view and any other
                        // value makes it INVISIBLE, so it still keeps its space. Without data it
                        // is GONE in both cases.
                        if (carriageViewNew.hasDirectionData()) {
                            carriageViewNew.setVisibility(View.VISIBLE);
                        } else {
                            carriageViewNew.setVisibility(View.GONE);
                        }
                    } else {
                        if (carriageViewNew.hasDirectionData()) {
                            carriageViewNew.setVisibility(View.INVISIBLE);
                        } else {
                            carriageViewNew.setVisibility(View.GONE);
                        }
                    }

                    //
                    if (!TextUtils.isEmpty(trainGrouId)) {
                        // Finds the first station whose main or lower train has the selected group
                        // id and scrolls to the index before it, so one item to its left stays
                        // visible. If stations is still null, the exception is swallowed and
                        // nothing scrolls.
                        for (int i = 0; i < stations.size(); i++) {
                            if (stations.get(i).trainDetail != null) {
                                if (StringUtils.equals(trainGrouId,
                                        stations.get(i).trainDetail.trainGroupId)) {
                                    scrollToStation(i - 1);
                                    return;
                                }
                            }
                            if (stations.get(i).downStation != null && stations.get(i).downStation.trainDetail != null) {
                                if (StringUtils.equals(trainGrouId,
                                        stations.get(i).downStation.trainDetail.trainGroupId)) {
                                    scrollToStation(i - 1);
                                    return;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Moves the strip so that item pos ends up at the left edge. A negative pos, as from index 0
     * minus 1, is clamped to 0.
     */
    protected void scrollToStation(int pos) {
        try {
            if (pos < 0) {
                pos = 0;
            }
            android.support.v7.widget.LinearLayoutManager layoutManager =
                    (android.support.v7.widget.LinearLayoutManager) recyLine
                            .getLayoutManager();
            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastItemPosition = layoutManager.findLastVisibleItemPosition();
            // Three cases. At or left of the first visible item, or right of the last one,
            // smoothScrollToPosition brings the item into view. Inside the visible range, with
            // first visible 3, last 8 and pos 5, the child at index 2 is found and the strip
            // scrolls by that child's left edge so it lands at the start.
            if (pos <= firstItemPosition) {
                recyLine.smoothScrollToPosition(pos);
            } else if (pos <= lastItemPosition) {
                int movePosition = pos - firstItemPosition;
                if (movePosition >= 0 && movePosition < recyLine.getChildCount()) {
                    int moveLeft = recyLine.getChildAt(movePosition).getLeft();
                    recyLine.smoothScrollBy(moveLeft, 0);
                }
            } else {
                recyLine.smoothScrollToPosition(pos);
            }
        } catch (Exception e) {
        }
    }

    /**
     * On Android 6.0 and above, coarse location must be granted at runtime before a BLE scan
     * returns results. Scanning starts only on a grant, and a denial does nothing here, though the
     * caller's countdown still runs.
     */
    private void checkPermissionAndScan() { // 6.0以上进行Runtime的权限处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(granted -> {
                        if (granted) {
                            startBleScan();
                        }
                    });
        } else {
            startBleScan();
        }
    }

    /**
     * Reads the Bluetooth state before prompting, so a scan starts only if Bluetooth was already
     * on and BLE is supported. The store is cleared so devices from an earlier try are not walked
     * again. Loading is shown in every case and is hidden by the countdown or by showPosition.
     */
    private void startBleScan() {
        boolean isOpen = bluetoothUtils.isBluetoothOn();
        boolean isSupport = bluetoothUtils.isBluetoothLeSupported();
        deviceStore.clear();
        // 检查设备蓝牙支持状态
        bluetoothUtils.askUserToEnableBluetoothIfNeeded();
        if (isOpen && isSupport) {
            bleScanner.scanLeDevice(10000, true);
        }
        showLoading();
    }

    /**
     * Handles the direction switch, the tip overlay and the beacon try button.
     */
    @OnClick({R.id.lay_tips, R.id.iv_switch_direction, R.id.btn_try})
    void onClick(View view) {
        switch (view.getId()) {
        case R.id.iv_switch_direction:
            // Flips 1 to 2 and 2 to 1, and any other value becomes 1.
            if (direction == 1) {
                direction = 2;
            } else {
                direction = 1;
            }
            //刷新
            if (stations != null) {
                if (lineNo.equals("04")) {
                    presenter.rotateStations(stations, rotateCount);
                    rotateCount++;
                } else {
                    Collections.reverse(stations);
                }
            }
            //
            refreshStationState(true);
            // The order matters. Location marks are redrawn first, then trains are placed for the
            // new direction using the reordered list. The default station is picked only if none
            // is set, then the timetable is redrawn from the cached station info and run times are
            // fetched again.
            refreshTrains();
            selectDefaultStation();
            showFirstLastTimes();
            presenter.getRunTimeAndFree(stationName);
            break;
        case R.id.lay_tips:
            layTips.setVisibility(View.GONE);
            break;
        case R.id.btn_try:
            // Before a new try, the collected beacon keys, the list and trainFound are reset.
            // Without the reset, beacons from the last try would be skipped and a found train
            // would never reopen the detail screen. If Bluetooth is off, the system enable prompt
            // is shown, and onActivityResult continues the try.
            if (isBluetoothEnabled()) {
                deviceCodes = "";
                deviceDescs.clear();
                trainFound = false;
                checkPermissionAndScan();
                startScanCountdown();
            } else {
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1313);
            }
            MobUtil.lineDetailTryToDriverView(this, "线路详情点试一试进入司机视角入口");
            break;
        default:
            break;
        }
    }

    private MessageDialog messageDialog;

    /**
     * Cancels any running countdown so only one is pending. When it completes, the scan is turned
     * off and loading is hidden. The no-match dialog is shown only if no train was found and the
     * dialog is not already open.
     */
    public void startScanCountdown() {
        TimeIntervalUtil.cancel();
        TimeIntervalUtil.timeCount(10, new TimeIntervalUtil.CompleteListener() {
            @Override
            public void onComplete() {
                bleScanner.scanLeDevice(-1, false);
                hideLoading();
                if (!trainFound && !messageDialog.isShowing()) {
                    messageDialog.show();
                    messageDialog.setSureValue(getString(R.string.dialog_has_known));
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The station list is requested again each time the activity starts, so returning from
        // another screen redraws the strip with fresh data.
        presenter.getStations(lineNo);
    }

    @Override
    public void showStations(ArrayList<Station> stations) {
        if (stations != null && stations.size() > 0) {
            stationCodes = "";
            for (Station station : stations) {
                stationCodes = stationCodes + station.stNo + ",";
            }
            if (direction == 2) {
                Collections.reverse(stations);
            }
            this.stations = stations;
            //外圈 内圈
            if (lineNo.equals("04")) {
                // Line "04" gets marker items at the head and the tail, which the code's comment
                // names outer and inner loop. They are added after stationCodes was built, so the
                // codes do not include them.
                stations.add(0, new Station(5));
                Station station = new Station(6);
                stations.add(stations.size(), station);
            }

            itemAdapter.setNewData(stations);
            //
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroyed() || !isFinishing()) {
                        refreshStationState(true);
                    }
                }
            }, 800);
            //
            if (!TextUtils.isEmpty(stationName)) {
                presenter.getStationInfo(stationName);
                presenter.getRunTimeAndFree(stationName);
            } else {
                presenter.requestCurrentStation();
            }
        }
    }

    @Override
    public void selectLocatedStation(String stationName) {
        String tempStName = stationName;
        boolean hasFond = false;
        if (stations != null) {
            for (Station station : stations) {
                if (!TextUtils.isEmpty(station.stName) && stationName.contains(station.stName)) {
                    tempStName = station.stName;
                    this.stationNo = station.stNo;
                    hasFond = true;
                    break;
                }
            }
        }
        if (!hasFond) {
            tempStName = "";
        }
        this.stationName = tempStName;
        if (!TextUtils.isEmpty(tempStName)) {
            presenter.getStationInfo(tempStName);
            presenter.getRunTimeAndFree(tempStName);
            refreshStationState(true);
        } else {
            //设置默认的站
            selectDefaultStation();
        }
    }

    /**
     * Does nothing when a station is already selected or no stations are loaded. Otherwise it
     * takes index 5, or index 0 for five or fewer stations. Line "10" with more than 8 stations
     * uses index 8 instead, and line "04" with more than 6 uses index 6, counted after its loop
     * marker was inserted at the head.
     */
    public void selectDefaultStation() {
        try {
            //默认取下标为5的站
            if (stations != null && stations.size() > 0 && TextUtils.isEmpty(stationName)) {
                if (stations.size() > 5) {
                    stationNo = stations.get(5).stNo;
                    stationName = stations.get(5).stName;
                } else {
                    stationNo = stations.get(0).stNo;
                    stationName = stations.get(0).stName;
                }
                if (lineNo.equals("10") && stations.size() > 8) {
                    stationName = stations.get(8).stName;
                    stationNo = stations.get(8).stNo;
                }
                if (lineNo.equals("04") && stations.size() > 6) {
                    stationName = stations.get(6).stName;
                    stationNo = stations.get(6).stNo;
                }
                tvCurrentStation.setText(stationName);
                presenter.getStationInfo(stationName);
                presenter.getRunTimeAndFree(stationName);
                refreshStationState(true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Cached so that a direction switch can redraw the first and last train times without
     * requesting the station info again.
     */
    private StationSimpleRsp stationSimpleRsp;

    @Override
    public void showStationInfo(StationSimpleRsp stationSimpleRsp) {
        this.stationSimpleRsp = stationSimpleRsp;
        showFirstLastTimes();
    }

    @Override
    public void showTrainDetail(TrainRunTimeDetail runTimeDetail) {
        // Cached for redraws after a direction switch. refreshTrains does nothing until stations
        // are also loaded.
        this.runTimeDetail = runTimeDetail;
        refreshTrains();
    }

    /**
     * Shows run times and crowding for the selected station. The carriage view is updated only
     * when crowding data is present, and a null list leaves it as it was.
     */
    @Override
    public void showRunTimeAndFree(List<StationRunTimeModelList> stationRunTimeModelLists,
            List<StationTrainFreeRspModel> stationTrainFreeRspModels) {
        //显示时间和拥挤程度
        arrivalView
                .setValue(stationRunTimeModelLists, lineNo, direction, stationNo, stationCodes,
                        stationTrainFreeRspModels);
        tvCurrentStation.setText(stationName);
        //显示车厢拥挤度
        if (stationTrainFreeRspModels != null) {
            List<DirectionData> directionDatas = null;
            String lineCongestion = "";
            for (StationTrainFreeRspModel trainFreeCountModel : stationTrainFreeRspModels) {
                // Uses the model whose lineNo matches this line. If several match, the last one
                // wins. Direction 1 reads downDirectionData and any other direction reads
                // upDirectionData.
                if (StringUtils.equals(lineNo, trainFreeCountModel.lineNo)) {
                    if (direction == 1) {
                        directionDatas = trainFreeCountModel.downDirectionData;
                    } else {
                        directionDatas = trainFreeCountModel.upDirectionData;
                    }
                    lineCongestion = trainFreeCountModel.lineCongestion;
                }
            }
            carriageViewNew.setColor(R.color.style_color_second);
            // The carriage view is drawn across the screen width minus 30 dp.
            carriageViewNew
                    .setValue(directionDatas, ScreenUtils.getScreenWidth(getContext()) - DensityUtil2
                            .dp2px(getContext(), 30), direction, stationName, lineNo, lineCongestion);
            if (carriageViewNew.hasDirectionData()) {
                carriageViewNew.setVisibility(View.VISIBLE);
            } else {
                carriageViewNew.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showPosition(PositionRsp result) {
        TrainDetail trainDetail = new TrainDetail();
        trainDetail.trainGroupId = result.trainGroupId;
        if (trainDetail != null && !TextUtils.isEmpty(trainDetail.trainGroupId)) {
            hideLoading();
            bleScanner.scanLeDevice(-1, false);
            Bundle bundle = new Bundle();
            bundle.putSerializable("trainDetail", trainDetail);
            bundle.putString("trainCarriageId", result.trainCarriageId);
            if (!trainFound) {
                IntentNavigator.openTrainDetailNew(this, bundle);
            }
            trainFound = true;
        }
    }

    @Override
    public void showNotices(ArrayList<Notice> notices) {
        try {
            if (notices != null && notices.size() != 0) {
                for (Notice notice : notices) {
                    if (lineNo.equals(notice.lineId)) {
                        tvNotice.setVisibility(View.VISIBLE);
                        tvNotice.setText(notice.remark + "        ");
                        // Tapping the bar opens a new dialog with the text currently shown, so the
                        // text is read on each tap.
                        tvNotice.setOnClickListener(v -> {
                            RunInfoDialog dialog =
                                    new RunInfoDialog(ArrivalRemindingActivity.this,
                                            tvNotice.getText().toString().trim());
                            dialog.show();
                        });
                        // The automatic dialog is created only once, with the text at that moment.
                        // Later matching notices do not change its text, and it is shown only if
                        // it is not already visible.
                        if (runInfoDialog == null) {
                            runInfoDialog =
                                    new RunInfoDialog(this, tvNotice.getText().toString().trim());
                        }
                        if (!runInfoDialog.isShowing()) {
                            runInfoDialog.show();
                        }
                        // Same one-time tip overlay as in initView and the same preference key, so
                        // whichever block runs first while the key is 0 shows the tip. This
                        // version lifts the top part by 20 dp and pads the overlay by 25 dp to
                        // leave room for the notice bar.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (SharePreferenceUtils.getInt(
                                        ArrivalRemindingActivity.class.toString()) == 0) {
                                    layTips.setVisibility(View.VISIBLE);
                                    int top = arrivalView.getTop();
                                    LinearLayout.LayoutParams layoutParams =
                                            (LinearLayout.LayoutParams) fmDown.getLayoutParams();
                                    LinearLayout.LayoutParams layoutParamsTop =
                                            (LinearLayout.LayoutParams) layTop.getLayoutParams();
                                    layoutParamsTop.topMargin = top - DensityUtil2
                                            .dp2px(ArrivalRemindingActivity.this, 20);
                                    layTop.setLayoutParams(layoutParamsTop);
                                    if (lineNo.equals("04")) {
                                        layoutParams.topMargin = DensityUtil2
                                                .dp2px(ArrivalRemindingActivity.this, 45);
                                    } else {
                                        layoutParams.topMargin = DensityUtil2
                                                .dp2px(ArrivalRemindingActivity.this, 75);
                                    }
                                    fmDown.setLayoutParams(layoutParams);
                                    layTips.setPadding(0, DensityUtil2
                                            .dp2px(ArrivalRemindingActivity.this, 25), 0, 0);
                                    SharePreferenceUtils
                                            .putInt(ArrivalRemindingActivity.class.toString(), 1);
                                }
                            }
                        }, 50);
                    }
                }
            } else {
                tvNotice.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @BindView(R.id.tv_line_notice)
    TextView tvLineNotice;

    @Override
    public void showError(String errorMsg) {
        // The error text goes into the line notice field. Errors reported through onError are
        // shown as a message instead.
        tvLineNotice.setText(errorMsg);
    }

    /**
     * Places trains on the strip. It needs both the cached runTimeDetail and the station list, and
     * if either is missing nothing changes. Direction 1 takes downTrainData and any other value
     * takes upTrainData.
     */
    public void refreshTrains() {
        try {
            if (runTimeDetail != null && stations != null) {
                arrivingTrains = new ArrayList<>();
                List<TrainDetail> trainDatas;
                if (direction == 1) {
                    trainDatas = runTimeDetail.downTrainData;
                } else {
                    trainDatas = runTimeDetail.upTrainData;
                }
                //初始化
                for (Station model : stations) {
                    model.showArrivePosition = 0;
                    if (model.downStation != null) {
                        model.downStation.showArrivePosition = 0;
                    }
                }
                for (int i = 0, size = trainDatas.size(); i < size; i++) {
                    TrainDetail trainDetailModel = trainDatas.get(i);
                    // A train whose begin and end station ids are equal is marked 1 on that
                    // station. Otherwise it is marked 2 on its begin station. For example, a train
                    // with begin 0105 and end 0106 gets 2 on the station numbered 0105.
                    if (trainDetailModel.beginStationId.equals(trainDetailModel.endStationId)) {
                        for (Station model : stations) {
                            if (model.stNo.equals(trainDetailModel.beginStationId)) {
                                model.showArrivePosition = 1;
                                // An existing detailModel on the station is moved onto the newly
                                // delivered train object, so the detail survives the replacement.
                                if (model.trainDetail != null && model.trainDetail.detailModel != null) {
                                    trainDetailModel.detailModel = model.trainDetail.detailModel;
                                }
                                model.trainDetail = trainDetailModel;
                            }
                            if (model.downStation != null) {
                                if (model.downStation.stNo.equals(trainDetailModel.beginStationId)) {
                                    model.downStation.showArrivePosition = 1;
                                    model.downStation.trainDetail = trainDetailModel;
                                }
                            }
                        }
                    } else {
                        for (Station model : stations) {
                            if (model.stNo.equals(trainDetailModel.beginStationId)) {
                                model.showArrivePosition = 2;
                                //龙溪路站按终点站区分方向
                                if (StringUtils.equals("10", lineNo) && StringUtils
                                        .equals("龙溪路", model.stName) && direction == 1) {
                                    if (StringUtils.equals(trainDetailModel.endStationName, "龙柏新村")) {
                                        model.upOrDown = 1;
                                    } else if (StringUtils
                                            .equals(trainDetailModel.endStationName, "上海动物园")) {
                                        model.upOrDown = 2;
                                    }
                                }

                                if (StringUtils.equals("11", lineNo) && StringUtils
                                        .equals("嘉定新城", model.stName) && direction == 1) {
                                    if (StringUtils.equals(trainDetailModel.endStationName, "白银路")) {
                                        model.upOrDown = 1;
                                    } else if (StringUtils
                                            .equals(trainDetailModel.endStationName, "上海赛车场")) {
                                        model.upOrDown = 2;
                                    }
                                }

                                if (StringUtils.equals("05", lineNo) && StringUtils
                                        .equals("东川路", model.stName) && direction == 2) {
                                    if (StringUtils.equals(trainDetailModel.endStationName, "金平路")) {
                                        model.upOrDown = 1;
                                    } else if (StringUtils.equals(trainDetailModel.endStationName, "江川路")) {
                                        model.upOrDown = 2;
                                    }
                                }

                                if (model.trainDetail != null && model.trainDetail.detailModel != null) {
                                    trainDetailModel.detailModel = model.trainDetail.detailModel;
                                }
                                model.trainDetail = trainDetailModel;
                            }
                            if (model.downStation != null) {
                                if (model.downStation.stNo.equals(trainDetailModel.beginStationId)) {
                                    model.downStation.showArrivePosition = 2;
                                    model.downStation.trainDetail = trainDetailModel;
                                }
                            }
                        }
                    }
                }
                //装载最近的3个到站车
                collectArrivingTrains();
                itemAdapter.setDisplayMode(direction);
                //显示到站时间
                arrivalView.setValue(arrivingTrains, stationCodes, itemAdapter);
            }
        } catch (Exception e) {
        }
    }

    //装载最近的3个到站车
    public void collectArrivingTrains() {
        try {
            String doBrightLight = "";
            if (lineNo.equals("04")) {//4号线
                boolean isLocation = false;
                // With stations 0 to 9 and the selection at 6, index 6 is checked for its own
                // marked train. Indexes 5, 4 and so on are then added while fewer than three
                // trains are held.
                for (int i = stations.size() - 1; i > -1; i--) {//由头到尾循环
                    if (isLocation) {//过站了(将过去的逻辑全部跳过)
                        if (arrivingTrains.size() >= 3) {
                            break;
                        } else {//将过站的装载进去(只要有的都添加进去)
                            if (stations.get(i).trainDetail != null && stations.get(i).showArrivePosition != 0) {
                                arrivingTrains.add(stations.get(i).trainDetail);
                                doBrightLight += stations.get(i).trainDetail.trainGroupId + ",";
                            }
                        }
                    }
                    //没到站之前,先保持等待, 直到到站 (到站了把位置设置上去)
                    if (StringUtils.equals(stations.get(i).stName, stationName)) {//开始检查
                        isLocation = true;
                        if (stations.get(i).trainDetail != null && stations.get(i).showArrivePosition == 1) {//过站了
                            arrivingTrains.add(stations.get(i).trainDetail);
                            doBrightLight += stations.get(i).trainDetail.trainGroupId + ",";
                        } else {//没过站
                            isLocation = true;
                        }
                    }
                }
                // Line "04" then makes a second pass from index 0 upwards over the lower entries,
                // adding marked lower trains until three or more are held.
                for (int i = 0; i < stations.size(); i++) {
                    if (arrivingTrains.size() >= 3) {
                        break;
                    } else {
                        if (stations.get(i).downStation != null && stations.get(i).downStation.trainDetail != null && stations.get(i).downStation.showArrivePosition != 0) {
                            arrivingTrains.add(stations.get(i).downStation.trainDetail);
                            doBrightLight += stations.get(i).downStation.trainDetail.trainGroupId + ",";
                        }
                    }
                }
            } else if (lineNo.equals("05")) {//5号
                // Line "05" uses two flags that are set at the selected station, depending on
                // which listed group of names it belongs to. They take effect from the next index
                // onward. mustBtowardsIN skips lower trains at four listed names, and
                // mustBtowardsOUT skips main trains at eight listed names.
                boolean isLocation = false;
                boolean mustBtowardsIN = false;
                doBrightLight = "";
                boolean mustBtowardsOUT = false;
                for (int i = stations.size() - 1; i > -1; i--) {//由头到尾循环
                    if (isLocation) {//过站了(将过去的逻辑全部跳过)
                        if (arrivingTrains.size() >= 3) {
                            break;
                        } else {//将过站的装载进去(只要有的都添加进去)
                            mainTrack:
                            if (stations.get(i).trainDetail != null && stations.get(i).showArrivePosition != 0) {
                                String stName = stations.get(i).stName;
                                // Once the selected station set mustBtowardsOUT, main-track trains
                                // at the listed stations are skipped for the rest of the walk. The
                                // skip leaves this index's downStation check below in place.
                                if (mustBtowardsOUT) {//永久性开启,表示进入另著一条航道了
                                    if (StringUtils.equals("江川路", stName) || StringUtils
                                            .equals("西渡", stName) || StringUtils
                                            .equals("萧塘", stName) || StringUtils
                                            .equals("奉浦大道", stName) || StringUtils
                                            .equals("环城东路", stName) || StringUtils
                                            .equals("望园路", stName) || StringUtils
                                            .equals("金海湖", stName)) {
                                        // The labeled break leaves only the main-train block.
                                        // Execution continues with the lower-entry check for the
                                        // same index.
                                        break mainTrack;
                                    } else if (StringUtils.equals("奉贤新城", stName)) {
                                        break mainTrack;
                                    }
                                }
                                arrivingTrains.add(stations.get(i).trainDetail);
                                doBrightLight += stations.get(i).trainDetail.trainGroupId + ",";
                            }
                            if (stations.get(i).downStation != null && stations.get(i).downStation.trainDetail != null && stations.get(i).downStation.showArrivePosition != 0) {
                                String stName = stations.get(i).downStation.stName;
                                if (mustBtowardsIN) {//永久性开启,表示进入另著一条航道了
                                    if (StringUtils.equals(stName, "金平路") || StringUtils
                                            .equals(stName, "华宁路") || StringUtils
                                            .equals(stName, "文井路")) {
                                        // This continue skips the rest of the current index,
                                        // including the selected-station check. That check has
                                        // already matched at a higher index by this point.
                                        continue;
                                    } else if (StringUtils.equals(stName, "闵行开发区")) {
                                        continue;
                                    }
                                }
                                arrivingTrains.add(stations.get(i).downStation.trainDetail);
                                doBrightLight += stations.get(i).downStation.trainDetail.trainGroupId + ",";
                            }
                        }
                    }
                    //没到站之前,先保持等待, 直到到站 (到站了把位置设置上去)
                    if (StringUtils.equals(stations.get(i).stName, stationName)) {//刚开始进入
                        // 定义开关决定下一站出现什么车
                        if (StringUtils.equals("江川路", stationName) || StringUtils
                                .equals("西渡", stationName) || StringUtils
                                .equals("萧塘", stationName) || StringUtils
                                .equals("奉浦大道", stationName) || StringUtils
                                .equals("环城东路", stationName) || StringUtils
                                .equals("望园路", stationName) || StringUtils
                                .equals("金海湖", stationName) || StringUtils
                                .equals("奉贤新城", stationName)) {
                            mustBtowardsIN = true;
                        }
                        if (StringUtils.equals(stationName, "金平路") || StringUtils
                                .equals(stationName, "华宁路") || StringUtils
                                .equals(stationName, "文井路") || StringUtils
                                .equals(stationName, "闵行开发区")) {
                            mustBtowardsOUT = true;
                        }
                        if (stations.get(i).trainDetail != null && stations
                                .get(i).showArrivePosition == 1) {//过站了
                            arrivingTrains.add(stations.get(i).trainDetail);
                            doBrightLight += stations.get(i).trainDetail.trainGroupId + ",";
                        }
                        isLocation = true;
                    }
                }
            } else if (lineNo.equals("10")) {//10号线
                // Line "10" sets headOut when the selected station is in a listed group of four.
                // After that, lower trains at three listed names are skipped.
                boolean isLocation = false;
                doBrightLight = "";
                boolean headOut = false;
                for (int i = stations.size() - 1; i > -1; i--) {//由头到尾循环
                    if (isLocation) {//过站了(将过去的逻辑全部跳过)
                        if (arrivingTrains.size() >= 3) {
                            break;
                        } else {//将过站的装载进去(只要有的都添加进去)
                            //本站的本次车
                            if (stations.get(i).trainDetail != null && stations
                                    .get(i).showArrivePosition != 0) {
                                arrivingTrains.add(stations.get(i).trainDetail);
                                doBrightLight += stations.get(i).trainDetail.trainGroupId + ",";
                            }
                            //
                            if (stations.get(i).downStation != null && stations
                                    .get(i).downStation.trainDetail != null && stations.get(i).downStation.showArrivePosition != 0) {
                                // When a station's lower entry is the same object as the station
                                // itself, its train was already added through the main entry, so
                                // the index is skipped to avoid adding it twice.
                                if (stations.get(i) == stations.get(i).downStation) {
                                    continue;
                                }
                                String stName = stations.get(i).downStation.stName;
                                if (headOut) {
                                    if (StringUtils.equals(stName, "龙柏新村") || StringUtils
                                            .equals(stName, "紫藤路")) {
                                        continue;
                                    } else if (StringUtils.equals(stName, "航中路")) {
                                        continue;
                                    }
                                }
                                arrivingTrains.add(stations.get(i).downStation.trainDetail);
                                doBrightLight += stations
                                        .get(i).downStation.trainDetail.trainGroupId + ",";
                            }
                        }
                    }
                    //没到站之前,先保持等待, 直到到站 (到站了把位置设置上去)
                    if (StringUtils.equals(stations.get(i).stName, stationName)) {//刚开始进入
                        // 定义开关对象
                        if (StringUtils.equals("上海动物园", stationName) || StringUtils
                                .equals("虹桥1号航站楼", stationName) || StringUtils
                                .equals("虹桥2号航站楼", stationName) || StringUtils
                                .equals("虹桥火车站", stationName)) {
                            headOut = true;
                        }
                        if (stations.get(i).trainDetail != null && stations
                                .get(i).showArrivePosition == 1) {//过站了
                            arrivingTrains.add(stations.get(i).trainDetail);
                            doBrightLight += stations.get(i).trainDetail.trainGroupId + ",";
                        }
                        isLocation = true;
                    }
                }
            } else if (lineNo.equals("11")) {//11号线
                // Line "11" follows the same pattern. tailOut is set when the selected station is
                // among seven listed names, and after that lower trains at three listed names are
                // skipped.
                boolean isLocation = false;
                doBrightLight = "";
                boolean tailOut = false;
                for (int i = stations.size() - 1; i > -1; i--) {//由头到尾循环
                    if (isLocation) {//过站了
                        if (arrivingTrains.size() >= 3) {
                            break;
                        } else {
                            //本站的本次车
                            if (stations.get(i).trainDetail != null && stations
                                    .get(i).showArrivePosition != 0) {
                                arrivingTrains.add(stations.get(i).trainDetail);
                                doBrightLight += stations.get(i).trainDetail.trainGroupId + ",";
                            }
                            //
                            if (stations.get(i).downStation != null && stations
                                    .get(i).downStation.trainDetail != null && stations.get(i).downStation.showArrivePosition != 0) {
                                // A lower entry that is the station object itself is skipped,
                                // because its train was added as the main train just above.
                                if (stations.get(i) == stations.get(i).downStation) {
                                    continue;
                                }
                                if (tailOut) {
                                    String stName = stations.get(i).downStation.stName;
                                    if (StringUtils.equals(stName, "白银路") || StringUtils
                                            .equals(stName, "嘉定西")) {
                                        continue;
                                    } else if (StringUtils.equals(stName, "嘉定北")) {
                                        continue;
                                    }
                                }
                                arrivingTrains.add(stations.get(i).downStation.trainDetail);
                                doBrightLight += stations
                                        .get(i).downStation.trainDetail.trainGroupId + ",";
                            }
                        }
                    }
                    //没到站之前,先保持等待, 直到到站 (到站了把位置设置上去)
                    if (StringUtils.equals(stations.get(i).stName, stationName)) {//刚开始进入
                        if (StringUtils.equals("上海赛车场", stationName) || StringUtils
                                .equals("昌吉东路", stationName) || StringUtils
                                .equals("上海汽车城", stationName) || StringUtils
                                .equals("安亭", stationName) || StringUtils
                                .equals("兆丰路", stationName) || StringUtils
                                .equals("光明路", stationName) || StringUtils
                                .equals("花桥", stationName)) {
                            tailOut = true;
                        }
                        if (stations.get(i).trainDetail != null && stations
                                .get(i).showArrivePosition == 1) {//过站了
                            arrivingTrains.add(stations.get(i).trainDetail);
                            doBrightLight += stations.get(i).trainDetail.trainGroupId + ",";
                        }
                        isLocation = true;
                    }
                }
            } else {
                // Every other line considers only the main entries, with the same walk and stop
                // rule.
                boolean isLocation = false;
                for (int i = stations.size() - 1; i > -1; i--) {//由头到尾循环
                    if (isLocation) {//过站了
                        if (arrivingTrains.size() >= 3) {
                            break;
                        } else {
                            if (stations.get(i).trainDetail != null && stations.get(i).showArrivePosition != 0) {
                                arrivingTrains.add(stations.get(i).trainDetail);
                                doBrightLight += stations.get(i).trainDetail.trainGroupId + ",";
                            }
                        }
                    }
                    //本站到站
                    if (StringUtils.equals(stations.get(i).stName, stationName)) {
                        if (stations.get(i).trainDetail != null && stations.get(i).showArrivePosition == 1) {//过站了
                            arrivingTrains.add(stations.get(i).trainDetail);
                            doBrightLight += stations.get(i).trainDetail.trainGroupId + ",";
                        }
                        isLocation = true;
                    }
                }
            }
            Log.e("doBrightLight",doBrightLight);
            //删除掉多余的车
            for (Station model : stations) {
                if (model.trainDetail != null && model.trainDetail.detailModel != null) {
                    if (!doBrightLight.contains(model.trainDetail.detailModel.trainGroupId)) {
                        model.trainDetail.detailModel = null;
                    }
                }
                if (model.downStation != null && model.downStation.trainDetail != null && model.downStation.trainDetail.detailModel != null) {
                    if (!doBrightLight.contains(model.downStation.trainDetail.detailModel.trainGroupId)) {
                        model.downStation.trainDetail.detailModel = null;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    //显示首尾行时间
    public void showFirstLastTimes() {
        try {
            if (stationSimpleRsp != null) {
                layFirstTime.removeAllViews();
                //
                for (StationModel stationModel : stationSimpleRsp.stationModelList) {
                    if (StringUtils.equals(lineNo, stationModel.lineNo)) {
                        List<StationFirstLastModel> stationFirstLastDetailModelList =
                                stationModel.stationFirstLastDetailModelList;
                        for (int i = 0, size = stationFirstLastDetailModelList
                                .size(); i < size; i++) {
                            StationFirstLastModel stationFirstLastModel =
                                    stationFirstLastDetailModelList
                                            .get(i);
                            if (StringUtils.equals("嘉定新城", stationName) && i == 0 && stationFirstLastDetailModelList.size() > 1) {
                                continue;//过滤掉第一行
                            }
                            //获取某个时间段的时间段
                            List<FirstLastTimeModel> firstLastTimeModels = null;
                            // Direction 2 takes the entries whose upDown equals the up label, and
                            // any other direction takes the down label. Entries for the other
                            // direction add no rows.
                            if (direction == 2) {//上行
                                if (StringUtils.equals(stationFirstLastModel.upDown, "上行")) {
                                    firstLastTimeModels = stationFirstLastModel.firstLastTimeModelList;
                                }
                            } else {//下行
                                if (StringUtils.equals(stationFirstLastModel.upDown, "下行")) {
                                    firstLastTimeModels = stationFirstLastModel.firstLastTimeModelList;
                                }
                            }
                            //遍历出各个方向
                            String endStName = "";
                            if (firstLastTimeModels != null) {
                                for (FirstLastTimeModel timeModel : firstLastTimeModels) {
                                    View firstTimeItem = LayoutInflater.from(this)
                                            .inflate(R.layout.layout_first_time_item, null);
                                    TextView tvTime1 =
                                            (TextView) firstTimeItem.findViewById(R.id.tv_time_1);
                                    TextView tvTime2 =
                                            (TextView) firstTimeItem.findViewById(R.id.tv_time_2);
                                    TextView tvDirection =
                                            (TextView) firstTimeItem.findViewById(R.id.tv_direction);
                                    // Each time model adds one row and its direction name.
                                    // Directions "A" and "B" give "A/B/", and the trailing slash
                                    // is cut, showing "A/B". Only names longer than one character
                                    // get the short "toward first-character..." label.
                                    endStName += timeModel.direction + "/";
                                    if (timeModel.direction.length() > 1) {
                                        tvDirection.setText(
                                                "(往" + timeModel.direction.substring(0, 1) + "...");
                                    }
                                    tvTime1.setText(DateUtil2.toHourMinute(timeModel.startTime));
                                    tvTime2.setText(DateUtil2.toHourMinute(timeModel.endTime));
                                    layFirstTime.addView(firstTimeItem);
                                }
                            }
                            //明点起止点
                            if (endStName.length() > 1) {
                                tvEndName.setText(endStName.substring(0, endStName.length() - 1));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    //刷新位置状态
    public void refreshStationState(boolean isScroll) {
        try {
            if (stations != null && stations.size() > 0 && !TextUtils.isEmpty(stationName)) {
                // Line "04" shows the loop label, outer for direction 1 and inner otherwise, and
                // hides the end name and arrow. Lines "11" and "10" show the first station but
                // replace it with a combined label when it contains a listed name.
                if (lineNo.equals("04")) {
                    if (direction == 1) {
                        tvStartName.setText("外圈");
                    } else {
                        tvStartName.setText("内圈");
                    }
                    tvEndName.setVisibility(View.GONE);
                    ivArrow.setVisibility(View.GONE);
                } else if (lineNo.equals("11")) {
                    tvStartName.setText(stations.get(0).stName);
                    if (tvStartName.getText().toString().trim().contains("花桥")) {
                        tvStartName.setText("嘉定北/花桥");
                    }
                } else if (lineNo.equals("10")) {
                    tvStartName.setText(stations.get(0).stName);
                    if (tvStartName.getText().toString().trim().contains("航中路")) {
                        tvStartName.setText("虹桥火车站/航中路");
                    }
                } else {
                    tvStartName.setText(stations.get(0).stName);
                }
                //清除
                for (int i = 0; i < stations.size(); i++) {
                    stations.get(i).isLocation = false;
                    if (stations.get(i).downStation != null) {
                        stations.get(i).downStation.isLocation = false;
                    }
                    locationIndex = -1;
                }
                // Marks the main or lower entry whose name equals the selection and records its
                // index, with the last match winning. The lower entry is tested only when the main
                // stName is non-empty.
                for (int i = 0; i < stations.size(); i++) {
                    Station station = stations.get(i);
                    if (!TextUtils.isEmpty(station.stName)) {
                        if (StringUtils.equals(stationName, station.stName)) {
                            station.isLocation = true;
                            locationIndex = i;
                        }
                    }
                    if (station.downStation != null && !TextUtils.isEmpty(station.stName)) {
                        if (StringUtils.equals(stationName, station.downStation.stName)) {
                            station.downStation.isLocation = true;
                            locationIndex = i;
                        }
                    }
                }
            }
            //刷新状态
            itemAdapter.setDisplayMode(direction);
            // scrollToPositionWithOffset with locationIndex - 2 puts the selected station third
            // from the left. For index 7, the strip starts at item 5.
            if (isScroll) {
                ((android.support.v7.widget.LinearLayoutManager) recyLine
                        .getLayoutManager())
                        .scrollToPositionWithOffset(locationIndex - 2, 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when the Bluetooth service and adapter both exist and the adapter state is
     * exactly STATE_ON. A turning-on state counts as off.
     */
    private boolean isBluetoothEnabled() {
        boolean bluetoothOn = false;
        // 获取蓝牙适配器管理者
        BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);

        if (bluetoothManager == null) {
            LogUtil.e("BluetoothManager is null");
        } else {
            // 获取蓝牙适配器
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();

            if (bluetoothAdapter == null) {
                LogUtil.e("BluetoothAdapter is null");
            } else {
                bluetoothOn = bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON;
            }
        }

        return bluetoothOn;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Answers the enable prompt shown by the try button. Only a confirmed enable continues
        // with the permission check, the scan and the countdown.
        if (requestCode == 1313) {
            switch (resultCode) {
            // The user enabled Bluetooth, so scanning continues.
            case Activity.RESULT_OK:
                checkPermissionAndScan();
                startScanCountdown();
                break;
            default:
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both countdown utilities are cancelled and the scan is turned off before resources are
        // released, so a pending completion or scan callback does not act on this destroyed
        // screen.
        TimeCountUtil.cancel();
        TimeIntervalUtil.cancel();
        bleScanner.scanLeDevice(-1, false);
        clearResourceOnDestroy();
    }
}
