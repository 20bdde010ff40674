/*
 * Drives the ride-code screen: it shows a scannable ticket code and also acts as a Bluetooth LE
 * peripheral so a gate can read the same ticket wirelessly. loadQrCode is the hub: it checks
 * permissions, Bluetooth and NFC, then rebuilds the code from encrypted per-user files, or asks
 * the presenter for fresh data, which comes back through showQrCode, is written to those files and
 * fed back into loadQrCode. Once a code is shown, a timer keeps LE advertising alive and a delayed
 * runnable refreshes the code. Gate traffic goes through the GATT server callback: an
 * authentication request, then a 60-byte write-back whose result updates the stored code, the
 * in/out status file and the travel record. Work from binder and timer threads is sent back to the
 * main thread through uiHandler's numbered messages, and shared flags (refreshing, refreshAllowed,
 * deviceConnected, bleStep) stop refreshes and re-advertising while a gate session is in progress.
 */
package com.app.shanghai.metro.ui.ticket;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.util.ImageLoader2;
import com.app.shanghai.library.widget.CustomRoundAngleImageView;
import com.app.shanghai.library.widget.NetworkImageViewHolder;
import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.bean.MetroQrCodeInfo;
import com.app.shanghai.metro.database.TravelRecordDao;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.zenvono.library.exception.MetroQrCodeException;
import com.app.shanghai.metro.input.TravelFlowUploadModel;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.output.UQrCodeRes;
import com.app.shanghai.metro.ui.bluetooth.AppConstants;
import com.app.shanghai.metro.ui.bluetooth.BleConstants;
import com.app.shanghai.metro.ui.bluetooth.CipherFacade;
import com.app.shanghai.metro.ui.bluetooth.HexUtil;
import com.app.shanghai.metro.ui.bluetooth.MetroQrCodeOperator;
import com.app.shanghai.metro.ui.bluetooth.StationList;
import com.app.shanghai.metro.ui.bom.BomActivity;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ticket.TicketContract.TicketContractView;
import com.app.shanghai.metro.ui.ticket.dialog.MarchantListDialog;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.EncodingUtils;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.MD5Util;
import com.app.shanghai.metro.utils.MetroQrUtils;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.SDCardHelper;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.app.shanghai.metro.widget.RideMenuDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.signature.StringSignature;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view for the ticket screen and owns all BLE peripheral state: the GATT
 * server, the advertiser, the receive buffer and the connection flags. The API 21 annotation only
 * covers the LE calls for lint; the real run-time version gate is in checkBleSupport.
 */
@TargetApi(21)
public class TicketFragment extends BaseFragment implements TicketContractView {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ticket;
    }

    /**
     * Filled by field injection, so it must be set before createPresenter runs; initBeforeLayout
     * hands this fragment to the activity component for that purpose.
     */
    @Inject
    TicketQrCodePresenter presenter;

    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.ivSj)
    ImageView ivSj;
    @BindView(R.id.tickBanner)
    ConvenientBanner tickBanner;
    @BindView(R.id.ivTicketPic)
    ImageView ivTicketPic;
    @BindView(R.id.layNotice)
    View layNotice;
    @BindView(R.id.tvNoticeTitle)
    TextView tvNoticeTitle;
    @BindView(R.id.tvNoticeTips)
    TextView tvNoticeTips;
    @BindView(R.id.tvNoticeHandle)
    TextView tvNoticeHandle;
    @BindView(R.id.tvEnQrCodeTitle)
    TextView tvEnQrCodeTitle;
    @BindView(R.id.layHelp)
    View layHelp;

    @BindView(R.id.layOpen)
    View layOpen;
    @BindView(R.id.layBoom)
    View layBoom;
    @BindView(R.id.layScan)
    View layScan;
    @BindView(R.id.flScanCode)
    FrameLayout flScanCode;
    @BindView(R.id.imgScanCode)
    ImageView imgScanCode;
    @BindView(R.id.layTips)
    View layTips;
    @BindView(R.id.ivSwitch)
    ImageView ivSwitch;
    @BindView(R.id.ivQr)
    ImageView ivQr;
    @BindView(R.id.ivSure)
    ImageView ivSure;
    @BindView(R.id.menuLayout)
    View menuLayout;
    @BindView(R.id.lyChooseTicketType)
    View lyChooseTicketType;
    @BindView(R.id.tvNewCity)
    TextView tvNewCity;

    @BindView(R.id.tvQrCodeTitle)
    TextView tvQrCodeTitle;
    @BindView(R.id.tvQrCodeTip)
    TextView tvQrCodeTip;
    @BindView(R.id.ivAlarm)
    ImageView ivAlarm;
    @BindView(R.id.tvStName)
    TextView tvStName;
    @BindView(R.id.rlNear)
    RelativeLayout rlNear;
    @BindView(R.id.ivStationOpen)
    ImageView ivStationOpen;
    @BindView(R.id.layAllLines)
    LinearLayout layAllLines;
    @BindView(R.id.vMore)
    View vMore;
    @BindView(R.id.tvOpenTip)
    TextView tvOpenTip;
    @BindView(R.id.ivShadow)
    View ivShadow;
    @BindView(R.id.scrollTextView)
    ScrollTextView scrollTextView;
    @BindView(R.id.ivAdvert)
    CustomRoundAngleImageView ivAdvert;
    @BindView(R.id.ivLimit)
    ImageView ivLimit;

    /**
     * Per-user file names are built as qrDirPath + md5(mobile) + metropayType + one of these
     * suffixes, so each user and pay type gets its own code, process key and refresh interval. The
     * status file is the one exception: it is keyed by md5(mobile) alone, so the in/out state is
     * shared across pay types.
     */
    public static String qrDirName = "systemsubw";
    public static String qrFileName = "metro_qr.metro";
    public static String processKeyFileName = "metro_processkey.metro";
    public static String statusFileName = "status.metro";
    public static String refreshIntervalFileName = "metro_refreshInterval.metro";
    /**
     * Evaluated once, when the class loads, from whatever SDCardHelper reports as the base
     * directory at that moment.
     */
    public static String qrDirPath = SDCardHelper.getSDCardBaseDir() + File.separator + qrDirName;

    private String phoneModel, appVersion, systemVersion;  //手机型号  app版本号  系统版本号
    private String textPhoneNumber;//用户手机号
    /**
     * Prefix for every stored file name. It is set in loadQrCode and showQrCode and read by
     * sendQrResponse, so a gate write-back relies on loadQrCode having run first for the current
     * user.
     */
    private String phoneNumberMd5;//手机号MD5加密
    private Vibrator vibrator;

    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeAdvertiser bluetoothAdvertiser;
    private BluetoothGattServer gattServer;
    private AdvertiseSettings advertiseSettings;
    private AdvertiseData advertiseData;
    private AdvertiseData scanResponseData;

    /**
     * Gate protocol stage: 2 waits for the authentication request, 3 collects write-back chunks, 4
     * marks a complete 60-byte packet. Every reset path puts it back to 2.
     */
    private int bleStep;
    private MessageDialog bluetoothOffDialog, nfcOffDialog, stationDialog;
    /**
     * Set when the user cancels the enable-Bluetooth prompt. While it is true, hiding the fragment
     * skips checkLoginAndRefresh. Turning Bluetooth on or returning RESULT_OK clears it.
     */
    private boolean returnedFromSettings;
    private MessageDialog confirmDialog;
    private BluetoothDevice connectedDevice;
    /**
     * Counts as a live gate session only together with a non-null connectedDevice (see
     * isDeviceConnected). It is set only after a valid authentication request, not on the raw GATT
     * connect.
     */
    private boolean deviceConnected;
    private BluetoothGattService gattService;
    /**
     * Taken from the last byte of the authentication request. While it is true, disconnectDevice
     * leaves the gate link open and keeps the buffer state.
     */
    private boolean useSecondaryCode;
    /**
     * Chooses between the two vertical offsets used when placing the first-use tip overlays in
     * showScanTips.
     */
    private boolean hasTopBanner;

    private List<QrMarchant> qrMarchants;
    private MarchantListDialog marchantDialog;
    private Timer advertiseTimer;//重启广播定时器
    private AdvertiseRefreshTask advertiseRefreshTask;//重启广播Task
    /**
     * A single shared instance, so that uiHandler.removeCallbacks can find and cancel a pending
     * advertise retry before a new one is posted.
     */
    private final Runnable advertiseRetryRunnable = this::startAdvertiseTimer;
    private RideMenuDialog rideMenuDialog;
    /**
     * Timestamps used only to measure durations for BuriedPointUtil: code rendering, advertise
     * start-up, write-back processing and gate pass time.
     */
    private Date qrRequestTime;
    private Date qrReadyTime;
    private Date qrGenerateTime;
    private Date dataReceiveTime;
    private Date advertiseStartTime;
    private Date advertiseSuccessTime;
    private Date gateEnterTime;


    /**
     * Cleared on every GATT connection change and set again by manual or automatic refreshes. When
     * the saved status is "out" and this is false, loadQrCode briefly shows the "already out"
     * title before going back to standby.
     */
    private boolean refreshAllowed = true;

    private int receivedLength = 0;
    /**
     * Holds one complete write-back packet. The gate sends it in chunks that are appended at
     * receivedLength until 60 bytes are present.
     */
    private byte[] receivedBuffer = new byte[60];
    private boolean isAndroidOld = true;
    /**
     * Repeat period of the advertise task, used only on the branch where isAndroidOld is true (10
     * 000 ms = 10 s).
     */
    private long refreshPeriod = 10 * 1000L;

    /**
     * Debounce for loadQrCode. The first call sets refreshing and schedules resetFlagRunnable 1.5
     * s later, and further calls return early until then. Callers that must reload right away
     * clear refreshing themselves first.
     */
    private Handler resetHandler = new Handler();
    private Runnable resetFlagRunnable = new Runnable() {
        @Override
        public void run() {
            refreshing = false;
        }
    };
    private boolean refreshing = false;

    /**
     * 0 after onDestroy, 1 while waiting for Bluetooth to be enabled from the open-ride button, 2
     * once the code flow has run. The Bluetooth state receiver reacts to ON and OFF according to
     * this value.
     */
    private int showMode;

    /**
     * Created without a looper on the main thread, so it runs there. Each message number selects
     * one UI action, which lets binder, Timer and worker threads change views and show dialogs.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //显示乘车码布局  保持屏幕常亮
                case 0:
                    // Message 0 makes the scan layer the only visible content layer, keeps the
                    // screen on while the code is shown, and then schedules the first-use tips.
                    hideContentLayers();
                    layScan.setVisibility(View.VISIBLE);
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    showScanTips();
                    break;

                //唤醒蓝牙
                case 1:
                    // Request code 1313 is matched in onActivityResult to detect whether the user
                    // declined to enable Bluetooth.
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 1313);
                    break;

                case 2:
                    // Message 2 carries its text in the "info" bundle entry; showErrorMessage is
                    // the sender.
                    String info = msg.getData().getString("info");
                    new MessageDialog(activity, getString(R.string.text_tip), info,
                            false, null).show();
                    break;

                //开启NFC设置
                case 4:
                    // Message 4 shows a non-cancellable dialog whose confirm button opens the
                    // system NFC settings. Any failure, for example no settings screen being
                    // available, is caught and ignored.
                    try {
                        if (isAdded() && activity != null) {
                            MessageDialog dialog = new MessageDialog(activity, getString(R.string.text_tip)
                                    , getString(R.string.nfc_open_tip), false, new MessageDialog.OnSelectListener() {
                                @Override
                                public void OnSureClick() {
                                    try {
                                        activity.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                                    } catch (Exception e) {
                                    }
                                }
                            });
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        }
                    } catch (Exception e) {
                    }

                    break;
                case 5:
                    // Message 5 shows the built-in placeholder image instead of a real code; it is
                    // used whenever code generation stops or data has to come from the network.
                    ImageLoader2.loadResource(activity, imgScanCode, R.drawable.morencode_im);
                    imgScanCode.setVisibility(View.VISIBLE);
                    break;

                case 6:
                    try {
                        // Message 6 hides the expired-ticket layer and puts the placeholder in
                        // place before loading the rendered code bytes. If the bundle has no
                        // bytes, the placeholder simply stays visible.
                        layBoom.setVisibility(View.GONE);
                        imgScanCode.setImageResource(R.drawable.morencode_im);
                        byte[] imgData = msg.getData().getByteArray("qrData");
                        if (imgData == null) {
                            LogUtil.d("TicketFragment", "图片数据为null");
                            if (imgScanCode != null) {
                                imgScanCode.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A fresh time-based signature, with both caches switched off, makes
                            // Glide decode the new bytes every time instead of reusing an earlier
                            // code image.
                            final String id = String.valueOf(System.currentTimeMillis());
                            Glide.with(activity)
                                    .load(imgData)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .signature(new StringSignature(id))
                                    .dontAnimate()
                                    .fitCenter()
                                    .listener(new RequestListener<byte[], GlideDrawable>() {
                                        @Override
                                        public boolean onException(Exception e, byte[] model, Target<GlideDrawable> target, boolean isFirstResource) {
                                            if (imgScanCode != null) {
                                                imgScanCode.setImageResource(R.drawable.morencode_im);
                                                imgScanCode.setVisibility(View.VISIBLE);
                                            }
                                            LogUtil.d("TicketFragment", "图片加载失败");
                                            showMsg(getString(R.string.text_load_qr_error));
                                            // Returning false leaves Glide to carry out its normal
                                            // failure handling after the placeholder and error
                                            // message have been set here.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(GlideDrawable b, byte[] model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                            if (imgScanCode != null) {
                                                LogUtil.d("TicketFragment", "是否为缓存" + isFromMemoryCache + ",是否为第一次加载" + isFirstResource);
                                                imgScanCode.setVisibility(View.VISIBLE);
                                            }
                                            // The image view is made visible only once the bitmap
                                            // is ready, so the previous code is not shown in
                                            // between.
                                            return false;
                                        }
                                    })
                                    .into(imgScanCode);
                        }
                    } catch (Exception e) {
                    }
                    break;

                case 7:
                    // Messages 7 and 8 open the entry and exit success pages, using the station
                    // name that MetroQrCodeOperator holds for type 1 (entry) or type 2 (exit).
                    IntentNavigator.openInSuccessById(activity, MetroQrCodeOperator.getStationNameByType(1));
                    break;

                case 8:
                    IntentNavigator.openOutSuccessById(activity, MetroQrCodeOperator.getStationNameByType(2));
                    break;

                case 9:
                    // Messages 9, 10 and 11 set the title and hint for the standby, entered and
                    // exited states. The null checks cover messages that arrive after the views
                    // are unbound.
                    if (tvQrCodeTitle != null && tvQrCodeTip != null) {
                        tvQrCodeTitle.setText(Html.fromHtml(activity.getResources().getString(R.string.text_qrcode_stand_by)));
                        tvQrCodeTitle.setTextColor(activity.getResources().getColor(com.app.shanghai.library.R.color.font_gray_3));
                        tvQrCodeTip.setText(Html.fromHtml(activity.getResources().getString(R.string.text_brush_code_enter)));
                    }
                    break;

                case 10:
                    if (tvQrCodeTitle != null && tvQrCodeTip != null) {
                        tvQrCodeTitle.setText(Html.fromHtml(activity.getResources().getString(R.string.text_already_enter)));
                        tvQrCodeTitle.setTextColor(activity.getResources().getColor(com.app.shanghai.library.R.color.font_blue));
                        tvQrCodeTip.setText(Html.fromHtml(activity.getResources().getString(R.string.text_brush_code_out)));
                    }
                    break;

                case 11:
                    if (tvQrCodeTitle != null && tvQrCodeTip != null) {
                        tvQrCodeTitle.setText(Html.fromHtml(activity.getResources().getString(R.string.text_already_out)));
                        tvQrCodeTitle.setTextColor(activity.getResources().getColor(com.app.shanghai.library.R.color.font_blue));
                        tvQrCodeTip.setText(Html.fromHtml(activity.getResources().getString(R.string.text_brush_code_continue_enter)));
                    }
                    break;

                case 12:
                    // Message 12 hides the code and message 13 shows it again. The authentication
                    // handler sends 13 with a 1.5 s delay so the code comes back even if the gate
                    // session stalls.
                    if (imgScanCode != null) {
                        imgScanCode.setVisibility(View.INVISIBLE);
                    }
                    break;

                case 13:
                    if (imgScanCode != null) {
                        imgScanCode.setVisibility(View.VISIBLE);
                    }
                    break;

                case 14:
                    // Message 14 builds its dialog once and reuses it, so repeated advertising
                    // failures never stack dialogs. Its confirm button opens the Bluetooth
                    // settings.
                    if (nfcOffDialog == null) {
                        nfcOffDialog = new MessageDialog(activity, getString(R.string.text_can_not_generate_qr), getString(R.string.nfc_exception_retry)
                                , false, new MessageDialog.OnSelectListener() {
                            @Override
                            public void OnSureClick() {
                                nfcOffDialog.dismiss();
                                IntentNavigator.openBluetoothSettings(getActivity());
                            }
                        });
                    }
                    if (!nfcOffDialog.isShowing()) {
                        nfcOffDialog.show();
                        nfcOffDialog.setSureValue(getString(R.string.retry));
                    }
                    break;

                case 15:
                    // Message 15 also caches its dialog; it is shown only when it is not already
                    // on screen.
                    if (stationDialog == null) {
                        stationDialog = new MessageDialog(activity, getString(R.string.retry), getString(R.string.content_bluetooth_open)
                                , false, new MessageDialog.OnSelectListener() {
                            @Override
                            public void OnSureClick() {
                                stationDialog.dismiss();
                                IntentNavigator.openBluetoothSettings(getActivity());
                            }
                        });
                    }
                    if (!stationDialog.isShowing()) {
                        stationDialog.show();
                    }
                    break;

                case 16:
                    // Message 16 vibrates with the pattern wait 100 ms, buzz 400 ms, wait 100 ms,
                    // buzz 400 ms; the -1 means the pattern plays once.
                    vibrator.vibrate(new long[]{100, 400, 100, 400}, -1);
                    break;
            }
        }
    };

    /**
     * Always replaces both the Timer and the task, because a cancelled java.util.Timer or
     * TimerTask cannot be scheduled again. The task runs on the Timer's own background thread.
     */
    private void startAdvertiseTimer() {
        LogUtil.d("TicketFragment", "startAdvertiseTimer");
        if (advertiseTimer != null) {
            advertiseTimer.cancel();
            advertiseTimer = null;
        }
        advertiseTimer = new Timer();

        if (advertiseRefreshTask != null) {
            advertiseRefreshTask.cancel();
            advertiseRefreshTask = null;
        }
        advertiseRefreshTask = new AdvertiseRefreshTask();

        // For example, RELEASE "9" or "P..." is treated as newer and gets a single immediate run.
        // "7.1.2" counts as older and re-advertises every refreshPeriod.
        if (Build.VERSION.RELEASE.startsWith("8") || Build.VERSION.RELEASE.startsWith("9") || Build.VERSION.RELEASE.startsWith("p") || Build.VERSION.RELEASE.startsWith("P")) {
            isAndroidOld = false;
        } else {
            isAndroidOld = true;
        }

        if (isAndroidOld) {
            advertiseTimer.schedule(advertiseRefreshTask, 0, refreshPeriod);
        } else {
            advertiseTimer.schedule(advertiseRefreshTask, 0);
        }
    }

    /**
     * Removes any pending failure retry first, so a retry posted by onStartFailure cannot start
     * the timer again after the screen has stopped it. stopBleAdvertise also resets the connection
     * state.
     */
    private void stopAdvertiseTimer() {
        LogUtil.d("TicketFragment", "重启广播定时器停止");
        uiHandler.removeCallbacks(advertiseRetryRunnable);
        stopBleAdvertise();
        if (advertiseTimer != null) {
            advertiseTimer.cancel();
            advertiseTimer = null;
        }

        if (advertiseRefreshTask != null) {
            advertiseRefreshTask.cancel();
            advertiseRefreshTask = null;
        }
    }

    /**
     * Skips re-advertising while a gate session is live, so a periodic run never disturbs a
     * connection that is in progress.
     */
    class AdvertiseRefreshTask extends TimerTask {
        @Override
        public void run() {
            LogUtil.d("TicketFragment", "重启广播启动");
            if (isDeviceConnected()) {
                LogUtil.d("TicketFragment", "蓝牙连接未断开  不重启广播");
            } else {
                startBleAdvertise();
            }
        }
    }

    /**
     * Sets up the GATT service and then starts advertising. When the service still has to be
     * added, advertising starts later from onServiceAdded; when it is already registered, it
     * starts at once through resetAdvertiseSettings. Both failure paths retry after 200 ms.
     */
    private void startBleAdvertise() {
        try {
            LogUtil.d("TicketFragment", "开始启动广播");
            advertiseStartTime = new Date();

            if (gattServer == null) {
                LogUtil.d("TicketFragment", "mBluetoothGattServer 不存在  开始建立读写通道");
                if (activity == null) {
                    return;
                }
                // The server is opened once and kept until Bluetooth turns off, a duplicate
                // service is found, or the fragment is destroyed.
                gattServer = ((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE)).openGattServer(activity, gattServerCallback);
            }
            //创建读取/通知通道
            BluetoothGattCharacteristic writeChar = new BluetoothGattCharacteristic(UUID.fromString(BleConstants.writeCharUuid),
                    BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_READ);
            // Go by the properties rather than the variable names: the characteristic with
            // writeCharUuid is the readable, notifying one that carries responses to the gate, and
            // the one with notifyCharUuid accepts the gate's write-without-response packets.
            writeChar.setValue("");
            //创建写入通道
            BluetoothGattCharacteristic notifyChar =
                    new BluetoothGattCharacteristic(UUID.fromString(BleConstants.notifyCharUuid),
                            BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_EXTENDED_PROPS,
                            BluetoothGattCharacteristic.PERMISSION_WRITE);
            notifyChar.setValue("");

            //检测是否已有广播服务
            if (gattService == null) {
                // The service object is created once and kept for the fragment's lifetime, so
                // later calls reuse it even after the server has been closed and reopened.
                gattService = new BluetoothGattService(UUID.fromString(BleConstants.serviceUuid),
                        BluetoothGattService.SERVICE_TYPE_PRIMARY);
                gattService.addCharacteristic(writeChar);
                gattService.addCharacteristic(notifyChar);
            } else {
                //存在广播服务  获取读写通道
                BluetoothGattCharacteristic bluetoothGattCharacteristicWrite
                        = gattService.getCharacteristic(UUID.fromString(BleConstants.writeCharUuid));
                // Adds back whichever characteristic the reused service lacks, so both channels
                // are always present before the service is registered.
                if (bluetoothGattCharacteristicWrite == null) {
                    gattService.addCharacteristic(writeChar);
                }
                BluetoothGattCharacteristic bluetoothGattCharacteristicRead
                        = gattService.getCharacteristic(UUID.fromString(BleConstants.notifyCharUuid));
                if (bluetoothGattCharacteristicRead == null) {
                    gattService.addCharacteristic(notifyChar);
                }
            }
            if (gattServer != null) {
                //检测本手机是否有已添加广播 没有则添加
                if (gattServer.getService(UUID.fromString(BleConstants.serviceUuid)) == null) {
                    // addService only queues the request; the outcome arrives in onServiceAdded. A
                    // false return here means the request was not accepted at all.
                    if (!gattServer.addService(gattService)) {
                        LogUtil.d("TicketFragment", "mBluetoothGattServer添加服务失败");
                        deviceConnected = false;
                        // Posted to the main looper because this method may be running on the
                        // Timer thread, which has no looper of its own.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(() -> {
                            startBleAdvertise();
                        }, 200);
                    }
                } else { //有则重置广播
                    resetAdvertiseSettings();
                }
            }
        } catch (Exception e) {
            // Any failure, such as no Bluetooth system service, is reported and retried every 200
            // ms for as long as it keeps failing.
            LogUtil.d("TicketFragment", "创建广播服务失败" + e.getMessage());
            deviceConnected = false;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                startBleAdvertise();
            }, 200);
            BuriedPointUtil.getInstance().ble("fail", BuriedPointUtil.ErrorCode.Error20007.getErrorCode(), String.valueOf(0));
        }
    }

    //判断蓝牙是否处于打开状态
    private boolean isBluetoothOn() {
        // Returns false whenever the activity, the manager or the adapter is missing, so callers
        // treat "no Bluetooth" the same way as "Bluetooth off".
        boolean isBluetoothOn = false;

        if (activity == null) {
            LogUtil.d("mActivity is null");
        } else {
            BluetoothManager mBluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);

            if (mBluetoothManager == null) {
                LogUtil.d("BluetoothManager is null");
            } else {
                BluetoothAdapter mBluetoothAdapter = mBluetoothManager.getAdapter();
                if (mBluetoothAdapter == null) {
                    LogUtil.d("BluetoothAdapter is null");
                } else {
                    isBluetoothOn = mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON;
                }
            }
        }
        return isBluetoothOn;
    }

    /**
     * Runs on the main thread. It checks the adapter again first, because Bluetooth may have
     * turned off between the service being added and this callback.
     */
    private void resetAdvertiseSettings() {
        LogUtil.d("重置Advertise广播设置");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isBluetoothOn()) {
                    LogUtil.d("蓝牙不在打开状态，中止重置Advertise广播设置");
                    return;
                }

                // Connectable, low latency, no timeout (0) and high power. Built only once and
                // then reused.
                if (advertiseSettings == null) {
                    AdvertiseSettings.Builder builder = new AdvertiseSettings.Builder();
                    builder.setConnectable(true);
                    builder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY);
                    builder.setTimeout(0);
                    builder.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);
                    advertiseSettings = builder.build();
                }
                // The manufacturer payload is read from MetroQrCodeOperator the first time only;
                // later calls advertise the cached AdvertiseData.
                if (advertiseData == null) {
                    AdvertiseData.Builder builder = new AdvertiseData.Builder();
                    builder.addManufacturerData(0x4c, MetroQrCodeOperator.getBroadcastData());
                    advertiseData = builder.build();
                }
                // An empty scan response, built once.
                if (scanResponseData == null) {
                    AdvertiseData.Builder builder = new AdvertiseData.Builder();
                    scanResponseData = builder.build();
                }

                if (bluetoothAdvertiser == null) {
                    bluetoothAdvertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
                }

                // Stopping with the same callback first keeps the start below from being rejected
                // with ADVERTISE_FAILED_ALREADY_STARTED when advertising is already running.
                bluetoothAdvertiser.stopAdvertising(advertiseCallback);

                // Checked a second time, as stopAdvertising can take effect while the adapter is
                // turning off.
                if (isBluetoothOn()) {
                    bluetoothAdvertiser.startAdvertising
                            (advertiseSettings, advertiseData, scanResponseData, advertiseCallback);
                }
            }
        });
    }

    /**
     * Resets the gate session state before stopping, so any partial write-back is discarded. When
     * Bluetooth is already off it returns before that reset.
     */
    private void stopBleAdvertise() {
        LogUtil.d("关闭ble广播");
        if (!isBluetoothOn()) {
            LogUtil.d("蓝牙不在打开状态，取消关闭ble广播");
            return;
        }
        resetConnectionState();
        if (bluetoothAdvertiser != null && advertiseCallback != null) {
            bluetoothAdvertiser.stopAdvertising(advertiseCallback);
        }
    }


    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitTicket(this);
    }

    /**
     * Attaches the injected presenter to this view before handing it to the base class.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle bundle) {
    }

    /**
     * Starts the advert request and sizes the banner, the scan card and the top picture to the
     * screen width before any data arrives.
     */
    @Override
    public void initViews(View v) {
        presenter.loadAdvert();
        // Clears the secure flag so the window content, including the code, can be captured.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080 px wide screen gives a banner 577 px high (1080 / 1.87 = 577.5,
        // truncated), and the scan card's top margin is 577 px minus 20 dp, so it overlaps the
        // banner slightly.
        int scanCodeHeight = (int) (screenWidth / 1.87);
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, scanCodeHeight);
        tickBanner.setLayoutParams(bannerParams);
        RelativeLayout.LayoutParams scanParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
        scanParams.topMargin = scanCodeHeight - DensityUtil2.dpToPx(activity, 20);
        layScan.setLayoutParams(scanParams);

        // Picks the Chinese or English label for the code title by the current app language.
        if (AppLanguageUtils.getCurrentLanguage().equals("zh")) {
            tvEnQrCodeTitle.setText("(" + getText(R.string.text_outer) + ")");
        } else {
            tvEnQrCodeTitle.setText("(" + getText(R.string.text_outer_en) + ")");
        }

        //顶部ticket_pic 图片 自适应
        int picHeight = ScreenUtils.getScreenWidth((Context) activity) * 16 / 9;
        // Height is width × 16 / 9, so a 1080 px screen gets a 1920 px tall picture.
        RelativeLayout.LayoutParams picParams = new RelativeLayout.LayoutParams(
                ScreenUtils.getScreenWidth((Context) activity), picHeight);
        ivTicketPic.setLayoutParams(picParams);
        // Opened when code generation fails because the device clock is earlier than the code
        // request time; its confirm button goes to the date settings.
        confirmDialog = new MessageDialog(activity, getString(R.string.text_tip), getString(R.string.text_brush_message),
                false, new MessageDialog.OnSelectListener() {
            @Override
            public void OnSureClick() {
                IntentNavigator.openDateSettings(getActivity());
            }
        });
        rideMenuDialog = new RideMenuDialog(getContext(), v1 -> {
            switch (v1.getId()) {
                // This case compares with a literal view id rather than an R constant. It performs
                // a manual refresh, skipped while a gate session is live.
                case 604963752:
                    if (isDeviceConnected()) {
                        LogUtil.d("TicketFragment", "蓝牙连接未断开  不进行手动刷新二维码");
                        return;
                    }
                    refreshAllowed = true;
                    LogUtil.d("TicketFragment", "手动点击刷新二维码");
                    loadQrCode(false);
                    break;
                case R.id.tv_check_bom_station:
                    // Opens the BOM screen only when no special entry record exists; otherwise the
                    // user is asked to refresh the code first.
                    if (TravelRecordDao.hasSpecialEntry(activity)) {
                        showMsg(getString(R.string.tip_refresh_qr));
                    } else {
                        startActivity(new Intent(getActivity(), BomActivity.class));
                    }

                    break;
                case R.id.tv_onekey_refresh:
                    presenter.initData(activity);
                    break;
            }
        });
    }

    /**
     * Waits 300 ms so the views have been laid out and getTop and getWidth return real values. The
     * tips appear only while the scan layer is visible and only until the "tickTip" preference is
     * set to 1 by tapping ivSure.
     */
    public void showScanTips() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (layScan != null && layScan.getVisibility() == View.VISIBLE) {
                        int hasShow = SharePreferenceUtils.getInt("tickTip");
                        if (hasShow == 0) {
                            FrameLayout.LayoutParams switchParams = (FrameLayout.LayoutParams) ivSwitch.getLayoutParams();
                            // The overlay positions add up the nested tops, because each getTop is
                            // relative to its own parent. With a top banner the switch tip sits 10
                            // dp lower, without it 30 dp higher.
                            if (hasTopBanner){
                                switchParams.topMargin = tvQrCodeTitle.getTop() + layScan.getTop() + DensityUtil2.dpToPx(activity, 10);
                            }else{
                                switchParams.topMargin = tvQrCodeTitle.getTop() + layScan.getTop() - DensityUtil2.dpToPx(activity, 30);
                            }
                            ivSwitch.setLayoutParams(switchParams);

                            FrameLayout.LayoutParams qrParams = (FrameLayout.LayoutParams) ivQr.getLayoutParams();
                            qrParams.topMargin = imgScanCode.getTop() + flScanCode.getTop() + layScan.getTop() - DensityUtil2.dpToPx(activity, 15);
                            // Before the code image is measured its width is 0, so a fixed 120 dp
                            // frame is used; otherwise the frame is the image size plus 30 dp.
                            qrParams.width = imgScanCode.getWidth() == 0 ? DensityUtil2.dpToPx(activity, 120) : imgScanCode.getWidth() + DensityUtil2.dpToPx(activity, 30);
                            qrParams.height = imgScanCode.getHeight() == 0 ? DensityUtil2.dpToPx(activity, 120) : imgScanCode.getHeight() + DensityUtil2.dpToPx(activity, 30);
                            ivQr.setLayoutParams(qrParams);

                            FrameLayout.LayoutParams sureParams = (FrameLayout.LayoutParams) ivSure.getLayoutParams();
                            if (hasTopBanner){
                                sureParams.topMargin = menuLayout.getTop() + layScan.getTop() + DensityUtil2.dpToPx(activity, 32);
                            }else{
                                sureParams.topMargin = menuLayout.getTop() + layScan.getTop() + DensityUtil2.dpToPx(activity, 32);
                            }
                            ivSure.setLayoutParams(sureParams);

                            layTips.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }, 300);
    }


    /**
     * Records device model, app version and OS version for later code requests, gets the vibrator
     * and the LE advertiser, and registers for Bluetooth state changes.
     */
    @Override
    public void loadData() {
        /**
         * 获取运行设备品牌
         */
        String brandName = Build.MODEL;
        // Stays empty when the package lookup fails; that empty value is then sent with code
        // requests.
        String appVersion = "";
        try {
            PackageManager manager = activity.getApplicationContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            appVersion = info.versionName; // 获取版本名
        } catch (PackageManager.NameNotFoundException e) {

        }
        /**
         * 获取运行设备系统版本
         */
        String deviceSystemVersion = Build.VERSION.RELEASE;
        LogUtil.d("TicketFragment", "brandName: " + brandName);
        LogUtil.d("TicketFragment", "appVersion: " + appVersion);
        LogUtil.d("TicketFragment", "deviceSystemVersion: " + deviceSystemVersion);

        //设置手机型号
        this.phoneModel = brandName;
        //设置app版本
        this.appVersion = appVersion;
        //设置系统版本
        this.systemVersion = deviceSystemVersion;
        //蓝牙震动
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The cast and getAdapter sit inside a try because devices without Bluetooth may not
        // provide the manager; the advertiser stays null in that case.
        try {
            //获取bluetoothAdapter
            bluetoothAdapter = ((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            if (bluetoothAdapter != null) {
                bluetoothAdvertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
            }
        } catch (Exception e) {
            LogUtil.d("TicketFragment", "手机不支持蓝牙从模式");
        }

        // Registered on the activity; onDestroy is where it is unregistered.
        IntentFilter f = new IntentFilter();
        f.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        activity.registerReceiver(bluetoothStateReceiver, f);
    }

    /**
     * Replaces the code with a notice and stops advertising and automatic refresh, so no gate can
     * read a ticket while the notice is shown. The action button is hidden when its text is empty.
     */
    @Override
    public void showTicketInfo(String title, String content, String botton) {
        if (!TextUtils.isEmpty(botton)) {
            tvNoticeHandle.setVisibility(View.VISIBLE);
        } else {
            tvNoticeHandle.setVisibility(View.GONE);
        }
        layNotice.setVisibility(View.VISIBLE);
        tvNoticeTitle.setText(title);
        tvNoticeTips.setText(content);
        tvNoticeHandle.setText(botton);
        tvNoticeHandle.setEnabled(true);

        stopAdvertiseTimer();
        refreshHandler.removeCallbacks(autoRefreshRunnable);
    }

    /**
     * Delegates straight to the presenter; the result comes back through showQrCode or
     * showTicketInfo.
     */
    @Override
    public void requestQrRefresh() {
        presenter.refreshQrCode();
    }

    @Override
    public void showOpenLayout() {
        hideContentLayers();
        layOpen.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the current code. It reuses the encrypted local files when all three are present and
     * readable, and otherwise asks the presenter for new data. isAutoRefresh is true only after a
     * gate write-back, where the in-memory code must not be reloaded from the files.
     */
    @Override
    public void loadQrCode(boolean isAutoRefresh) {
        try {
            // Cancels any pending delayed "show code" message so it cannot show an old image
            // during the reload.
            uiHandler.removeMessages(13);
            RxPermissions rxPermissions = new RxPermissions(activity);
            // Without external storage permission the stored files cannot be read, so the method
            // stops here and shows a toast.
            if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                LogUtil.d("TicketFragment", "sd卡权限不足");

                showToast(activity.getString(R.string.sd_card_permission));
                return;
            }

            // Within 1.5 s of the previous call this returns at once, which merges the many
            // triggers (visibility, Bluetooth on, timers, callbacks) into one reload.
            if (refreshing) {
                return;
            }
            refreshing = true;
            resetHandler.removeCallbacks(resetFlagRunnable);
            resetHandler.postDelayed(resetFlagRunnable, 1500);

            LogUtil.d("TicketFragment", "---------showQrCode被调用--------");
            showMode = 2;
            // Shows the scan layer even when a later check fails; those failures put the
            // placeholder in place through message 5.
            uiHandler.sendEmptyMessage(0);
        } catch (Exception e) {
        }
        //检查手机蓝牙是否支持
        if (!checkBleSupport() || checkNfcEnabled()) return;
        // Reached only when LE advertising is usable and NFC is off; an enabled NFC adapter stops
        // generation here, and checkNfcEnabled asks the user to turn it off.
        bleStep = 2;
        EventBus.getDefault().post(new EventModels.EnabledEvent(true));
        textPhoneNumber = AppUserInfoUitl.getInstance().getMobile();
        LogUtil.d("TicketFragment", "当前手机号:" + textPhoneNumber);
        // Without a mobile number no file name or key can be derived, so refresh is cancelled and
        // only the placeholder is shown.
        if (TextUtils.isEmpty(textPhoneNumber)) {
            LogUtil.d("TicketFragment", "手机号异常，为空，生码流程中断");
            refreshHandler.removeCallbacks(autoRefreshRunnable);
            uiHandler.sendEmptyMessage(5);
            return;
        }
        phoneNumberMd5 = MD5Util.encrypt(textPhoneNumber);

        // A pending refresh flag on the user skips the local files completely and fetches new data
        // from the server.
        if (AppUserInfoUitl.getInstance().getIsNeedRefresh()) {
            LogUtil.d("TicketFragment", "用户已进行解约操作  联网获取数据");
            refreshHandler.removeCallbacks(autoRefreshRunnable);
            uiHandler.sendEmptyMessage(5);
            presenter.requestQrCode(phoneModel, appVersion, systemVersion, "ZENVONO");
        } else {
            //本地已经存在该用户二维码数据  直接加载到二维码内容生成图片
            byte[] qrCodeBytes = SDCardHelper.loadFileFromSDCard(qrDirPath + File.separator + phoneNumberMd5 + AppUserInfoUitl.getInstance().getUserInfo().metropayType + qrFileName);
            // All three files must exist and be non-empty; a missing one leads to the network
            // branch below, not to a partial load.
            byte[] processKeyBytes = SDCardHelper.loadFileFromSDCard(qrDirPath + File.separator + phoneNumberMd5 + AppUserInfoUitl.getInstance().getUserInfo().metropayType + processKeyFileName);
            byte[] refreshIntervalBytes = SDCardHelper.loadFileFromSDCard(qrDirPath + File.separator + phoneNumberMd5 + AppUserInfoUitl.getInstance().getUserInfo().metropayType + refreshIntervalFileName);
            boolean hasLocalData = true;
            if (qrCodeBytes == null || qrCodeBytes.length == 0) {
                hasLocalData = false;
            }
            if (processKeyBytes == null || processKeyBytes.length == 0) {
                hasLocalData = false;
            }
            if (refreshIntervalBytes == null || refreshIntervalBytes.length == 0) {
                hasLocalData = false;
            }

            if (hasLocalData) {
                try {
                    // Each file holds text produced by CipherFacade.encrypt(mobile,
                    // value).getBytes(), and decrypting uses the same mobile number. A wrong
                    // number, or a file from another user, makes decryption throw and falls into
                    // the catch below.
                    String localQr = CipherFacade.decrypt(textPhoneNumber, bytesToString(qrCodeBytes));
                    String localProcessKey = CipherFacade.decrypt(textPhoneNumber, bytesToString(processKeyBytes));
                    String localRefreshInterval = CipherFacade.decrypt(textPhoneNumber, bytesToString(refreshIntervalBytes));
                    // The interval is stored as decimal text; a value that cannot be parsed throws
                    // and leads to a network request.
                    MetroQrCodeOperator.refreshReduceSeconds = Integer.parseInt(localRefreshInterval);
                    // On a manual or timed refresh the operator is loaded again from the files;
                    // after a write-back its in-memory code is already newer than the file, so it
                    // is kept.
                    if (!isAutoRefresh) {
                        MetroQrCodeOperator.loadLocalData(localQr, localProcessKey, "", StationList.stations, true, true);
                    }

                    //将二维码数据写入本地文件中
                    String errMsg = SDCardHelper.saveFileToSDCardCustomDir(CipherFacade.encrypt(textPhoneNumber, MetroQrCodeOperator.getQrCodeHex()).getBytes(),
                            qrDirName, phoneNumberMd5 + AppUserInfoUitl.getInstance().getUserInfo().metropayType + qrFileName);
                    // The current code is encrypted and saved again, so the file always matches
                    // the code about to be drawn. A failed write stops the flow here with an error
                    // message.
                    if (!errMsg.equals("")) {
                        LogUtil.d("TicketFragment", "showQrCode 写入本地二维码数据失败");
                        BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error20011.getErrorCode(), errMsg);
                        showMsg(getString(R.string.text_load_qr_error));
                    } else {
                        LogUtil.d("TicketFragment", "刷新二维码 内容明细:" + MetroQrCodeOperator.toJsonString());
                        // The status file contains plain "in", "out" or nothing. A missing file
                        // counts as the empty status and shows the standby title.
                        byte[] statusBytes = SDCardHelper.loadFileFromSDCard(qrDirPath + File.separator + phoneNumberMd5 + statusFileName);
                        String status = "";
                        if (statusBytes != null) {
                            status = bytesToString(statusBytes);
                        }
                        if (status.equals("")) {
                            uiHandler.sendEmptyMessage(9);
                        }

                        if (status.equals("in")) {
                            uiHandler.sendEmptyMessage(10);
                        }

                        // Example: after exiting, a connection change cleared refreshAllowed, so
                        // the title shows "already out" and returns to standby 5 s later; a manual
                        // refresh sets refreshAllowed and goes to standby straight away.
                        if (status.equals("out")) {
                            if (refreshAllowed) {
                                uiHandler.sendEmptyMessage(9);
                            } else {
                                uiHandler.sendEmptyMessage(11);
                                uiHandler.sendEmptyMessageDelayed(9, 5 * 1000);
                            }
                        }

                        // Rendering, advertising and rescheduling all need the fragment to be
                        // attached; when it is detached the files are still updated but nothing is
                        // shown.
                        if (isAdded()) {
                            LogUtil.d("TicketFragment", "isAdded true");
                            new Thread() {
                                @Override
                                public void run() {
                                    qrRequestTime = new Date();
                                    // Renders a 300 × 300 image on a worker thread and passes the
                                    // bytes to the main thread through message 6. An empty result
                                    // only shows an error dialog.
                                    byte[] imageByte = EncodingUtils.createQRImage(MetroQrCodeOperator.getQrCodeHex(), 300, 300, null);
                                    LogUtil.d("TicketFragment", "二维码数据已生成");
                                    if (imageByte == null || imageByte.length == 0) {
                                        showErrorMessage(getString(R.string.text_od_exception_facescan));
                                        LogUtil.d("TicketFragment", "生成二维码失败");
                                        BuriedPointUtil.getInstance().initQrCode("fail", "");
                                    } else {
                                        Message message = new Message();
                                        Bundle bundle = new Bundle();
                                        bundle.putByteArray("qrData", imageByte);
                                        message.what = 6;
                                        message.setData(bundle);
                                        uiHandler.sendMessage(message);
                                        qrReadyTime = new Date();

                                        BuriedPointUtil.getInstance().timeConsuming("" + (qrReadyTime.getTime() - qrRequestTime.getTime()), MetroQrCodeOperator.getQrCodeHex());
                                        BuriedPointUtil.getInstance().initQrCode("success", "");
                                    }
                                }
                            }.start();

                            startAdvertiseTimer();
                            refreshHandler.removeCallbacks(autoRefreshRunnable);
                            LogUtil.d("TicketFragment", "二维码延迟" + localRefreshInterval + "秒开始刷新");
                            // The interval is in seconds. For example, "30" schedules the next
                            // automatic refresh 30 000 ms from now, after removing any earlier
                            // one.
                            refreshHandler.postDelayed(autoRefreshRunnable, Integer.parseInt(localRefreshInterval) * 1000);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.d("TicketFragment", "showQrCode 错误: " + e.getMessage());
                    refreshHandler.removeCallbacks(autoRefreshRunnable);
                    uiHandler.sendEmptyMessage(5);
                    // This message marks a device clock earlier than the code's request time;
                    // fetching again would not help, so the user is sent to the date settings
                    // instead.
                    if ("系统时间小于获取二维码请求申请时间 请重新联机".equals(e.getMessage())) {
                        if (!confirmDialog.isShowing()) {
                            confirmDialog.show();
                            confirmDialog.setSureValue(getString(R.string.text_setting));
                        }
                    } else {
                        LogUtil.d("TicketFragment", "---showQrCode 从网络获取数据---");
                        presenter.requestQrCode(phoneModel, appVersion, systemVersion, "ZENVONO");
                    }
                }
            } else {
                // Clears the operator's code bytes, so the BOM comparison during a write-back
                // finds no code until new data has been loaded.
                MetroQrCodeOperator.qrData = null;
                refreshHandler.removeCallbacks(autoRefreshRunnable);
                LogUtil.d("TicketFragment", "showQrCode 本地不存在该用户二维码数据  联网获取数据");
                uiHandler.sendEmptyMessage(5);
                presenter.requestQrCode(phoneModel, appVersion, systemVersion, "ZENVONO");
            }
        }
    }


    /**
     * Handles new server data: builds the code through MetroQrCodeOperator, saves interval,
     * process key and code as encrypted files, and then calls loadQrCode, which reads those same
     * files back. Any failure stops advertising and automatic refresh and leaves the placeholder.
     */
    @Override
    public void showQrCode(UQrCodeRes data) {
        // Clears the pending refresh flag first, so the next loadQrCode uses the files written
        // below.
        AppUserInfoUitl.getInstance().setRefresh(false);
        String tempBluetoothAddress;
        String tempQrCodeHex = "";
        try {
            MetroQrCodeInfo qrCodeInfo = new MetroQrCodeInfo();
            // A "0" is appended to the mobile field from the server. A result that is not 12
            // characters long is only reported and the build still goes ahead.
            tempBluetoothAddress = data.mobile + "0";  //拼接蓝牙地址  末尾补0
            LogUtil.d("TicketFragment", "加密后的手机号: " + tempBluetoothAddress);
            if (tempBluetoothAddress.length() != 12) {
                BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error10000.getErrorCode());
            }
            qrCodeInfo.setBluetoothAddress(tempBluetoothAddress); //蓝牙地址
            qrCodeInfo.setCardMac(data.channelMac);  //卡MAC
            qrCodeInfo.setProcessDataMac(data.dataMac); //过程数据MAC
            qrCodeInfo.setCardType(data.cardType); //卡类型
            qrCodeInfo.setCertCode(data.accountCertCode); //证书
            qrCodeInfo.setCodePeriod(Integer.parseInt(data.refreshInterval)); //二维码刷新时间间隔
            qrCodeInfo.setFactor(data.factor); //因子
            qrCodeInfo.setLocation("ffff"); //位置
            // The last four characters of that address, so "000000000010" would give "0010".
            qrCodeInfo.setManuId(tempBluetoothAddress.substring(tempBluetoothAddress.length() - 4, tempBluetoothAddress.length())); //制造商编号
            qrCodeInfo.setOperatorOS((byte) 0); //操作系统类型
            qrCodeInfo.setProcessKey(data.processKey); //过程密钥
            qrCodeInfo.setUserToken(data.accountToken); //用户令牌
            LogUtil.d("TicketFragment", "getQrCodeInfoSuccess: " + "服务器端返回的数据 ");
            // An exception from here or from parsing refreshInterval leaves tempQrCodeHex empty,
            // which sends the flow to the failure branch below.
            tempQrCodeHex = MetroQrCodeOperator.refreshQrCode(qrCodeInfo, true, true);
            MetroQrCodeOperator.refreshReduceSeconds = Integer.parseInt(data.refreshInterval);
            LogUtil.d("TicketFragment", "getQrCodeInfoSuccess: " + "服务器端返回的数据格式校验OK");
        } catch (Exception e) {
            tempQrCodeHex = "";
            if ("系统时间小于获取二维码请求申请时间 请重新联机".equals(e.getMessage())) {
                if (!confirmDialog.isShowing()) {
                    confirmDialog.show();
                    confirmDialog.setSureValue(getString(R.string.text_setting));
                }
            }
            LogUtil.d("TicketFragment", "getQrCodeInfoSuccess: " + "服务器端返回的数据有错误:" + e.getMessage());
        }

        // Writes interval, then process key, then code. The first failed write throws and skips
        // the rest, so after a failure the files may not all come from the same response.
        if (!tempQrCodeHex.equals("")) {
            try {
                //将二维码内容加密后写入本地文件中
                textPhoneNumber = AppUserInfoUitl.getInstance().getMobile();
                LogUtil.d("TicketFragment", "手机号:" + textPhoneNumber);
                phoneNumberMd5 = MD5Util.encrypt(textPhoneNumber);
                LogUtil.d("TicketFragment", "md5手机号:" + phoneNumberMd5);
                LogUtil.d("TicketFragment", "metropayType:" + AppUserInfoUitl.getInstance().getUserInfo().metropayType);
                String errMsg = SDCardHelper.saveFileToSDCardCustomDir(CipherFacade.encrypt(textPhoneNumber, data.refreshInterval).getBytes(), qrDirName,
                        phoneNumberMd5 + AppUserInfoUitl.getInstance().getUserInfo().metropayType + refreshIntervalFileName);
                if (!errMsg.equals("")) {
                    throw new Exception("getQrCodeInfoSuccess 二维码刷新时间 写入本地文件失败 " + errMsg);
                }
                String errMsg2 = SDCardHelper.saveFileToSDCardCustomDir(CipherFacade.encrypt(textPhoneNumber, data.processKey).getBytes(), qrDirName,
                        phoneNumberMd5 + AppUserInfoUitl.getInstance().getUserInfo().metropayType + processKeyFileName);
                if (!errMsg2.equals("")) {
                    throw new Exception("getQrCodeInfoSuccess 二维码过程密钥 写入本地文件失败 " + errMsg2);
                }
                String errMsg3 = SDCardHelper.saveFileToSDCardCustomDir(CipherFacade.encrypt(textPhoneNumber, tempQrCodeHex).getBytes(), qrDirName,
                        phoneNumberMd5 + AppUserInfoUitl.getInstance().getUserInfo().metropayType + qrFileName);
                if (!errMsg3.equals("")) {
                    throw new Exception("getQrCodeInfoSuccess 二维码 写入本地文件失败 " + errMsg3);
                }

                LogUtil.d("TicketFragment", "联网获取数据后刷新二维码");
                // Clears the debounce so this reload is not swallowed when the response arrives
                // within 1.5 s of the call that requested it.
                refreshing = false;
                loadQrCode(false);
            } catch (Exception e) {
                LogUtil.d("TicketFragment", "getQrCodeInfoSuccess 数据写入文件失败:" + e.getMessage());
                BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error20011.getErrorCode(), "getQrCodeInfoSuccess 数据写入文件失败:" + e.getMessage());
                stopAdvertiseTimer();
                refreshHandler.removeCallbacks(autoRefreshRunnable);
            }
        } else {
            LogUtil.d("TicketFragment", "getQrCodeInfoSuccess: " + "服务器返回数据格式有错误");
            stopAdvertiseTimer();
            refreshHandler.removeCallbacks(autoRefreshRunnable);
        }
    }

    @Override
    public void openH5Page(String clickUrl) {
        if (!TextUtils.isEmpty(clickUrl)) {
            IntentNavigator.openH5Page(getActivity(), "", clickUrl);
        }
    }

    @Override
    public void showHelp() {
        hideContentLayers();
        layHelp.setVisibility(View.VISIBLE);
    }

    /**
     * Sets mode 1 before the support check, so if the check asks for Bluetooth the STATE_ON
     * receiver runs this again and opens the ride screen.
     */
    public void openBluetoothAndShowQr() {
        showMode = 1;
        if (checkBleSupport()) {
            IntentNavigator.openRiding(activity);
        }
    }

    /**
     * Safe to call from any thread, since the dialog is shown by uiHandler message 2 on the main
     * thread.
     */
    public void showErrorMessage(String message) {
        Message msg = new Message();
        msg.what = 2;
        Bundle b = new Bundle();
        b.putString("info", message);
        msg.setData(b);
        uiHandler.sendMessage(msg);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    /**
     * Click dispatch for the bound views. Both notice buttons go through onTextViewClick, which
     * chooses the action by the label text rather than the view.
     */
    @OnClick({R.id.ivStationOpen, R.id.layAllLines, R.id.vMore, R.id.tvReTry, R.id.ivSure, R.id.tvBack, R.id.ivSwitch, R.id.tvReTry0,
            R.id.tvNewCity, R.id.tvNoticeHandle, R.id.tvOpen, R.id.ivLimit})
    void onClick(View view) {
        switch (view.getId()) {
            case  R.id.ivSure:
                view.setVisibility(View.GONE);
                // Remembers that the tips were dismissed, so showScanTips no longer shows them.
                SharePreferenceUtils.putInt("tickTip", 1);
                break;

            case R.id.tvNewCity:
                tvNewCity.setVisibility(View.GONE);
                break;

            case R.id.vMore:
                rideMenuDialog.show();
                rideMenuDialog.updateBomVisibility();
                break;

            // Help-page confirm: marks help as seen and refreshes through the presenter with the
            // debounce cleared.
            case R.id.tvReTry0:
                AppUserInfoUitl.getInstance().getUserInfo().isShowHelp = false;
                refreshAllowed = true;
                LogUtil.d("TicketFragment", "点击帮助页的我知道了刷新二维码");
                refreshing = false;
                presenter.refreshQrCode();
                break;
            // Manual retry on the code image; ignored while a gate session is live so a write-back
            // in progress is not replaced.
            case R.id.tvReTry:
                if (isDeviceConnected()) {
                    LogUtil.d("TicketFragment", "蓝牙连接未断开  不进行手动刷新二维码");
                    return;
                }
                LogUtil.d("TicketFragment", "手动刷新二维码");
                refreshAllowed = true;
                LogUtil.d("TicketFragment", "手动点击图片刷新二维码");
                loadQrCode(false);
                break;
            case R.id.tvNoticeHandle:
                onTextViewClick(view);
                break;
            case R.id.tvOpen:
                onTextViewClick(view);
                break;
            case R.id.ivSwitch:
                IntentNavigator.openRidingRecord(activity, "" + CityCode.CityCodeSh.getCityCode());
                break;
            case R.id.tvBack:
                view.setVisibility(View.GONE);
                break;
            case R.id.layAllLines:
                IntentNavigator.openMyWallet(activity);
                break;
            case R.id.ivStationOpen:
                IntentNavigator.openStationDetailByName(activity, tvStName.getText().toString().trim());
                break;
            case R.id.ivLimit:
                IntentNavigator.openH5Page(activity,"","http://www.ride-guide.example/pages/home/index.html");
                break;
        }
    }

    /**
     * The label's text selects the action, so changing one of these string resources, or giving
     * two of them the same text, changes which branch runs. The last-but-one branch acts only for
     * the two pay types it names.
     */
    public void onTextViewClick(View view) {
        TextView textView = (TextView) view;
        if (textView.getText().toString().trim().equals(getString(R.string.login_mobile))) {
            IntentNavigator.openLogin(activity);
        } else if (textView.getText().toString().trim().equals(getString(R.string.open_bluetooth_1))) {
            openBluetoothAndShowQr();
        } else if (textView.getText().toString().trim().equals(getString(R.string.open_bluetooth_2))) {
            openBluetoothAndShowQr();
        } else if (textView.getText().toString().trim().equals(getString(R.string.open_bluetooth_3))) {
            if (AppUserInfoUitl.getInstance().checkIsUnionPay()) {
                presenter.loadUnionPayPage("balance");
            } else {
                IntentNavigator.openBalanceRecharge(activity, "0");
            }
        } else if (textView.getText().toString().trim().equals(getString(R.string.open_bluetooth_4))) {
            if (StringUtils.equals("wechatmetropay", AppUserInfoUitl.getInstance().getMetroPayType())) {
                presenter.launchWechatMiniProgram();
            } else if (StringUtils.equals("unionmetropay", AppUserInfoUitl.getInstance().getMetroPayType())) {
                presenter.loadUnionPayPage("repay");
            }
        } else if (textView.getText().toString().trim().equals(getString(R.string.know))) {
            layNotice.setVisibility(View.GONE);
        }
    }


    /**
     * Every visibility change resets both refresh flags. Becoming visible always runs the login
     * check; hiding runs it too, unless the user just declined to enable Bluetooth.
     */
    @Override
    public void onVisibilityChanged(boolean visibility) {
        super.onVisibilityChanged(visibility);
        refreshAllowed = true;
        refreshing = false;
        if (visibility) {
            presenter.checkLoginAndRefresh();
        } else {
            if (!returnedFromSettings) {
                presenter.checkLoginAndRefresh();
            }
        }
        presenter.loadNotice();
        tickBanner.startTurning(4500L);
    }


    /**
     * Keeps help, open, notice and scan layers mutually exclusive; each caller then shows the one
     * it needs.
     */
    public void hideContentLayers() {
        layHelp.setVisibility(View.GONE);
        layOpen.setVisibility(View.GONE);
        layNotice.setVisibility(View.GONE);
        layScan.setVisibility(View.GONE);
    }

    /**
     * Reacts to adapter state changes according to showMode, so turning Bluetooth on while the
     * code screen is active redraws the code and starts advertising again.
     */
    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra gives 0, which matches none of the cases below and is
                    // ignored.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        //蓝牙开启
                        case BluetoothAdapter.STATE_ON:
                            LogUtil.d("蓝牙手动打开");
                            // Clears any half-finished gate session and fetches a new advertiser,
                            // since the old one belongs to the adapter state before it turned off.
                            resetConnectionState(); //重置蓝牙连接状态
                            returnedFromSettings = false;
                            bluetoothAdvertiser = bluetoothAdapter.getBluetoothLeAdvertiser();

                            try {
                                if (bluetoothOffDialog != null) {
                                    bluetoothOffDialog.dismiss();
                                }
                            } catch (Exception e) {
                            }
                            if (showMode == 1) {
                                openBluetoothAndShowQr();
                            }
                            if (showMode == 2 && AppUserInfoUitl.getInstance().isLogin()) {
                                LogUtil.d("TicketFragment", "蓝牙打开刷新二维码");
                                loadQrCode(false);
                            }
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            LogUtil.d("蓝牙手动关闭");
                            deviceConnected = false;
                            // In code mode everything tied to the old adapter state is released,
                            // so the next STATE_ON builds a new server and service registration
                            // from scratch.
                            if (showMode == 2) {
                                connectedDevice = null;
                                if (gattServer != null) {
                                    gattServer.clearServices();
                                    gattServer.close();
                                    gattServer = null;
                                }
                                stopAdvertiseTimer();
                                bluetoothAdvertiser = null;
                                receivedLength = 0;
                                receivedBuffer = new byte[60];
                                bleStep = 2;
                                refreshHandler.removeCallbacks(autoRefreshRunnable);

                                try {
                                    if (AppUserInfoUitl.getInstance().isLogin()) {
                                        // The dialog is shown only when the ticket tab (index 2)
                                        // is current; the placeholder is shown either way. A host
                                        // that is not MainActivity throws here and is caught
                                        // silently.
                                        if (((MainActivity) activity).currentTab == 2) {
                                            bluetoothOffDialog = new MessageDialog(activity, getString(R.string.text_tip)
                                                    , getString(R.string.content_ticket_bluetooth_close)
                                                    , false, null);
                                            bluetoothOffDialog.show();
                                        }
                                        uiHandler.sendEmptyMessage(5);
                                    }
                                } catch (Exception e) {
                                }
                            }
                            break;
                        // Adapter errors are shown to the user and reported.
                        case BluetoothAdapter.ERROR:
                            showErrorMessage(getString(R.string.content_ticket_bluetooth_error));
                            BuriedPointUtil.getInstance().ble("fail", BuriedPointUtil.ErrorCode.Error20006.getErrorCode(), "");
                            break;
                    }
                    break;
            }
        }
    };


    /**
     * Sets mode 0 so a late Bluetooth broadcast triggers nothing, then releases the receiver,
     * timers, pending refresh, GATT server and queued UI messages.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("TicketFragment", "乘车界面 Destroy");
        showMode = 0;

        if (vibrator != null) {
            vibrator.cancel();
        }
        try {
            if (bluetoothStateReceiver != null) {
                activity.unregisterReceiver(bluetoothStateReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopAdvertiseTimer();
        refreshHandler.removeCallbacks(autoRefreshRunnable);
        if (gattServer != null) {
            gattServer.close();
            gattServer = null;
        }
        // Removing all messages and callbacks keeps delayed navigation or vibration from running
        // after destruction.
        uiHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Main-thread handler for the periodic code refresh, posted by loadQrCode with the stored
     * interval.
     */
    private Handler refreshHandler = new Handler();
    private Runnable autoRefreshRunnable = new Runnable() {  //自动刷新功能 Runnable
        @Override
        public void run() {
            LogUtil.d("TicketFragment", "乘车二维码开始自动刷新");
            // While a gate session is live the refresh is dropped rather than postponed; the next
            // one comes from the write-back, which calls loadQrCode again.
            if (isDeviceConnected()) {
                LogUtil.d("TicketFragment", "蓝牙连接未断开  不进行自动刷新二维码");
                return;
            }
            refreshAllowed = true;
            LogUtil.d("TicketFragment", "延迟自动刷新二维码");
            refreshing = false;
            loadQrCode(false);
        }
    };


    /**
     * Every argument may be null and only non-null ones change the screen. Receiving banners
     * always swaps the top picture for the carousel and background.
     */
    @Override
    public void showBanners(BannerAd scrollAdBannerResData, BannerAd bottomAdBannerResData, BannerAd pageAdBannerResData,
                            BannerAd backgroundBannerResData, List<BannerAd> cardAdBannerResData, BannerAd advertAdBannerResData) {
        tickBanner.setVisibility(View.VISIBLE);
        ivTicketPic.setVisibility(View.GONE);
        contentLayout.setBackgroundResource(R.drawable.beijing);
        // Clicks open the page URL when there is one, otherwise the in-app HTML content; items
        // with neither do nothing.
        if (cardAdBannerResData != null && cardAdBannerResData.size() > 0) {
            List imgList = new ArrayList();
            for (BannerAd data : cardAdBannerResData) {
                imgList.add(data.imageUrl);
            }
            tickBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return createImageHolder();
                }

                public NetworkImageViewHolder createImageHolder() {
                    return new NetworkImageViewHolder();
                }
            }, imgList).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(position -> {
                if (!TextUtils.isEmpty(cardAdBannerResData.get(position).clickUrl)) {
                    IntentNavigator.openH5Page(activity, cardAdBannerResData.get(position).title, cardAdBannerResData.get(position).clickUrl);

                    MobUtil.onQrTopBannerEvent(activity, cardAdBannerResData.get(position).title);
                } else if (!TextUtils.isEmpty(cardAdBannerResData.get(position).tinyContent)) {
                    HtmlBean bean = new HtmlBean(cardAdBannerResData.get(position).tinyTitle, cardAdBannerResData.get(position).tinyContent);
                    IntentNavigator.openHtmlPage(activity, bean);
                }
            }).setCanLoop(imgList.size() > 1);
            LinearLayout loPageTurningPoint = (LinearLayout) tickBanner.findViewById(com.app.shanghai.library.R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams pointParams = (RelativeLayout.LayoutParams) loPageTurningPoint.getLayoutParams();
            pointParams.bottomMargin = DensityUtil2.dpToPx(activity, 28);
            loPageTurningPoint.setLayoutParams(pointParams);
            // Looping and page dots are enabled only with at least two images.
            if (imgList.size() > 1) {
                tickBanner.setPageIndicator(new int[]{com.app.shanghai.library.R.drawable.banner_position, R.drawable.banner_position_checked});
            }
        }

        if (scrollAdBannerResData != null) {
            // The trailing spaces leave a gap between repeats of the scrolling text.
            scrollTextView.setText(scrollAdBannerResData.tinyTitle + "                 ");
            scrollTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(scrollAdBannerResData.clickUrl)) {
                scrollTextView.setOnClickListener(view -> {
                    IntentNavigator.openH5Page(activity, "", scrollAdBannerResData.clickUrl);

                    MobUtil.onQrTopEvent(activity, scrollAdBannerResData.title);
                });
            }
            // Recording the banner before calling showScanTips makes the tips use the offsets for
            // a layout with a top banner.
            hasTopBanner = true;
            showScanTips();
            lyChooseTicketType.setPadding(0, DensityUtil2.dpToPx(activity, 10), 0, DensityUtil2.dpToPx(activity, 4));
            adjustNewCityView();
        } else {
            hasTopBanner = false;
            lyChooseTicketType.setPadding(0, DensityUtil2.dpToPx(activity, 20), 0, DensityUtil2.dpToPx(activity, 4));
        }

        if (advertAdBannerResData != null) {
            int imageWidth = ScreenUtils.getScreenWidth((Context) activity) - DensityUtil2.dpToPx(activity, 50);
            LinearLayout.LayoutParams advertParams = (LinearLayout.LayoutParams) ivAdvert.getLayoutParams();
            advertParams.width = imageWidth;
            // Keeps a 7.32 : 1 aspect ratio; an image width of 1000 px gives 136 px (1000 / 7.32 =
            // 136.6, truncated).
            advertParams.height = (int) (imageWidth / 7.32);
            ivAdvert.setLayoutParams(advertParams);

            ImageLoader2.load(activity, ivAdvert, advertAdBannerResData.imageUrl);
            ivAdvert.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(advertAdBannerResData.clickUrl)) {
                ivAdvert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentNavigator.openH5Page(activity, "", advertAdBannerResData.clickUrl);

                        MobUtil.onQrBottomEvent(activity, advertAdBannerResData.title);
                    }
                });
            }
        }


        if (backgroundBannerResData != null) {
            try {
                if (!TextUtils.isEmpty(backgroundBannerResData.tinyTitle)) {
                    // Only values starting with "#" are treated as colours; a value that does not
                    // parse throws and is ignored, leaving the default background.
                    if (backgroundBannerResData.tinyTitle.startsWith("#")) {
                        contentLayout.setBackgroundColor(Color.parseColor(backgroundBannerResData.tinyTitle));
                    }
                }

                if (!TextUtils.isEmpty(backgroundBannerResData.clickUrl)) {
                    contentLayout.setOnClickListener(view -> IntentNavigator.openH5Page(activity, "", backgroundBannerResData.clickUrl));
                }
            } catch (Exception e) {
            }
        }

        if (pageAdBannerResData != null) {
            Glide.with(getActivity()).load(pageAdBannerResData.imageUrl)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception arg0, String arg1, Target<GlideDrawable> arg2, boolean arg3) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable drawable, String str, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            try {
                                // The picture becomes clickable only after the image has loaded,
                                // so a failed load leaves the error image without a link.
                                if (!TextUtils.isEmpty(pageAdBannerResData.clickUrl)) {
                                    ivTicketPic.setOnClickListener(v -> IntentNavigator.openH5Page(activity, "", pageAdBannerResData.clickUrl));
                                }
                            } catch (Exception e) {
                            }
                            return false;
                        }
                    })
                    .error(R.drawable.morentuku_im)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivTicketPic);


        }
    }

    @Override
    public void onTicketExpired() {
        layBoom.setVisibility(View.VISIBLE);
    }

    /**
     * Changes the BOM menu entry only for logged-in users whose isOpenMetropay is "1".
     */
    @Override
    public void setMenuBottomHidden(boolean hidden) {
        if (AppUserInfoUitl.getInstance().isLogin() && AppUserInfoUitl.getInstance().getUserInfo() != null) {
            if (AppUserInfoUitl.getInstance().getUserInfo().isOpenMetropay.equals("1")) {
                if (rideMenuDialog != null) {
                    rideMenuDialog.setBomGone(hidden);
                }
            }
        }
    }

    /**
     * Keeps the list for later and updates the merchant dialog only if it is open at that moment.
     */
    @Override
    public void showMerchants(List<QrMarchant> data) {
        qrMarchants = data;
        if (marchantDialog != null && marchantDialog.isShowing()) {
            marchantDialog.setMarchants(qrMarchants);
        }
    }

    /**
     * Waits 200 ms for layout, resets the scan card's margin with the same width / 1.87 rule as
     * initViews, and then places and shows the new-city label.
     */
    @Override
    public void showMessage(String message) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                int scanCodeHeight = (int) (screenWidth / 1.87);
                RelativeLayout.LayoutParams scanParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                scanParams.topMargin = scanCodeHeight - DensityUtil2.dpToPx(activity, 20);
                layScan.setLayoutParams(scanParams);
                adjustNewCityView();
                tvNewCity.setVisibility(View.VISIBLE);
                tvNewCity.setText(message);
            }
        }, 200);
    }

    public void adjustNewCityView() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {

                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    RelativeLayout.LayoutParams newCityParams = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
                    newCityParams.topMargin = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop() + layScan.getTop() - DensityUtil2.dpToPx(activity, 35);
                    // Places the label 35 dp right of the centre; on a 1080 px screen its left
                    // edge is at 540 px plus 35 dp.
                    newCityParams.leftMargin = dm.widthPixels / 2 + DensityUtil2.dpToPx(activity, 35);
                    tvNewCity.setLayoutParams(newCityParams);
                } catch (Exception e) {
                }
            }
        }, 200);
    }

    /**
     * 1000 reloads merchants; 1313 is the enable-Bluetooth request sent by message 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            presenter.loadMerchants();
        }
        if (requestCode == 1313) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    returnedFromSettings = false;
                    break;
                case Activity.RESULT_CANCELED:
                    // Declining shows a reminder, sets returnedFromSettings so hiding the fragment
                    // does not trigger another check and prompt, and shows the placeholder.
                    bluetoothOffDialog = new MessageDialog(activity, getString(R.string.text_tip)
                            , getString(R.string.content_ticket_bluetooth_open)
                            , false, null);
                    bluetoothOffDialog.show();
                    returnedFromSettings = true;
                    uiHandler.sendEmptyMessage(5);
                    break;
            }
        }
    }

    /**
     * True only when the OS is 5.0 or newer, an adapter exists, Bluetooth is on, the LE feature is
     * reported and an advertiser is available. Each failure reports its own error, and an adapter
     * that is off leads to the enable prompt.
     */
    private boolean checkBleSupport() {
        // 判断设备是否支持BLE
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { // android 5.0以下，不支持蓝牙广播
            // LE advertising needs API 21, so older systems stop here.
            showErrorMessage(getString(R.string.text_bluetooth_not_support));
            BuriedPointUtil.getInstance().ble("fail", BuriedPointUtil.ErrorCode.Error20005.getErrorCode(), "");
            return false;
        } else if (((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter() == null) {
            showErrorMessage(getString(R.string.text_not_support_device));
            return false;
        } else {
            // The LE feature and advertiser are checked only while the adapter is on, since the
            // advertiser is not available while it is off.
            if (isBluetoothOn()) { // 本机蓝牙已经打开，判定蓝牙从模式是否可用
                if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                    showErrorMessage(getString(R.string.text_not_support_device));
                    BuriedPointUtil.getInstance().ble("fail", BuriedPointUtil.ErrorCode.Error20003.getErrorCode(), "");
                    return false;
                } else {
                    try {
                        BluetoothLeAdvertiser advertise =
                                ((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeAdvertiser();
                        if (advertise == null) { // 不支持广播模式
                            showErrorMessage(getString(R.string.text_not_support_device));
                            BuriedPointUtil.getInstance().ble("fail", BuriedPointUtil.ErrorCode.Error20004.getErrorCode(), "");
                            return false;
                        }
                        return true;
                    } catch (Exception e) {
                        showErrorMessage(getString(R.string.text_not_support_device));
                        LogUtil.d("TicketFragment", "手机不支持蓝牙从模式");
                        return false;
                    }
                }
            } else {
                // Asks for Bluetooth only while the ticket tab is current, but returns false
                // either way so loadQrCode stops.
                if (((MainActivity) activity).currentTab == 2) {
                    uiHandler.sendEmptyMessage(1);
                }
                return false;
            }
        }
    }

    /**
     * True means "stop generating". An absent NFC adapter counts as disabled, and the NFC dialog
     * appears only on the ticket tab.
     */
    private boolean checkNfcEnabled() {
        if (((NfcManager) activity.getSystemService(Context.NFC_SERVICE))
                .getDefaultAdapter() != null) {
            // NFC已开启时提示
            if (((NfcManager) activity.getSystemService(Context.NFC_SERVICE)).getDefaultAdapter()
                    .isEnabled()) {
                if (((MainActivity) activity).currentTab == 2) {
                    uiHandler.sendEmptyMessage(4);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Maps each byte to one char of the same value. The stored files come from getBytes of the
     * encrypted text, and this turns them back into a string for decryption; bytes above 0x7F
     * become chars from 0xFF80 upward.
     */
    private String bytesToString(byte[] bytes) {
        StringBuffer nameSb = new StringBuffer("");
        for (byte b : bytes) {
            nameSb.append((char) b);
        }
        return nameSb.toString();
    }


    /*
     * 蓝牙广播回调
     * */
    private AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);
            advertiseSuccessTime = new Date();
            // The elapsed time is measured from the advertiseStartTime set in startBleAdvertise.
            LogUtil.d("TicketFragment", "Ble广播启动成功 耗时:" + (advertiseSuccessTime.getTime() - advertiseStartTime.getTime()) + "ms , " + MetroQrCodeOperator.getBroadcastHex());
            BuriedPointUtil.getInstance().bleConsuming("" + (advertiseSuccessTime.getTime() - advertiseStartTime.getTime()));
        }

        @Override
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
            BuriedPointUtil.getInstance().ble("fail", BuriedPointUtil.ErrorCode.Error20007.getErrorCode(), String.valueOf(errorCode));
            // On any failure the timer and advertiser are dropped and a full restart is scheduled
            // 3 s later through startAdvertiseTimer; removing the pending retry first keeps only
            // one in the queue.
            stopAdvertiseTimer();
            deviceConnected = false;
            bluetoothAdvertiser = null;
            // Apart from an internal error, which also shows the retry dialog, these branches only
            // log the reason.
            if (errorCode == ADVERTISE_FAILED_DATA_TOO_LARGE) {
                LogUtil.d("TicketFragment", "广播开启错误,数据大于31个字节");
            } else if (errorCode == ADVERTISE_FAILED_TOO_MANY_ADVERTISERS) {
                LogUtil.d("TicketFragment", "广播开启错误,没有广播实例");
            } else if (errorCode == ADVERTISE_FAILED_ALREADY_STARTED) {
                LogUtil.d("TicketFragment", "广播开启错误,启动一个正在广播的广播");
            } else if (errorCode == ADVERTISE_FAILED_INTERNAL_ERROR) {
                LogUtil.d("TicketFragment", "广播开启错误,由于内部错误失败");
                uiHandler.sendEmptyMessage(14);
            } else if (errorCode == ADVERTISE_FAILED_FEATURE_UNSUPPORTED) {
                LogUtil.d("TicketFragment", "广播开启错误,在这个平台上不支持此功能");
            }
            uiHandler.removeCallbacks(advertiseRetryRunnable);
            uiHandler.postDelayed(advertiseRetryRunnable, 3000);
        }

    };

    /**
     * GATT server events arrive on a binder thread; the authentication step is moved to the main
     * thread, while the write-back step runs directly on the callback thread.
     */
    private BluetoothGattServerCallback gattServerCallback = new BluetoothGattServerCallback() {

        @Override
        public void onServiceAdded(int status, BluetoothGattService service) {
            super.onServiceAdded(status, service);
            LogUtil.d("TicketFragment", "广播服务添加成功 " + service.getUuid().toString()
                    + " status:" + status);
            // A second registration of the same service UUID leads to a complete teardown and a
            // fresh loadQrCode; a single one means advertising can start.
            if (status == BluetoothGatt.GATT_SUCCESS) { // 服务器添加成功
                int serviceAddCount = 0;
                List<BluetoothGattService> list = gattServer.getServices();
                for (BluetoothGattService service2 : list) {
                    if (UUID.fromString(BleConstants.serviceUuid).equals(service2.getUuid())) {
                        serviceAddCount = serviceAddCount + 1;
                    }
                }
                if (serviceAddCount > 1) {//若发现同一手机重复提交广播服务 则将所有已添加服务清除
                    BuriedPointUtil.getInstance().blueToothServiceError();

                    if (gattServer != null) {
                        gattServer.clearServices();
                        gattServer.close();
                        gattServer = null;
                    }
                    stopAdvertiseTimer();
                    bluetoothAdvertiser = null;
                    receivedLength = 0;
                    receivedBuffer = new byte[60];
                    bleStep = 2;
                    deviceConnected = false;
                    loadQrCode(false);
                } else {
                    resetAdvertiseSettings();
                }
            } else {
                // A failed registration is retried 200 ms later on the main looper.
                deviceConnected = false;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    startBleAdvertise();
                }, 200);
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
            super.onConnectionStateChange(device, status, newState);
            // Any connect or disconnect clears refreshAllowed, which changes how a saved "out"
            // status is shown on the next load.
            refreshAllowed = false;

            if (newState == BluetoothProfile.STATE_CONNECTED) {
                LogUtil.d("TicketFragment", "有设备成功连接本机 设备信息:" + device.getAddress() + "," +
                        device.getName() + "," + device.getType());
                // Limits each connection: 3 s after connecting, disconnectRunnable drops the gate,
                // unless useSecondaryCode is set.
                connectHandler.removeCallbacks(disconnectRunnable);
                connectHandler.postDelayed(disconnectRunnable, 3000);
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                LogUtil.d("TicketFragment", "与设备的连接已断开 设备信息:" + device.getAddress() + "," +
                        device.getName() + "," + device.getType());
                // A disconnect ends the session and clears the partly received buffer, so the next
                // gate starts from step 2.
                deviceConnected = false;
                resetConnectionState();
            }
        }

        @Override
        public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset,
                                                BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicReadRequest(device, requestId, offset, characteristic);
            // Returns the characteristic's current value, which holds the last response sent to
            // the gate.
            gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset,
                    characteristic.getValue());
        }

        @Override
        public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId,
                                                 BluetoothGattCharacteristic characteristic, boolean preparedWrite,
                                                 boolean responseNeeded, int offset, final byte[] value) {
            super.onCharacteristicWriteRequest(device, requestId, characteristic, preparedWrite,
                    responseNeeded, offset, value);
            LogUtil.d("TicketFragment", "设备发过来的数据: " + HexUtil.bytesToHexString(value));
            // Step 2 handles only the authentication command; step 3 collects write-back chunks.
            // Writes in step 4 are ignored until a reset puts the step back to 2.
            switch (bleStep) {
                case 2:
                    // Moved to the main thread because it changes the code image and sends UI
                    // messages; value is final so the runnable can read it.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            long start = new Date().getTime();
                            if(value.length<3){
                                return;
                            }
                            // The first two bytes give the big-endian length of the rest. For
                            // example, bytes 00 06 give "0006", which is 6, so the whole packet
                            // must be 8 bytes long.
                            int commandLength = Integer.parseInt(MetroQrUtils.bytesToHexString(new byte[]{value[0], value[1]}), 16);//以字节为单位

                            // A length that does not match the header drops the packet without
                            // changing any state.
                            if (commandLength + 2 != value.length) {//不符合格式 丢包
                                return;
                            }
                            switch (value[2]) {
                                case 0x33://认证码请求
                                    useSecondaryCode = false;
                                    // Only the full 8-byte form can carry this flag, and only a
                                    // last byte of 1 sets it.
                                    if (value.length == 8 && value[7] == 1) {
                                        useSecondaryCode = true;
                                    }

                                    // Hides the code while the gate reads it and shows it again
                                    // 1.5 s later through message 13, replacing any show message
                                    // already queued.
                                    imgScanCode.setVisibility(View.INVISIBLE);
                                    LogUtil.d("TicketFragment", "收到33到隐藏二维码的耗时:" + (new Date().getTime() - start) + "ms");
                                    uiHandler.removeMessages(13);
                                    uiHandler.sendEmptyMessageDelayed(13, 1500);
                                    gateEnterTime = new Date();
                                    connectedDevice = device;
                                    deviceConnected = true;

                                    try {
                                        final BluetoothGattCharacteristic writeChar =
                                                gattServer.getService(UUID.fromString(BleConstants.serviceUuid))
                                                        .getCharacteristic(UUID.fromString(BleConstants.writeCharUuid));
                                        // The response is stored in the notifying characteristic
                                        // and then pushed to the gate; step 3 starts only if the
                                        // notification was accepted.
                                        writeChar.setValue(MetroQrCodeOperator.buildAuthResponse(useSecondaryCode, value, false));

                                        LogUtil.d("TicketFragment", "蓝牙双向认证成功");
                                        BuriedPointUtil.getInstance().ttBack("success", "", MetroQrCodeOperator.getQrCodeHex());

                                        if (gattServer.notifyCharacteristicChanged(device, writeChar, false)) {
                                            LogUtil.d("TicketFragment", "发送账户认证码给闸机成功 " + HexUtil.bytesToHexString(MetroQrCodeOperator.buildAuthResponse(useSecondaryCode, value, false)));
                                            bleStep = 3;
                                        } else {
                                            deviceConnected = false;
                                            bleStep = 2;
                                            LogUtil.d("TicketFragment", "发送账户认证码给闸机失败 ");
                                        }
                                    } catch (MetroQrCodeException e) {
                                        // An operator error ends the session, drops the gate and
                                        // reloads the code with the debounce cleared.
                                        LogUtil.d("TicketFragment", "蓝牙双向认证失败:" + e.getMessage());
                                        BuriedPointUtil.getInstance().ttBack("fail", "", e.getMessage());
                                        bleStep = 2;
                                        deviceConnected = false;
                                        disconnectDevice();
                                        LogUtil.d("TicketFragment", "双向认证失败刷新二维码");
                                        refreshing = false;
                                        loadQrCode(false);
                                    } catch (Exception e) {
                                        // Other failures only show a toast; bleStep and
                                        // deviceConnected keep whatever values were set before the
                                        // failure.
                                        LogUtil.d("TicketFragment", "蓝牙双向认证阶段 异常:" + e.getMessage());
                                        showToast("蓝牙交互异常，请开关蓝牙后重试!");
                                    }
                                    break;
                                default:
                                    // Any other command on step 2 ends the session without a
                                    // reply.
                                    deviceConnected = false;
                                    bleStep = 2;
                                    break;
                            }
                        }
                    });
                    break;
                case 3:
                    // A chunk that does not fit is dropped whole. For example, with 40 bytes
                    // already received, a 30-byte chunk is larger than the 20 bytes left and is
                    // ignored.
                    if (value == null || value.length > receivedBuffer.length - receivedLength) {//不符合格式 丢包
                        break;
                    }
                    // With three 20-byte chunks, receivedLength goes 20, 40, 60 and the third
                    // chunk completes the packet.
                    System.arraycopy(value, 0, receivedBuffer, receivedLength, value.length);
                    receivedLength = receivedLength + value.length;

                    if (60 <= receivedLength) {
                        BuriedPointUtil.getInstance().receiveRewriteData("success", "");
                        bleStep = 4;
                        dataReceiveTime = new Date();
                        LogUtil.d("TicketFragment", "数据包已完整:" + HexUtil.bytesToHexString(receivedBuffer) + ",长度:" + value.length);

                        // Byte 3 of the result is the check code and byte 4 the command that
                        // decides which branch runs below.
                        byte[] result = MetroQrCodeOperator.handleWriteBack(receivedBuffer, false, false);
                        byte checkCode = result[3];
                        byte login = result[4];

                        // When the check code equals AppConstants.stateReady, the result is sent
                        // back as an error reply and the code is reloaded.
                        if (checkCode == AppConstants.stateReady) {
                            LogUtil.d("TicketFragment", "应答码错误");
                            BluetoothGattCharacteristic writeCharacteristic =
                                    gattServer.getService(UUID.fromString(BleConstants.serviceUuid))
                                            .getCharacteristic(UUID.fromString(BleConstants.writeCharUuid));
                            writeCharacteristic.setValue(result);
                            LogUtil.d("TicketFragment", "发送错误应答码给闸机 数据:" + HexUtil.bytesToHexString(result));
                            BuriedPointUtil.getInstance().sendErrorResponse("success", "");

                            if (gattServer.notifyCharacteristicChanged(device, writeCharacteristic, false)) {
                                LogUtil.d("TicketFragment", "发送应答码错误成功");
                            } else {
                                LogUtil.d("TicketFragment", "发送应答码错误失败");
                            }

                            // Clearing refreshing lets this reload run at once; the second
                            // loadQrCode below falls inside the new 1.5 s window and returns
                            // early.
                            refreshing = false;
                            loadQrCode(false);

                            switch (login) {
                                case 0x6c://bom更新
                                    if (MetroQrCodeOperator.qrData != null && MetroQrCodeOperator.qrData.length > 0) {
                                        // Compares nine bytes of the received packet (47–55) with
                                        // nine bytes of the stored code (59–67), only to decide
                                        // which position holds the in/out tag for the failure
                                        // report.
                                        String oldCertCode = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(receivedBuffer, 47, 56));
                                        String newCertCode = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(MetroQrCodeOperator.qrData, 59, 68));

                                        if (oldCertCode.equals(newCertCode)) {//地铁
                                            LogUtil.d("TicketFragment", "地铁bom更新失败");
                                            String station = MetroQrCodeOperator.getTwoBitTag(Arrays.copyOfRange(receivedBuffer, 16, 17));
                                            if (station.equals("01")) {
                                                BuriedPointUtil.getInstance().inBomStation("fail", "", "");
                                            }
                                            if (station.equals("10")) {
                                                BuriedPointUtil.getInstance().outBomStation("fail", "", "");
                                            }
                                        } else {//磁浮
                                            LogUtil.d("TicketFragment", "磁浮bom更新失败");
                                            String station = MetroQrCodeOperator.getTwoBitTag(Arrays.copyOfRange(receivedBuffer, 47, 48));
                                            if (station.equals("01")) {
                                                BuriedPointUtil.getInstance().inBomStation("fail", "", "");
                                            }
                                            if (station.equals("10")) {
                                                BuriedPointUtil.getInstance().outBomStation("fail", "", "");
                                            }
                                        }
                                    }
                                    break;

                                default:
                                    break;
                            }

                            loadQrCode(false);
                            return;
                        }

                        LogUtil.d("TicketFragment", "应答码成功");
                        //106 进站
                        if (login == 0x6a) {
                            // Command 0x6a is handled as an entry and 0x6b as an exit; each writes
                            // the matching status file and opens the success page from
                            // sendQrResponse.
                            sendQrResponse(device, result, 1, "");
                        }

                        //107 出站
                        if (login == 0x6b) {
                            sendQrResponse(device, result, 2, "");
                        }

                        //108 BOM更新  比较证书码区分地铁与磁浮
                        if (login == 0x6c && MetroQrCodeOperator.qrData != null) {
                            // BOM case: equal certificate bytes select the tag at byte 16,
                            // different ones the tag at byte 47. A tag of "01" saves "in", and
                            // "10" saves "out".
                            String oldCertCode = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(receivedBuffer, 47, 56));
                            String newCertCode = MetroQrUtils.bytesToHexString(Arrays.copyOfRange(MetroQrCodeOperator.qrData, 59, 68));
                            if (oldCertCode.equals(newCertCode)) {
                                LogUtil.d("TicketFragment", "地铁bom更新");
                                //地铁站
                                String station = MetroQrCodeOperator.getTwoBitTag(Arrays.copyOfRange(receivedBuffer, 16, 17));
                                // The direction stays "in" unless the tag is "10" and the "out"
                                // status was saved without error.
                                String direction = "in";
                                if (station.equals("01")) {
                                    String errMsg = SDCardHelper.saveFileToSDCardCustomDir("in".getBytes(), qrDirName,
                                            phoneNumberMd5 + statusFileName);
                                    if (errMsg.equals("")) {
                                        direction = "in";
                                    } else {
                                        LogUtil.d("TicketFragment", "地铁bom更新 进站状态本地保存失败" + errMsg);
                                        BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error20011.getErrorCode(), errMsg);
                                    }
                                }
                                if (station.equals("10")) {
                                    String errMsg = SDCardHelper.saveFileToSDCardCustomDir("out".getBytes(), qrDirName,
                                            phoneNumberMd5 + statusFileName);
                                    if (errMsg.equals("")) {
                                        direction = "out";
                                    } else {
                                        LogUtil.d("TicketFragment", "地铁bom更新 出站状态本地保存失败" + errMsg);
                                        BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error20011.getErrorCode(), errMsg);
                                    }
                                }

                                sendQrResponse(device, result, 3, direction);
                            } else {
                                //磁浮线
                                LogUtil.d("TicketFragment", "磁浮bom更新");

                                String station = MetroQrCodeOperator.getTwoBitTag(Arrays.copyOfRange(receivedBuffer, 47, 48));
                                String direction = "in";
                                if (station.equals("01")) {
                                    String errMsg = SDCardHelper.saveFileToSDCardCustomDir("in".getBytes(), qrDirName,
                                            phoneNumberMd5 + statusFileName);
                                    if (errMsg.equals("")) {
                                        direction = "in";
                                    } else {
                                        LogUtil.d("TicketFragment", "磁浮bom更新 进站状态本地保存失败" + errMsg);
                                        BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error20011.getErrorCode(), errMsg);
                                    }
                                }
                                if (station.equals("10")) {
                                    String errMsg = SDCardHelper.saveFileToSDCardCustomDir("out".getBytes(), qrDirName,
                                            phoneNumberMd5 + statusFileName);
                                    if (errMsg.equals("")) {
                                        direction = "out";
                                    } else {
                                        LogUtil.d("TicketFragment", "磁浮bom更新 出站状态本地保存失败" + errMsg);
                                        BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error20011.getErrorCode(), errMsg);
                                    }
                                }

                                sendQrResponse(device, result, 3, direction);
                            }
                        }
                    }
                    break;

            }
        }
    };

    /**
     * Main-thread handler for the 3 s post-connect disconnect; each new connection removes the
     * earlier pending run before posting again.
     */
    private Handler connectHandler = new Handler();
    private Runnable disconnectRunnable = new Runnable() {
        @Override
        public void run() {
            disconnectDevice();
        }
    };

    /**
     * Both parts are needed: deviceConnected alone may still be true after connectedDevice was
     * cleared on Bluetooth off, and the reverse after a reset.
     */
    private boolean isDeviceConnected() {
        return connectedDevice != null && deviceConnected ? true : false;
    }

    /**
     * Returns the gate exchange to its start: waiting for authentication with an empty 60-byte
     * buffer. connectedDevice is left as it is.
     */
    private void resetConnectionState() {
        deviceConnected = false;
        receivedLength = 0;
        receivedBuffer = new byte[60];
        bleStep = 2;
    }

    /**
     * Does nothing while useSecondaryCode is set, so that mode keeps both the link and the buffer
     * state.
     */
    private void disconnectDevice() {
        if (!useSecondaryCode) {
            LogUtil.d("TicketFragment", "开始主动断开闸机连接");
            if (gattServer != null && connectedDevice != null) {
                gattServer.cancelConnection(connectedDevice);
            }
            resetConnectionState();
        }
    }

    /**
     * Sends the success reply and, only if the notification was accepted, applies the write-back
     * to the in-memory code, saves it, records the status and timing, schedules vibration and the
     * success page, and reloads. state is 1 for entry, 2 for exit and 3 for BOM, with status
     * giving the BOM direction.
     */
    private void sendQrResponse(BluetoothDevice device, byte[] result, int state, String status) {
        BluetoothGattCharacteristic writeCharacteristic
                = gattServer.getService(UUID.fromString(BleConstants.serviceUuid))
                .getCharacteristic(UUID.fromString(BleConstants.writeCharUuid));
        writeCharacteristic.setValue(result);
        LogUtil.d("TicketFragment", "发送正确应答码给闸机 数据:" + HexUtil.bytesToHexString(result));
        BuriedPointUtil.getInstance().sendSuccessResponse("success", "");
        if (gattServer.notifyCharacteristicChanged(device, writeCharacteristic, false)) {
            LogUtil.d("TicketFragment", "发送应答码给闸机成功 ");
            // The operator's code is updated only after the gate has accepted the reply, so a
            // failed notification leaves the previous code in place.
            MetroQrCodeOperator.processWriteBack(receivedBuffer, false);
            LogUtil.d("TicketFragment", "明细:" + MetroQrCodeOperator.toJsonString());
            // Vibration is delayed by 200 ms and the success pages by 1 s, all sent through
            // uiHandler because this runs on the binder thread.
            uiHandler.sendEmptyMessageDelayed(16, 200);

            qrGenerateTime = new Date();
            if (dataReceiveTime != null) {
                BuriedPointUtil.getInstance().reWriteConsuming("" + (qrGenerateTime.getTime() - dataReceiveTime.getTime()), MetroQrCodeOperator.getQrCodeHex());
            }
            try {
                // Saves the updated code immediately, so a crash before the next load cannot bring
                // back the code used before this gate pass.
                String errMsg = SDCardHelper.saveFileToSDCardCustomDir(CipherFacade.encrypt(textPhoneNumber, MetroQrCodeOperator.getQrCodeHex()).getBytes(), qrDirName
                        , phoneNumberMd5 + AppUserInfoUitl.getInstance().getUserInfo().metropayType + qrFileName);
                if (errMsg.equals("")) {
                    LogUtil.d("TicketFragment", "ydToServer 二维码数据写入本地文件成功");
                } else {
                    LogUtil.d("TicketFragment", "ydToServer 二维码数据写入sdCard文件失败");
                    BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error20011.getErrorCode(), errMsg);
                }
            } catch (Exception e) {
                LogUtil.d("TicketFragment", "ydToServer: 二维码数据写入sdCard文件失败" + e.getMessage());
                BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error20011.getErrorCode(), "ydToServer: 二维码数据写入sdCard文件失败" + e.getMessage());
            }

            LogUtil.d("TicketFragment", "回写完成刷新二维码");

            if (state == 1) {
                String errMsg = SDCardHelper.saveFileToSDCardCustomDir("in".getBytes(), qrDirName,
                        phoneNumberMd5 + statusFileName);
                if (errMsg.equals("")) {
                    LogUtil.d("TicketFragment", "进站状态本地保存成功");
                } else {
                    LogUtil.d("TicketFragment", "进站状态本地保存失败");
                    BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error20011.getErrorCode(), errMsg);
                }

                if (gateEnterTime != null) {
                    BuriedPointUtil.getInstance().inStation("success", "", "" + (qrGenerateTime.getTime() - gateEnterTime.getTime()));
                }
                LogUtil.d("TicketFragment", "进站成功  站点:" + MetroQrCodeOperator.getStationNameByType(1));
                uiHandler.sendEmptyMessageDelayed(7, 1000);
            }

            if (state == 2) {
                String errMsg = SDCardHelper.saveFileToSDCardCustomDir("out".getBytes(), qrDirName,
                        phoneNumberMd5 + statusFileName);
                if (errMsg.equals("")) {
                    LogUtil.d("TicketFragment", "出站状态本地保存成功");
                } else {
                    LogUtil.d("TicketFragment", "出站状态本地保存失败");
                    BuriedPointUtil.getInstance().initQrCode("fail", BuriedPointUtil.ErrorCode.Error20011.getErrorCode(), errMsg);
                }

                if (gateEnterTime != null) {
                    BuriedPointUtil.getInstance().outStation("success", "", "" + (qrGenerateTime.getTime() - gateEnterTime.getTime()));
                }
                LogUtil.d("TicketFragment", "出站成功  站点:" + MetroQrCodeOperator.getStationNameByType(2));
                uiHandler.sendEmptyMessageDelayed(8, 1000);
            }

            // For BOM updates the page shown follows the direction worked out by the caller; other
            // values open no page.
            if (state == 3) {
                if (status.equals("in")) {
                    LogUtil.d("TicketFragment", "BOM机补 进站 站点:" + MetroQrCodeOperator.getStationNameByType(1));
                    uiHandler.sendEmptyMessageDelayed(7, 1000);
                    if (gateEnterTime != null) {
                        BuriedPointUtil.getInstance().inBomStation("success", "", "" + (qrGenerateTime.getTime() - gateEnterTime.getTime()));
                    }
                }
                if (status.equals("out")) {
                    LogUtil.d("TicketFragment", "BOM机补 出站 站点:" + MetroQrCodeOperator.getStationNameByType(2));
                    uiHandler.sendEmptyMessageDelayed(8, 1000);
                    if (gateEnterTime != null) {
                        BuriedPointUtil.getInstance().outBomStation("success", "", "" + (qrGenerateTime.getTime() - gateEnterTime.getTime()));
                    }
                }
            }

            // Passing true keeps the updated in-memory code instead of reloading it from the file
            // it was just saved to, and clearing refreshing makes sure the reload runs.
            refreshing = false;
            loadQrCode(true);
            saveTravelRecord();

            if (state == 1) {
                checkInStationSuccess();
            }
        } else {
            // If the gate did not take the reply, the write-back is not applied and the code is
            // simply reloaded.
            LogUtil.d("TicketFragment", "发送应答码失败刷新二维码");
            refreshing = false;
            loadQrCode(false);
        }
    }

    /**
     * Runs on the main thread after an entry. If the latest entry record's gate number contains
     * either of two fixed codes, a new code is fetched with a different channel string; otherwise
     * nothing changes.
     */
    public void checkInStationSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("TicketFragment", "检测磁浮票价");
                TravelFlowUploadModel model = TravelRecordDao.getLatestEntryFlow(activity);
                if (model != null) {
                    if (model.getGateNumber().contains("9001") || model.getGateNumber().contains("9002")) {
                        LogUtil.d("TicketFragment", "进站为磁浮站点  联网获取数据");
                        refreshHandler.removeCallbacks(autoRefreshRunnable);
                        uiHandler.sendEmptyMessage(5);
                        presenter.requestQrCode(phoneModel, appVersion, systemVersion, "SMT");
                    } else {
                        LogUtil.d("TicketFragment", "进站不为磁浮站点");
                    }
                } else {
                    LogUtil.d("TicketFragment", "当前为出站，无需管");
                }
            }
        });
    }

    //保存乘车记录
    public void saveTravelRecord() {
        // Without the storage permission the trip is neither stored nor uploaded.
        RxPermissions rxPermissions = new RxPermissions(activity);
        if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            TravelRecordDao.insertRecord(activity, MetroQrCodeOperator.buildTravelRecord());
            IntentNavigator.uploadTravelFlows(getActivity());
        }
    }

    /**
     * Drops queued UI messages when the views go away, so none of them touch views that are no
     * longer bound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Leaving the screen stops advertising and the automatic refresh; they start again only
     * through a later loadQrCode.
     */
    @Override
    public void onPause() {
        super.onPause();
        refreshHandler.removeCallbacks(autoRefreshRunnable);
        stopAdvertiseTimer(); //取消重启广播
        LogUtil.d("TicketFragment", "切到了其他二级页面");
        tickBanner.stopTurning();
    }

    /**
     * Reports page start and end to analytics under the name "ticket" as the fragment is resumed
     * or paused.
     */
    @Override
    public void onPauseChanged(boolean paused) {
        super.onPauseChanged(paused);
        if (paused) {
            MobclickAgent.onPageEnd("ticket");
        } else {
            MobclickAgent.onPageStart("ticket");
        }
    }
}
