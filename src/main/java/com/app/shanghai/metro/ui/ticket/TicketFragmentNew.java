/*
 * Runs the metro ride screen. It lays out a banner, a ride QR panel and notice, help and open
 * overlays, and it reacts to both presenter callbacks and a bound BlueToothService. showScanLayer
 * picks a pay type and calls requestBluetoothService, which binds the service with extras; on
 * connection the fragment registers itself as listener and asks for a device check. The service
 * then calls onQrCodeRequest, the presenter queries a ticket, and showQrCode or showFamilyQrCode
 * push a MetroQrCodeInfo through the binder, which answers with QR bytes in onShowQrCode. The
 * flags qrCodeReady, isRefreshing, bindRequested, bluetoothEnableRequested and payType couple
 * these callbacks, and onHide unbinds and nulls the binder. Ride results from onTaskResult become
 * stored travel records that are then uploaded.
 */
package com.app.shanghai.metro.ui.ticket;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.widget.NetworkImageViewHolder;
import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.database.TravelRecordDao;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.FamilyQrCodeModel;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.output.TravelRecordModel;
import com.app.shanghai.metro.output.UQrCodeRes;
import com.app.shanghai.metro.ui.bom.BomActivity;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ticket.dialog.MarchantListDialog;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.AppInfoUtils;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BitmapUtil;
import com.app.shanghai.metro.utils.DrawableTintUtil;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.PageChangeListener;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.WechatMiniUtil;
import com.app.shanghai.metro.widget.MessageDialog;
import com.app.shanghai.metro.widget.RideMenuDialog;
import com.app.shanghai.metro.widget.SwitchCityDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.zenvono.library.baen.MetroQrCodeInfo;
import com.zenvono.library.service.BlueToothService;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the presenter's view contract and eight BlueToothService listener interfaces;
 * onServiceConnected hands this fragment to eight listener setters on the service, so every
 * service callback below lands here.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class TicketFragmentNew extends BaseFragment implements TicketNewContract.TicketNewContractView, BlueToothService.QrCodeListener, BlueToothService.AdvertiseStateListener, BlueToothService.QrCodeVisibleListener, BlueToothService.ShowQrCodeListener, BlueToothService.BluetoothStateListener, BlueToothService.TaskListener, BlueToothService.ValidateErrorListener, BlueToothService.CheckDeviceListener {

    /**
     * Shared error dialog used by showErrorDialog; created lazily with the first message, and
     * later calls only replace its text.
     */
    private MessageDialog messageDialog;

    /**
     * Banner page-change listener; built only on the first showBanners call that has banners, so
     * repeated advert loads do not stack listeners.
     */
    private PageChangeListener listener;
    /**
     * Holds the isInMetro flag from the last onQrCodeRequest; it stays false until the service has
     * asked at least once.
     */
    private boolean isRefreshing;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;

    /**
     * Injected during initBeforeLayout, which must run before createPresenter dereferences it.
     */
    @Inject
    TicketPresenter presenter;
    @BindView(R.id.flScanCode)
    FrameLayout flScanCode;

    /**
     * Built on the first showCityChange while the page is visible and reused afterwards.
     */
    SwitchCityDialog switchCityDialog;
    /**
     * Latest merchant list from showMerchants, also handed to the merchant dialog.
     */
    private List<QrMarchant> qrMarchants;
    /**
     * Created once in showMerchants; onActivityResult reloads merchants only while it is showing.
     */
    private MarchantListDialog qrMarchantDialog;

    @BindView(R.id.img_ScanCode)
    ImageView imgScanCode;
    @BindView(R.id.ivAlarm)
    ImageView ivAlarm;
    @BindView(R.id.ivLimit)
    ImageView ivLimit;
    @BindView(R.id.ivScanBgc)
    ImageView ivScanBgc;
    @BindView(R.id.v_shadow)
    View ivShadow;
    @BindView(R.id.ivStationOpen)
    ImageView ivStationOpen;
    @BindView(R.id.ivTickBgc)
    ImageView ivTickBgc;
    @BindView(R.id.iv_authentication)
    ImageView iv_authentication;
    @BindView(R.id.iv_citypass)
    ImageView iv_citypass;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;


    /**
     * Menu behind vMore; built in initViews, so setMenuBottomHidden checks for null in case it is
     * called earlier.
     */
    private RideMenuDialog rideMenuDialog;

    /**
     * Fetched in initViews and used for ride feedback in onTaskResult; onDestroy cancels it, so it
     * must be set by then.
     */
    private Vibrator vibrator;

    @BindView(R.id.layAllLines)
    LinearLayout layAllLines;

    @BindView(R.id.layBoom)
    View layBoom;
    @BindView(R.id.layHelp)
    View layHelp;
    @BindView(R.id.layNotice)
    View layNotice;
    @BindView(R.id.layOpen)
    View layOpen;
    @BindView(R.id.layScan)
    View layScan;
    @BindView(R.id.laySCode)
    LinearLayout layScanCode;
    @BindView(R.id.lyChooseTicketType)
    View lyChooseTicketType;
    /**
     * Single "turn on Bluetooth" prompt shared by onBluetoothState, onCheckDeviceResult and
     * onActivityResult so they show or dismiss the same instance instead of stacking dialogs.
     */
    private MessageDialog bluetoothEnableDialog;
    @BindView(R.id.menuLayout)
    View menuLayout;
    /**
     * Device details captured in loadData and sent with every ticket query from onQrCodeRequest.
     */
    private String phoneModel, appVersion, systemVersion;

    @BindView(R.id.rlNear)
    RelativeLayout rlNear;
    @BindView(R.id.scrollTextView)
    ScrollTextView scrollTextView;
    /**
     * Binder of the connected service; null before connection and again after onHide, which is why
     * every push into it is guarded.
     */
    private BlueToothService.BleServerBinder bluetoothBinder;

    @BindView(R.id.tickBanner)
    ConvenientBanner tickBanner;
    @BindView(R.id.tvAuth)
    TextView tvAuth;
    @BindView(R.id.tvCardChannelInner)
    TextView tvCardChannelInner;

    @BindView(R.id.tvCardEnter)
    TextView tvCardEnter;
    @BindView(R.id.tvEnQrCodeTitle)
    TextView tvEnQrCodeTitle;
    @BindView(R.id.tvNewCity)
    TextView tvNewCity;
    @BindView(R.id.tvNoticeHandle)
    TextView tvNoticeHandle;
    @BindView(R.id.tvNoticeTips)
    TextView tvNoticeTips;
    @BindView(R.id.tvNoticeTitle)
    TextView tvNoticeTitle;
    @BindView(R.id.tvOpenTip)
    TextView tvOpenTip;
    @BindView(R.id.tvQrCodeTip)
    TextView tvQrCodeTip;

    @BindView(R.id.tvQrCodeTitle)
    TextView tvQrCodeTitle;

    @BindView(R.id.tvStName)
    TextView tvStName;
    /**
     * Service instance obtained in onServiceConnected; it receives all the listener registrations
     * and is cleared in onHide.
     */
    private BlueToothService blueToothService;
    @BindView(R.id.vMore)
    View vMore;
    /**
     * 是否已开启绑定服务
     */
    private boolean bindRequested;

    /**
     * 是否已经请求打开蓝牙
     */
    private boolean bluetoothEnableRequested;

    /**
     * True once the service has delivered QR bytes, reset to false whenever a notice replaces the
     * code; it gates the QR image tap and the menu's QR option.
     */
    private boolean qrCodeReady;

    private final int ticketType = 1;

    /**
     * Sent as the "city" extra when the service is bound.
     */
    private final String cityCode = "systemsubw";
    /**
     * The city folder with the platform separator appended, e.g. "systemsubw/" on Android, sent as
     * the "qrcode_path" extra.
     */
    private final String qrCodePath = "systemsubw" + File.separator;
    /**
     * Set in showScanLayer just before binding; if the stored pay type matches none of the three
     * strings, the previous value (initially 1) is kept.
     */
    private int payType = 1;//1：普通二维码 2：微信二维码 3:银联云闪付
    private final int idleState = 0;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_ticket_new;
    }

    @Override
    public void initBeforeLayout() {
        // Dependency injection happens here, before layout, so presenter is already set when
        // createPresenter runs.
        getComponent(ActivityVisitor.class).visitTicketNew(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // The view is attached before the presenter is returned, so presenter callbacks started
        // from initViews or loadData can reach this fragment.
        presenter.attachView(this);
        return presenter;
    }



    @Override
    public void handleArguments(Bundle bundle) {

    }

    @Override
    public void initViews(View view) {
        /**
         * 调整布局位置
         */
        adjustLayoutMargins();
        // Advert loading starts as soon as views exist; the result comes back through showBanners.
        presenter.loadAdvert();
        // This sets the secure flag on the activity window while this page is set up.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // The parenthesised subtitle uses the en_yiweima string when the app language is "zh" and
        // the show_qrcode_title string for any other language.
        if (AppLanguageUtils.getCurrentLanguage().equals("zh")) {
            tvEnQrCodeTitle.setText("(" + getText(R.string.en_yiweima) + ")");
        } else {
            tvEnQrCodeTitle.setText("(" + getText(R.string.show_qrcode_title) + ")");
        }
        // Menu actions: open the home ticket, open BomActivity unless a special entry is recorded,
        // or rerun presenter.initData to rebuild the code.
        rideMenuDialog = new RideMenuDialog(getContext(), item -> {
            switch (item.getId()) {
                case R.id.tv_hometick:
                    IntentNavigator.openHomeTicket(activity);
                    break;
                case R.id.v_bom:
                    // When TravelRecordDao reports a special entry, only a message is shown and
                    // the handler returns before starting BomActivity.
                    if (TravelRecordDao.hasSpecialEntry(activity)){
                        showMsg(getString(R.string.not_has_card_return));
                        return;
                    }
                    startActivity(new Intent(getActivity(), BomActivity.class));
                    break;
                case R.id.tv_refresh_code:
                    presenter.initData(activity);
                    break;
            }
        });

        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

        // Built once here so later Bluetooth callbacks can test isShowing on this same dialog.
        bluetoothEnableDialog = new MessageDialog(activity, getString(R.string.notice), getString(R.string.open_bluetooth), false, null);
    }

    /**
     * Sizes the banner from the screen width and pulls the scan and notice panels up so they
     * overlap the banner's bottom edge by 40dp.
     */
    public void adjustLayoutMargins() {
        DisplayMetrics screenPixels = getResources().getDisplayMetrics();

        // Banner height is width divided by 1.87, truncated; a 1080px-wide screen gives (int)577.5
        // = 577px.
        int bannerThreshold = (int) (screenPixels.widthPixels/1.87);
        RelativeLayout.LayoutParams bannerLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerThreshold);
        tickBanner.setLayoutParams(bannerLayout);

        FrameLayout.LayoutParams scanLayoutParams = (FrameLayout.LayoutParams) layScan.getLayoutParams();
        // With a 577px banner and 40dp at density 3 (120px), the panel's top margin becomes 457px.
        scanLayoutParams.topMargin = bannerThreshold-DensityUtil2.dp2px(activity, 40);
        layScan.setLayoutParams(scanLayoutParams);

        FrameLayout.LayoutParams noticeLayoutParams = (FrameLayout.LayoutParams) layNotice.getLayoutParams();
        // The notice panel gets the same offset as the scan panel, so switching between them does
        // not shift the layout.
        noticeLayoutParams.topMargin = bannerThreshold-DensityUtil2.dp2px(activity, 40);
        layNotice.setLayoutParams(noticeLayoutParams);

    }

    /**
     * 显示轨交指南
     */
    public void showTicketTipsOverlay() {
        // Posted 30 ms later so getTop and getWidth return measured values; the guide appears
        // once, only while the scan panel is visible and the tips flag is not yet saved.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (layScan != null && layScan.getVisibility() == View.VISIBLE && !AppUserInfoUitl.getInstance().checkTicketTips()) {
                        final View overlay = LayoutInflater.from(activity).inflate(R.layout.ticket_tips, null);
                        ImageView tips = (ImageView) overlay.findViewById(R.id.black_tips);
                        ImageView round = (ImageView) overlay.findViewById(R.id.tips_round);
                        ImageView nfc_image = (ImageView) overlay.findViewById(R.id.nfc);
                        ImageView top_image = (ImageView) overlay.findViewById(R.id.top_image);
                        FrameLayout.LayoutParams tipsLayout = (FrameLayout.LayoutParams)tips.getLayoutParams();
                        // Every offset is taken relative to layScan's top because the overlay is
                        // added to the activity root rather than to this fragment's layout.
                        tipsLayout.topMargin = layScan.getTop()- DensityUtil2.dp2px(activity,15);
                        tips.setLayoutParams(tipsLayout);
                        FrameLayout.LayoutParams roundLayout = (FrameLayout.LayoutParams)round.getLayoutParams();
                        // Sums the nested tops of laySCode, flScanCode and layScan to place the
                        // ring over the QR image, then lifts it 25dp.
                        roundLayout.topMargin = layScanCode.getTop()+flScanCode.getTop() + layScan.getTop()- DensityUtil2.dp2px(activity,25);
                        // Ring width is 120dp when the image has not been measured (width 0),
                        // otherwise image width plus 30dp; a 600px image at density 3 gives 690px.
                        roundLayout.width = imgScanCode.getWidth()==0?DensityUtil2.dp2px(activity,120):imgScanCode.getWidth() + DensityUtil2.dp2px(activity,30);
                        roundLayout.height = imgScanCode.getHeight()==0?DensityUtil2.dp2px(activity,120):imgScanCode.getHeight() + DensityUtil2.dp2px(activity,30);
                        round.setLayoutParams(roundLayout);

                        FrameLayout.LayoutParams nfcLayout = (FrameLayout.LayoutParams)nfc_image.getLayoutParams();
                        nfc_image.setLayoutParams(nfcLayout);

                        FrameLayout.LayoutParams topImageLayout = (FrameLayout.LayoutParams)top_image.getLayoutParams();
                        topImageLayout.topMargin = menuLayout.getTop() + layScan.getTop() ;
                        top_image.setLayoutParams(topImageLayout);
                        // The tips flag is saved before the overlay is added, so the guide is not
                        // shown again even if adding it fails.
                        AppUserInfoUitl.getInstance().saveTicketTips();
                        ((MainActivity)activity).getRootLayout().addView(overlay);
                        overlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((MainActivity)activity).getRootLayout().removeView(v);
                            }
                        });
                    }
                } catch (Exception ex) {
                    // Failures here, such as a detached fragment or missing views, are only
                    // printed and the guide is skipped.
                    ex.printStackTrace();
                }
            }
        },30);
    }

    /**
     * 加载背景
     *
     * @param scanBackground 扫描背景
     * @param tipBackground  提示背景
     */
    @Override
    public void showCityInfo(String scanBackground, String tipBackground) {
        // A value starting with "#" is parsed as a colour; any other non-empty value is loaded as
        // an image with Glide. A bad colour string is swallowed and the old background stays.
        if (!TextUtils.isEmpty(scanBackground)) {
            try {
                if (scanBackground.startsWith("#")) {
                    ivScanBgc.setBackgroundColor(Color.parseColor(scanBackground));
                } else {
                    Glide.with(activity).load(scanBackground).into(ivScanBgc);
                }
            } catch (Exception ex) {

            }
        }
        // The tip background follows the same colour-or-image rule as the scan background.
        if (!TextUtils.isEmpty(tipBackground)) {
            try {
                if (tipBackground.startsWith("#")) {
                    ivTickBgc.setBackgroundColor(Color.parseColor(tipBackground));
                } else {
                    Glide.with(activity).load(tipBackground).into(ivTickBgc);
                }
            } catch (Exception ex) {

            }
        }
    }



    @Override
    public void loadData() {
        // These values are read by onQrCodeRequest, so they must be captured before the service
        // starts asking for codes.
        phoneModel = Build.MODEL;
        appVersion = AppInfoUtils.getVersionName(activity);
        systemVersion = Build.VERSION.RELEASE;

        presenter.clearRefreshPending();
    }


    @Override
    public void showTicketInfo(String title, String text, String btnText) {
        // A notice replaces the code, so qrCodeReady drops to false and tapping the QR area shows
        // the not-open toast instead of navigating.
        qrCodeReady = false;
        // This only toggles the card-enter link by pay type. It is shown for metropay only.
        updateCardEnterVisibility();
        // The action button appears only when a label is given; handleNoticeAction later
        // dispatches on this same label text.
        if (!TextUtils.isEmpty(btnText)) {
            tvNoticeHandle.setVisibility(View.VISIBLE);
        } else {
            tvNoticeHandle.setVisibility(View.GONE);
        }
        layNotice.setVisibility(View.VISIBLE);
        tvNoticeTitle.setText(title);
        tvNoticeTips.setText(text);
        tvNoticeHandle.setText(btnText);
        // Sends null QR info to the service, the same call showEmpty makes when it does not
        // re-show the code.
        if (bluetoothBinder != null) {
            bluetoothBinder.onQrCodeInfo(null);
        }
    }

    @Override
    public void showTicketDetail(String title, String text, String btnText, String rechargeType) {
        showTicketInfo(title, text, btnText);
        // The recharge type is kept as the button's tag; handleNoticeAction checks it only after
        // none of the known labels matched.
        tvNoticeHandle.setTag(rechargeType);
    }

    /**
     * Same notice display as showTicketInfo, but it leaves the service's QR info untouched.
     */
    public void showNoticeDialog(String title, String text, String btnText) {
        qrCodeReady = false;
        updateCardEnterVisibility();
        if (!TextUtils.isEmpty(btnText)) {
            tvNoticeHandle.setVisibility(View.VISIBLE);
        } else {
            tvNoticeHandle.setVisibility(View.GONE);
        }
        layNotice.setVisibility(View.VISIBLE);
        tvNoticeTitle.setText(title);
        tvNoticeTips.setText(text);
        tvNoticeHandle.setText(btnText);
    }

    @Override
    public void requestQrRefresh() {
        presenter.refreshQrCode();
    }

    @Override
    public void showOpenLayout() {
        // Only one of the four overlays is visible at a time, so the others are hidden first.
        hideAllOverlays();
        layOpen.setVisibility(View.VISIBLE);
    }

    @Override
    public void openH5Page(final String url) {
        if (!TextUtils.isEmpty(url)) {
            IntentNavigator.openH5Page(getActivity(),"",url);
        }
    }

    @Override
    public void showHelp() {
        // Hides every other overlay before showing help, for the same single-overlay rule.
        hideAllOverlays();
        layHelp.setVisibility(View.VISIBLE);
    }

    public void openBalancePage() {
        IntentNavigator.openMyWallet(activity);
    }

    public void showErrorDialog(String msg) {
        // The dialog is created with the first message; it is shown only if hidden, then its text
        // is set, so a second error while it is open just replaces the message.
        if (messageDialog == null)
            messageDialog = new MessageDialog(activity, getString(R.string.notice), msg, false, null);
        if (!messageDialog.isShowing())
            messageDialog.showDialog();
        messageDialog.setMsgValue(msg);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    /**
     * ButterKnife routes clicks from the listed ids here; the switch then dispatches on the
     * clicked view's id.
     */
    @OnClick({R.id.tvNoticeCancel, R.id.tv_card_enter, R.id.tv_boom_know, R.id.tvNoticeHandle, R.id.layAllLines,
            R.id.tv_card_channel, R.id.vMore, R.id.layBoom, R.id.img_ScanCode, R.id.tvStName, R.id.tv_new_city})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgScanCode:
                // Index 0 is the main code: when ready, an active family of 0 opens the home
                // ticket and 1 opens the switch page, while other values do nothing. When not
                // ready it shows a toast. Any non-zero index opens the switch page whatever the
                // readiness.
                if(AppUserInfoUitl.getInstance().getCurrentQrCodeIndex()==0){
                    if (qrCodeReady) {
                        if(AppUserInfoUitl.getInstance().getActiveFamily()==0){
                            IntentNavigator.openHomeTicket(activity);
                        } else if(1==AppUserInfoUitl.getInstance().getActiveFamily()){
                            IntentNavigator.openHomeTicketSwitch(activity);
                        }
                    } else {
                        showToast(getString(R.string.metropay_not_open_notice));
                    }
                }else{
                    IntentNavigator.openHomeTicketSwitch(activity);
                }

                break;
            case R.id.layBoom:
                // The expired-ticket layer is dismissed by tapping it.
                v.setVisibility(View.GONE);
                break;
            case R.id.layOpen:
                IntentNavigator.openRiding(activity);
                break;
            case R.id.tvStName:
                IntentNavigator.openStationDetailByName(activity, tvStName.getText().toString().trim());
                break;
            case R.id.tvNoticeHandle:
                // Both notice buttons go through handleNoticeAction, which decides by button text
                // and tag.
                handleNoticeAction(v);
                break;
            case R.id.tvNoticeCancel:
                handleNoticeAction(v);
                break;
            case R.id.vMore:
                // The menu is told whether a code is showing before it opens.
                rideMenuDialog.setShowQrCode(qrCodeReady);
                rideMenuDialog.showDialog();
                break;
            case R.id.tv_boom_know:
                // The help flag is cleared on the in-memory user info, and then a fresh code is
                // requested.
                AppUserInfoUitl.getInstance().getUserInfo().isShowHelp=false;
                LogUtil.d("TicketFragment", "点击帮助页的我知道了刷新二维码");
                presenter.refreshQrCode();
                break;
            case R.id.view_choose_merchant:
            case R.id.tvNewCity:
                String isOpen = AppUserInfoUitl.getInstance().getUserInfo().isOpenMetropay;
                // Merchants are loaded only when isOpenMetropay equals "1"; the new-city label is
                // hidden in every case.
                if (StringUtils.equals(isOpen, "1")) {
                    presenter.loadQrMarchants();
                }
                tvNewCity.setVisibility(View.GONE);
                break;
            case R.id.layAllLines:
                IntentNavigator.openH5Page(activity,"","http://www.rail-guide.example/pages/home/index.html");
                break;
            case R.id.tvCardEnter:
                // Opens the riding record for the city code of CityCode.CityCodeSh, converted to a
                // string.
                IntentNavigator.openRidingRecord(activity,""+CityCode.CityCodeSh.getCityCode());
                break;
            case R.id.tv_card_channel:
                IntentNavigator.openDebitMode(activity);
                break;
        }
    }

    /**
     * Label matches are checked first and in order, so a matching label wins over any tag code.
     * The tag codes come next, and the knew_that label alone closes the notice. The view must be a
     * TextView because its text is read.
     */
    public void handleNoticeAction(View v) {
        String rechargeType = (String) v.getTag();
        TextView tvHandle = (TextView) v;
        if (tvHandle.getText().toString().trim().equals(getString(R.string.authentication_travel))) {
            IntentNavigator.openLogin(activity);
        } else if (tvHandle.getText().toString().trim().equals(getString(R.string.card_collector_number))) {
            openBalancePage();
        } else if (tvHandle.getText().toString().trim().equals(getString(R.string.recharge_now))) {
            openBalancePage();
        }else if (tvHandle.getText().toString().trim().equals(getString(R.string.open_airport_pass))) {
            // For open_airport_pass, the union-pay check chooses between the presenter's balance
            // page and balance recharge with "0".
            if(AppUserInfoUitl.getInstance().checkIsUnionPay()){
                presenter.loadUnionPayPage("balance");
            }else{
                IntentNavigator.openBalanceRecharge(activity, "0");
            }
        } else if (StringUtils.equals("5007",rechargeType)) {
            presenter.openSuningPay();
        } else if (StringUtils.equals("5008",rechargeType)) {
            presenter.loadUnionPayPage("repay");
        } else if (StringUtils.equals("5009",rechargeType)) {
            presenter.openWechatMiniProgram();
        }else if (StringUtils.equals("6001",rechargeType)) {
           presenter.loadUnionPayPage("taldeLiaRefund");
        }else if (tvHandle.getText().toString().trim().equals(getString(R.string.knew_that))) {
            layNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Every visibility change re-runs the presenter's login check and restarts the banner
        // rotation with a 5000 ms interval.
        super.onVisibilityChanged(visible);

        presenter.checkLoginAndRefresh();
        tickBanner.startTurning(5000L);

    }

    @Override
    public void onHide() {
        // Stops the banner, clears the bind flags and unbinds. Unbinding when not bound throws
        // IllegalArgumentException, which the catch prints.
        super.onHide();
        try{
            if(tickBanner!=null){
                tickBanner.stopTurning();
            }
            bindRequested = false;
            // The static running flag is reset so the next requestBluetoothService binds again
            // with current extras instead of reusing a binder.
            BlueToothService.serviceRunning = false;
            activity.unbindService(serviceConnection);
            // Nulling the binder makes later QR pushes from the presenter skip the service.
            bluetoothBinder = null;
            blueToothService = null;
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * On connection the fragment registers for every callback type, keeps the binder, then asks
     * for a device check whose answer arrives in onCheckDeviceResult.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            blueToothService = ((BlueToothService.BleServerBinder) service).getService();
            blueToothService.setOnServiceCheckDeviceListener(TicketFragmentNew.this);
            blueToothService.setOnServiceBlueToothStateChangeListener(TicketFragmentNew.this);
            blueToothService.setOnServiceBlueToothAdvertiseStateChangeListener(TicketFragmentNew.this);
            blueToothService.setOnServiceBlueToothQrCodeVisibleChangeListener(TicketFragmentNew.this);
            blueToothService.setOnServiceBlueToothShowQrCodeListener(TicketFragmentNew.this);
            blueToothService.setOnServiceBlueToothValidateErrorListener(TicketFragmentNew.this);
            blueToothService.setOnZenvoNoGetQrCodeListener(TicketFragmentNew.this);
            blueToothService.setOnServiceBlueToothTaskListener(TicketFragmentNew.this);
            // The binder is kept so presenter results (showQrCode, showEmpty, showTicketInfo) can
            // be pushed into the service.
            bluetoothBinder = (BlueToothService.BleServerBinder) service;
            ((BlueToothService.BleServerBinder) service).checkDeviceSupport();
        }

        // Disconnection changes nothing; the service and binder references stay until onHide
        // clears them.
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    public void requestBluetoothService() {
        // A pending bind request stops a second bind.
        if (bindRequested) {
            return;
        }

        //检查存储权限
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Without storage permission no bind happens; a notice with the knew_that label is
            // shown instead.
            showTicketInfo(getString(R.string.storage_permission_title), getString(R.string.storage_permission_notice), getString(R.string.knew_that));
        } else {
            bindRequested = false;
            // Screen brightness is raised before binding so the code is readable by gate scanners;
            // onDestroy restores it.
            setScreenBrightnessMax(true);
            // Below Lollipop an unsupported dialog is shown and nothing is bound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // A cold start binds the service with the city, QR path, account, pay type and
                // refresh flag as extras. These must be current before this call, which is why
                // showScanLayer sets payType first. If the service is already running, only the
                // device check is repeated on the existing binder.
                if (!BlueToothService.serviceRunning) {
                    Intent serviceIntent = new Intent(activity, BlueToothService.class);
                    serviceIntent.putExtra("city", cityCode);
                    serviceIntent.putExtra("qrcode_path", qrCodePath);
                    serviceIntent.putExtra("user_mobile", presenter.getQrCodeAccount());
                    serviceIntent.putExtra("pay_type", payType);
                    serviceIntent.putExtra("isRefreshFromServer", AppUserInfoUitl.getInstance().getIsNeedRefresh());
                    activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

                } else if (bluetoothBinder != null) {
                    bluetoothBinder.checkDeviceSupport();
                }
            } else {
                new MessageDialog(activity, getString(R.string.notice), getString(R.string.ble_not_support), false, null).show();
            }
        }
    }

    /**
     * 设置最大屏幕亮度
     *
     * @param maxBrightness
     */
    private void setScreenBrightnessMax(boolean maxBrightness) {
        // A screenBrightness of 1.0 is full brightness, and -1.0 returns control to the system
        // setting.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = maxBrightness ? 1.0F : -1.0F;
        activity.getWindow().setAttributes(lp);
    }

    public void hideAllOverlays() {
        // Callers hide all four overlays, then make exactly one visible.
        layHelp.setVisibility(View.GONE);
        layOpen.setVisibility(View.GONE);
        layNotice.setVisibility(View.GONE);
        layScan.setVisibility(View.GONE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtil.d("TicketFragment", "乘车界面 Destroy");
        // Brightness goes back to the system value and any running vibration pattern stops when
        // the page is destroyed.
        setScreenBrightnessMax(false);
        vibrator.cancel();
    }

    @Override
    public void showBanners(BannerAd topAdvert, BannerAd bottomAdvert, BannerAd bgImageAdvert, BannerAd bgColorAdvert, List<BannerAd> banners, BannerAd qrBottomAdvert, BannerAd cityPassAdvert) {
        // The banner and default background are set before the optional adverts below override
        // them.
        tickBanner.setVisibility(View.VISIBLE);
        contentLayout.setBackgroundResource(R.color.contentbg);
        if (banners != null && banners.size() > 0) {
            // Image URLs are collected in list order, so a banner position indexes the same entry
            // in banners.
            List<String> bannerLinks = new ArrayList<>();
            for(BannerAd bannerItem:banners) {
                bannerLinks.add(bannerItem.imageUrl);
            }

            if(listener==null){
                // This listener is built only on the first call, so its lookups use the banners
                // list from that call.
                listener = new PageChangeListener(new PageChangeListener.onPageSelectListener() {
                    @Override
                    public void onPageSelectListener(int position) {
                        try{
                            // Exposure is reported for the page currently shown; any failure in
                            // reporting is ignored.
                            JiCeUtil.getInstance().exposureStatistics(activity,banners.get(tickBanner.getCurrentItem()));
                            presenter.reportImpression(banners.get(tickBanner.getCurrentItem()).buryingPointModel);

                            MobUtil.onQrTopBannerAdvEvent(activity,banners.get(tickBanner.getCurrentItem()).title);
                        }catch (Exception ex) {

                        }
                    }
                });
                tickBanner.setOnPageChangeListener(listener);
            }

            // Pages are rebuilt on every call, with the click handler bound to this call's banners
            // list.
            tickBanner.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, bannerLinks)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(position -> {
                        // Click priority is redirectParam (a JSON map whose userName and path go
                        // to WechatMiniUtil.callWxMiNiProgram), then clickUrl, then tinyContent as
                        // an HTML page; only the first two are reported as clicks.
                        if(!TextUtils.isEmpty(banners.get(position).redirectParam)){
                            Map<String, String> paramMap = JsonUtil.jsonToObject(banners.get(position).redirectParam, Map.class);
                            WechatMiniUtil.callWxMiNiProgram(activity,paramMap.get("userName"),paramMap.get("path"));
                            MobUtil.onQrTopBannerEvent(activity,banners.get(position).title);
                            JiCeUtil.getInstance().clickStatistics(activity,banners.get(position));
                            if(banners.get(position)!=null) {
                                presenter.reportClick(banners.get(position).buryingPointModel);
                            }
                        }else if(!TextUtils.isEmpty(banners.get(position).clickUrl)){
                            IntentNavigator.openH5Page(activity,banners.get(position).title,banners.get(position).clickUrl);
                            MobUtil.onQrTopBannerEvent(activity,banners.get(position).title);
                            JiCeUtil.getInstance().clickStatistics(activity,banners.get(position));
                            if(banners.get(position)!=null) {
                                presenter.reportClick(banners.get(position).buryingPointModel);
                            }
                        }else if(!TextUtils.isEmpty(banners.get(position).tinyContent)){
                            HtmlBean htmlBean = new HtmlBean(banners.get(position).tinyTitle,banners.get(position).tinyContent);
                            IntentNavigator.openHtmlPage(activity,htmlBean);
                        }
                    })
                    .setCanLoop(bannerLinks.size() > 1);
            // Indicator dots are lifted 45dp from the bottom, more than the 40dp by which the scan
            // and notice panels overlap the banner.
            LinearLayout pointLayout = (LinearLayout) tickBanner.findViewById(com.app.shanghai.library.R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams pointParams = (RelativeLayout.LayoutParams) pointLayout.getLayoutParams();
            pointParams.bottomMargin = DensityUtil2.dp2px(activity,45);
            pointLayout.setLayoutParams(pointParams);
            // A single banner gets no page indicator.
            if (bannerLinks.size() > 1) {
                tickBanner.setPageIndicator(new int[]{R.drawable.widget_pushinfo_indicator_select, R.drawable.widget_pushinfo_indicator_unselect});
            }
        }
        if (topAdvert != null) {
            //轨交公告滚动
            scrollTextView.setText(topAdvert.tinyTitle+"                 ");
            scrollTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(topAdvert.clickUrl)) {
                scrollTextView.setOnClickListener(v -> {
                    IntentNavigator.openH5Page(activity,"",topAdvert.clickUrl);
                    MobUtil.onQrTopEvent(activity,topAdvert.title);
                    JiCeUtil.getInstance().clickStatistics(activity,topAdvert);
                });
            }
            // Once the top notice appears, the city label position and the auth badge are
            // recalculated.
            adjustCityTextPosition();
            updateAuthBadgeVisibility();
        }
        if (bgColorAdvert != null) {
            try {
                // The advert's tinyTitle is used as a colour only when it starts with "#"; a bad
                // colour string is swallowed.
                if (!TextUtils.isEmpty(bgColorAdvert.tinyTitle) && bgColorAdvert.tinyTitle.startsWith("#")) {
                    contentLayout.setBackgroundColor(Color.parseColor(bgColorAdvert.tinyTitle));
                }
                if (!TextUtils.isEmpty(bgColorAdvert.clickUrl)) {
                    contentLayout.setOnClickListener(v -> IntentNavigator.openH5Page(activity,"",bgColorAdvert.clickUrl));
                }
            } catch (Exception ex) {
            }
        }

        if (cityPassAdvert != null) {
            // The city-pass entry shows the advert image, falling back to logo_ic on load error.
            menuLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(cityPassAdvert.imageUrl).error(R.drawable.logo_ic).into(iv_citypass);
            if (!TextUtils.isEmpty(cityPassAdvert.clickUrl)) {
                menuLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentNavigator.openH5Page(activity,"",cityPassAdvert.clickUrl);
                        MobUtil.onQrCityPassEvent(activity,cityPassAdvert.title);
                        JiCeUtil.getInstance().clickStatistics(activity,cityPassAdvert);
                    }
                });
            }
        } else {
            // INVISIBLE rather than GONE keeps the menu's space, so the layout does not move when
            // no advert is present.
            menuLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onTicketExpired() {
        // Shows the expired-ticket layer; tapping it hides it again through onClick.
        layBoom.setVisibility(View.VISIBLE);
    }

    @Override
    public void showScanLayer() {
        // The order matters here: the panel is shown and the pay type is set before binding,
        // because requestBluetoothService reads payType into the bind extras.
        vMore.setVisibility(View.VISIBLE);
        hideAllOverlays();//全部隐藏
        // Posts an EnabledEvent(true) on the default EventBus for other subscribers.
        EventBus.getDefault().post(new EventModels.EnabledEvent(true));
        layScan.setVisibility(View.VISIBLE);//二维码显示
        showTicketTipsOverlay();//乘车小贴士
        // Pay type mapping: "metropay" gives 1, "wechatmetropay" gives 2 and "unionmetropay" gives
        // 3.
        if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay")) {
            payType = 1;
        } else if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "wechatmetropay")) {
            payType = 2;
        } else if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "unionmetropay")) {
            payType = 3;
        }

        requestBluetoothService();
    }

    @Override
    public void showQrCode(UQrCodeRes res) {
        if (res != null) {
            // Copies the server response into MetroQrCodeInfo field by field and clears the
            // refresh flag first.
            AppUserInfoUitl.getInstance().setRefresh(false);
            MetroQrCodeInfo metroQrCodeInfo = new MetroQrCodeInfo();
            // The Bluetooth address field is the mobile string with "0" appended, e.g. "138xxxx"
            // becomes "138xxxx0".
            metroQrCodeInfo.setBluetoothAddress(res.mobile+"0");
            metroQrCodeInfo.setCardMac(res.channelMac);
            metroQrCodeInfo.setProcessDataMac(res.dataMac);
            metroQrCodeInfo.setCardType(res.cardType);
            metroQrCodeInfo.setCertCode(res.accountCertCode);
            // refreshInterval must be a decimal integer string: "30" gives 30, and anything else
            // makes parseInt throw NumberFormatException.
            metroQrCodeInfo.setQrInterval(Integer.parseInt(res.refreshInterval));
            metroQrCodeInfo.setFactor(res.factor);
            metroQrCodeInfo.setLocation("ffff");
            metroQrCodeInfo.setOperatorOS((byte) 0);
            metroQrCodeInfo.setProcessKey(res.processKey);
            metroQrCodeInfo.setUserToken(res.accountToken);
            // Without a binder, which happens before connection or after onHide, the built info is
            // dropped.
            if (bluetoothBinder != null) {
                bluetoothBinder.onQrCodeInfo(metroQrCodeInfo);
            }
        }
    }

    @Override
    public void showFamilyQrCode(FamilyQrCodeModel qrCodeModel) {
        // Builds the same mapping as showQrCode from the family model; the two methods must be
        // kept in step.
        if (qrCodeModel != null) {
            AppUserInfoUitl.getInstance().setRefresh(false);
            MetroQrCodeInfo metroQrCodeInfo = new MetroQrCodeInfo();
            metroQrCodeInfo.setBluetoothAddress(qrCodeModel.mobile+"0");
            metroQrCodeInfo.setCardMac(qrCodeModel.channelMac);
            metroQrCodeInfo.setProcessDataMac(qrCodeModel.dataMac);
            metroQrCodeInfo.setCardType(qrCodeModel.cardType);
            metroQrCodeInfo.setCertCode(qrCodeModel.accountCertCode);
            metroQrCodeInfo.setQrInterval(Integer.parseInt(qrCodeModel.refreshInterval));
            metroQrCodeInfo.setFactor(qrCodeModel.factor);
            metroQrCodeInfo.setLocation("ffff");
            metroQrCodeInfo.setOperatorOS((byte) 0);
            metroQrCodeInfo.setProcessKey(qrCodeModel.processKey);
            metroQrCodeInfo.setUserToken(qrCodeModel.accountToken);
            if (bluetoothBinder != null) {
                bluetoothBinder.onQrCodeInfo(metroQrCodeInfo);
            }
        }
    }

    @Override
    public void setMenuBottomHidden(boolean hidden) {
        // The menu may not exist yet if this runs before initViews.
        if (rideMenuDialog != null)
            rideMenuDialog.setBomGone(hidden);
    }

    @Override
    public void showMerchants(List<QrMarchant> marchants) {
        qrMarchants = marchants;
        // The dialog is built once with the first list; later calls pass the new list with
        // setMarchants and show it again.
        if (qrMarchantDialog == null)
            qrMarchantDialog = new MarchantListDialog(activity, qrMarchants, presenter.getApi(), this);
        qrMarchantDialog.setMarchants(qrMarchants);
        qrMarchantDialog.show();
    }

    @Override
    public void showCityChange(String cityCode, boolean cityOpen) {
        // City changes are offered only while the page is visible to the user; otherwise the call
        // is ignored.
        if (isVisibleToUser) {
            if (switchCityDialog == null) {
                // The dialog is created once with the first city code. Later calls only update its
                // code and open state.
                switchCityDialog = new SwitchCityDialog(activity, cityCode, cityOpen, new SwitchCityDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick(String cityCode, boolean cityOpen) {
                        presenter.switchCity(cityOpen, activity, cityCode);
                    }
                });
            }

            // When the stored privacy string does not contain the current mobile, showing is
            // deferred to a listener run after privacy is confirmed, and that listener uses this
            // call's city values.
            if (!AppUserInfoUitl.getInstance().getPrivacy().contains(AppUserInfoUitl.getInstance().getMobile())) {
                AppUserInfoUitl.getInstance().setOnPrivceSureListener(new AppUserInfoUitl.onPrivceSureListener() {
                    @Override
                    public void onPriviceSure() {
                        if (switchCityDialog != null && !switchCityDialog.isShowing()) {
                            switchCityDialog.show();
                            switchCityDialog.update(cityCode, cityOpen);
                        } else {
                            switchCityDialog.update(cityCode, cityOpen);
                        }
                    }
                });
            } else {
                // If the dialog is already showing it is only updated with the new code and open
                // state.
                if (switchCityDialog != null && !switchCityDialog.isShowing()) {
                    switchCityDialog.show();
                    switchCityDialog.update(cityCode, cityOpen);
                } else {
                    switchCityDialog.update(cityCode, cityOpen);
                }
            }
        }
    }

    @Override
    public void showStation(StationSimpleRsp station) {
        // The station card and its shadow become visible before they are filled.
        rlNear.setVisibility(View.VISIBLE);
        ivShadow.setVisibility(View.VISIBLE);
        tvStName.setText(station.stationName);
        // Lines are split on commas; each becomes a 22dp badge with a 6dp left margin, tinted with
        // the line colour, so "1,2" yields two badges.
        String[] lines = station.lines.split(",");
        if (lines != null) {
            // Old badges are removed first, so repeated calls do not accumulate.
            layAllLines.removeAllViews();
            for (String line : lines) {
                Drawable bg = getResources().getDrawable(R.drawable.line_num_bg);
                TextView view = new TextView(activity);
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(DensityUtil2.dp2px(activity, 22), DensityUtil2.dp2px(activity,22));
                linearParams.leftMargin = DensityUtil2.dp2px(activity,6);
                view.setBackgroundResource(R.drawable.line_num_bg);
                view.setTextColor(getResources().getColor(R.color.white));
                view.setText(ResourceUtils.getLineNo(line));
                view.setGravity(Gravity.CENTER);
                view.setLayoutParams(linearParams);
                view.setBackground(DrawableTintUtil.tintDrawable(bg, getResources().getColor(ResourceUtils.getLineColor(line))));
                layAllLines.addView(view);
            }
        }
        // The limit icon is always visible: the literal 封站 gives circle_close, any other non-empty
        // limit gives circle_limit, and an empty limit gives not_close_ic.
        if(!TextUtils.isEmpty(station.limit)){
            ivLimit.setVisibility(View.VISIBLE);
            if(StringUtils.equals("封站",station.limit)){
                ivLimit.setImageResource(R.drawable.circle_close);
            }else{
                ivLimit.setImageResource(R.drawable.circle_limit);
            }
        }else{
            ivLimit.setVisibility(View.VISIBLE);
            ivLimit.setImageResource(R.drawable.not_close_ic);
        }

        // Any non-empty open value shows the open icon, and an empty one shows the stop icon.
        if (!TextUtils.isEmpty(station.open)) {
            ivStationOpen.setImageResource(R.drawable.circle_open_ic);
        } else {
            ivStationOpen.setImageResource(R.drawable.stop_use_ic);
        }
    }

    @Override
    public void showMessage(String message) {
        // After 200 ms (so views are measured) the scan panel overlap shrinks from 40dp to 20dp,
        // e.g. 577 − 60 = 517px at density 3, and then the city label is placed and filled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics screenPixels = getResources().getDisplayMetrics();
                int bannerThreshold = (int) (screenPixels.widthPixels/1.87);
                FrameLayout.LayoutParams scanLayoutParams = (FrameLayout.LayoutParams) layScan.getLayoutParams();
                scanLayoutParams.topMargin = bannerThreshold-DensityUtil2.dp2px(activity, 20);
                layScan.setLayoutParams(scanLayoutParams);
                adjustCityTextPosition();
                tvNewCity.setVisibility(View.VISIBLE);
                tvNewCity.setText(message);
            }
        },200);
    }


    @Override
    public void updateCardEnterVisibility() {
        // Only the "metropay" type shows the card-enter link; every other type hides it.
        if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay")) {
            tvCardEnter.setVisibility(View.VISIBLE);
        } else {
            tvCardEnter.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateAuthBadgeVisibility() {
        // The badge requires getLvBoStatus to be 1. Under "metropay" it shows only for code index
        // 0, and under any other pay type it always shows.
        if (1==AppUserInfoUitl.getInstance().getLvBoStatus()) {
            if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay")) {
                if(AppUserInfoUitl.getInstance().getCurrentQrCodeIndex()==0){
                    iv_authentication.setVisibility(View.VISIBLE);
                }else{
                    iv_authentication.setVisibility(View.GONE);
                }
            }else {
                iv_authentication.setVisibility(View.VISIBLE);
            }
        } else {
            iv_authentication.setVisibility(View.GONE);
        }
    }

    public void adjustCityTextPosition() {

        // Posted 200 ms later so the tops read below are laid out; any failure leaves the label
        // where it was.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    DisplayMetrics screenPixels = getResources().getDisplayMetrics();
                    RelativeLayout.LayoutParams cityTextLayoutParams = (RelativeLayout.LayoutParams)tvNewCity.getLayoutParams();
                    // The label's top is the sum of the nested tops of tvQrCodeTitle,
                    // lyChooseTicketType and layScan minus 45dp, and its left edge is half the
                    // screen width.
                    cityTextLayoutParams.topMargin = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop() +layScan.getTop() - DensityUtil2.dp2px(activity,45);
                    cityTextLayoutParams.leftMargin = screenPixels.widthPixels/2;
                    tvNewCity.setLayoutParams(cityTextLayoutParams);

                }catch (Exception ex){

                }
            }
        },200);
    }

    public void uploadTravelFlows() {
        // Upload happens only with storage permission; otherwise the record inserted by
        // onTaskResult stays local.
        if (new RxPermissions(activity).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            IntentNavigator.uploadTravelFlows(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPauseChanged(boolean isPause) {
        super.onPauseChanged(isPause);
        // Page timing for the "ticket" page is started and ended on resume and pause.
        if (isPause) {
            MobclickAgent.onPageEnd("ticket");
        } else {
            MobclickAgent.onPageStart("ticket");
        }
    }

    @Override
    public void onQrCodeRequest(int requestInterval, boolean isInMetro) {
        // This remembers the isInMetro flag from the last request. showEmpty reads it
        // to decide whether to show the code again or to clear it.
        isRefreshing = isInMetro;
        // The service's interval flag chooses the channel string sent to the presenter. A value of
        // 1 sends "ZENVONO" and any other value sends "SMT". The device details captured in
        // loadData go along with it, so loadData must have run first.
        presenter.queryTicket(phoneModel, appVersion, systemVersion, requestInterval==1?"ZENVONO":"SMT");
    }

    @Override
    public void showEmpty() {
        // Nothing happens when no service is bound; isRefreshing defaults to false until the first
        // request.
        if (bluetoothBinder != null) {
            if (isRefreshing) {
                bluetoothBinder.showQrCode();
            } else {
                bluetoothBinder.onQrCodeInfo(null);
            }
        }
    }

    @Override
    public void updateCardChannelLabel() {
        // The card label shows only for "metropay" with a non-empty display name. Index 0 uses the
        // main style, odd indexes yaer_bg1 and even non-zero indexes yaer_bg2, so 3 gives bg1 and
        // 4 gives bg2.
        if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay")) {
            if (!TextUtils.isEmpty(presenter.getCardDisplayName(activity))) {
                int currentQrCodeIndex = AppUserInfoUitl.getInstance().getCurrentQrCodeIndex();
                if(currentQrCodeIndex==0){
                    tvCardChannelInner.setTextColor(getResources().getColor(R.color.EF1F3C));
                    tvCardChannelInner.setBackgroundResource(R.drawable.yaer_bg_main);
                }else {
                    if(currentQrCodeIndex%2==1){
                        tvCardChannelInner.setBackgroundResource(R.drawable.yaer_bg1);
                        tvCardChannelInner.setTextColor(getResources().getColor(R.color.eb5535));
                    }else{
                        tvCardChannelInner.setBackgroundResource(R.drawable.yaer_bg2);
                        tvCardChannelInner.setTextColor(getResources().getColor(R.color.eb8f48));
                    }
                }
                tvCardChannelInner.setText(presenter.getCardDisplayName(activity));
                tvCardChannelInner.setVisibility(View.VISIBLE);
            } else {
                tvCardChannelInner.setVisibility(View.GONE);
            }
        } else {
            tvCardChannelInner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdvertiseState(int errorCode) {
        // Only advertise codes 5 and 7 raise a dialog; every other code is ignored.
        switch (errorCode) {
            case 5:
            case 7:
                showErrorDialog(getString(R.string.the_order));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 reloads merchants only while the merchant dialog is still open.
        if (requestCode == 1000 && qrMarchantDialog != null && qrMarchantDialog.isShowing()) {
            presenter.loadQrMarchants();
        }
        // Request 1 is the Bluetooth-enable request from onCheckDeviceResult. OK clears the flag,
        // while cancel sets it so case 3 will not ask again, resets the QR image and shows the
        // prompt.
        if (requestCode == 1) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    bluetoothEnableRequested = false;
                    break;
                case Activity.RESULT_CANCELED:
                    bluetoothEnableRequested = true;
                    onQrCodeHidden();
                    if (bluetoothEnableDialog != null && !bluetoothEnableDialog.isShowing()) {
                        bluetoothEnableDialog.show();
                    }
                    break;
            }
        }
    }

    @Override
    public void onQrCodeVisible() {
        // Views may already be unbound when the service calls back, hence the null check.
        if (imgScanCode != null) {
            imgScanCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onQrCodeRefresh() {
        // INVISIBLE keeps the image's space, so the panel does not jump during a refresh.
        imgScanCode.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onQrCodeHidden() {

        // Replaces the code with the placeholder image without changing visibility.
        if (imgScanCode != null) {
            imgScanCode.setImageResource(R.drawable.bg_scan_code);
        }
    }

    @Override
    public void onShowQrCode(byte[] qrCodeData, int qrCodeStatus) {
        // Receiving bytes marks the code ready, which enables the QR tap and the menu's QR option.
        qrCodeReady = true;
        updateCardEnterVisibility();
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (tvQrCodeTitle != null && tvQrCodeTip != null) {
                    tvQrCodeTitle.setText(fromHtml(activity.getResources().getString(R.string.show_qrcode_title)));
                    tvQrCodeTitle.setTextColor(activity.getResources().getColor(R.color.color_000));
                    tvQrCodeTip.setText(fromHtml(activity.getResources().getString(R.string.show_qrcode_tip)));
                    tvQrCodeTip.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        };
        // Status 0 restores the normal title and tip, and 1 shows the last-code tip with an icon.
        // Status 2 shows the not-connected tip and restores the normal text after 3000 ms; other
        // statuses leave the text as it is.
        switch (qrCodeStatus) {
            case 0:
                if (tvQrCodeTitle != null && tvQrCodeTip != null) {
                    tvQrCodeTitle.setText(fromHtml(activity.getResources().getString(R.string.show_qrcode_title)));
                    tvQrCodeTitle.setTextColor(activity.getResources().getColor(R.color.color_000));
                    tvQrCodeTip.setText(fromHtml(activity.getResources().getString(R.string.show_qrcode_tip)));
                    tvQrCodeTip.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                break;
            case 1:
                if (tvQrCodeTitle != null && tvQrCodeTip != null) {
                    tvQrCodeTip.setText(fromHtml(activity.getResources().getString(R.string.show_qrcode_last_tip)));
                    Drawable drawable = getResources().getDrawable(R.drawable.wifi_ic);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvQrCodeTip.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                handler.removeCallbacks(runnable);
                break;
            case 2:
                if (tvQrCodeTitle != null && tvQrCodeTip != null) {
                    tvQrCodeTip.setText(fromHtml(activity.getResources().getString(R.string.show_qrcode_not_connected_tip)));
                    Drawable drawable = getResources().getDrawable(R.drawable.wifi_ic);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvQrCodeTip.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                handler.postDelayed(runnable, 3000);
                break;
        }
        // With no scheduler set, the decode and scaling to a 300dp square run synchronously on the
        // calling thread; the subscription is tracked through addDisposable.
        Observable.just(qrCodeData).map(new Function<byte[], Bitmap>() {
            @Override
            public Bitmap apply(byte[] bytes) throws Exception {
                LogUtil.i("timeConsume", "start");
                return BitmapUtil.zoomImg(BitmapFactory.decodeByteArray(bytes, 0, bytes.length), DensityUtil2.dp2px(activity, 300), DensityUtil2.dp2px(activity, 300));
            }
        }).subscribe(new Observer<Bitmap>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Bitmap bitmap) {
                if (bitmap != null && imgScanCode != null) {
                    LogUtil.i("timeConsume", "end");
                    imgScanCode.setImageBitmap(bitmap);
                }
            }

            // Decode errors are ignored, so the previous image stays.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onShowQrCodeFailed() {
        // Reported through the shared error dialog.
        showErrorDialog("二维码生成失败");
    }

    @Override
    public void onBluetoothState(int state) {
        // State 1 dismisses the Bluetooth prompt, 2 shows the unsupported notice and 3 shows the
        // prompt; other states are ignored.
        switch (state) {
            case 1:
                if (bluetoothEnableDialog != null && bluetoothEnableDialog.isShowing()) {
                    bluetoothEnableDialog.dismiss();
                }
                break;
            case 2:
                showErrorDialog(getString(R.string.ble_not_support_notice));
                break;
            case 3:
                if (bluetoothEnableDialog != null && !bluetoothEnableDialog.isShowing()) {
                    bluetoothEnableDialog.show();
                }
                break;
        }
    }

    @Override
    public void onTaskError(int taskStatus) {
        // Every task error status is ignored.
        switch (taskStatus) {
            default:
                return;
        }
    }

    @Override
    public void onTaskResult(String cardNo, int taskType, String startName, String startId, String startGate, String startTime, String endName, String endId, String endGate, String endTime, int entryStatus, boolean isServiceDesk) {
        // One travel record is built per gate event; the serial number is the current time in
        // milliseconds.
        TravelRecordModel model=new TravelRecordModel();
        // The mobile is empty when no user info is loaded.
        model.setMobile(AppUserInfoUitl.getInstance().getUserInfo()!=null?AppUserInfoUitl.getInstance().getUserInfo().userMobile:"");
        model.setSerialNo(new Date().getTime()+"");
        // entryStatus 1 is an entry recorded from the start fields; any other value is an exit
        // that records both the start and end sides.
        if(entryStatus==1){
            // Station id and gate are joined as strings, so id "12" and gate "3" give "123".
            model.setInNumber(startId+startGate);
            if(isServiceDesk){
                model.setInStationName(startName + " (服务台补票)");
            }else{
                model.setInStationName(startName + " " + startId + startGate);
            }
            model.setInStationNameTemp(startName);
            model.setInTime(startTime);
            model.setMark("01000000");
            Bundle bundle = new Bundle();
            bundle.putString("stName", startName);
            bundle.putString("stationId", startId);
            // The success page opens 200 ms later, after the record is stored below.
            new Handler().postDelayed(()->IntentNavigator.openInSuccess(activity,bundle),200);
        }else{
            model.setOutNumber(endId+endGate);
            if(isServiceDesk){
                model.setOutStationName(endName + " (服务台补票)");
            }else{
                model.setOutStationName(endName + " " + endId+ endGate);
            }
            model.setOutStationNameTemp(endName);
            model.setOutTime(endTime);
            model.setMark("10000000");
            model.setInNumber(startId+startGate);
            model.setInTime(startTime);
            model.setInStationName(startName + " " + startId + startGate);
            model.setInStationNameTemp(startName);
            Bundle bundle = new Bundle();
            bundle.putString("stName", endName);
            bundle.putString("stationId", endId);
            new Handler().postDelayed(()->IntentNavigator.openOutSuccess(activity,bundle),200);
        }
        model.setCardType(cardNo);
        // isFuKa stores the current QR code index.
        model.setIsFuKa(AppUserInfoUitl.getInstance().getCurrentQrCodeIndex());
        // The record is stored before the upload so the upload can include it.
        TravelRecordDao.insertRecord(activity,model);
        uploadTravelFlows();
        if (vibrator.hasVibrator()) {
            // Vibration pattern: wait 100 ms, buzz 400, wait 100, buzz 400, played once because
            // repeat is −1.
            vibrator.vibrate(new long[]{100, 400, 100, 400}, -1);
        }
    }

    @Override
    public void onPhoneTimeError() {
        // The dialog's confirm action opens the date settings.
        new MessageDialog(activity, getString(R.string.notice), getString(R.string.check_mobile_time), false, () -> IntentNavigator.openDateSettings(getActivity())).show();
    }

    @Override
    public void onRefreshQrCode() {
        // Unlike showTicketInfo, this notice does not clear the service's QR info.
        showNoticeDialog(getString(R.string.notice), getString(R.string.refresh_qr_code), getString(R.string.knew_that));
    }

    @Override
    public void onCheckDeviceResult(final int result) {
        // Result 0 dismisses the prompt and 1 shows ble_not_support, while 2, 4 and 5 show
        // not_support_ble. Result 3 asks to enable Bluetooth, and 6 offers NFC settings.
        switch (result) {
            case 0:
                if (bluetoothEnableDialog != null && bluetoothEnableDialog.isShowing()) {
                    bluetoothEnableDialog.dismiss();
                }
                break;
            case 1:
                new MessageDialog(activity, getString(R.string.notice), getString(R.string.ble_not_support), false, null).show();
                break;
            case 2:
                new MessageDialog(activity, getString(R.string.notice), getString(R.string.not_support_ble), false, null).show();
                break;
            case 3:
                // The enable request is skipped once the user has cancelled it; request code 1
                // matches onActivityResult.
                if (!bluetoothEnableRequested) {
                    try {
                        if (isAdded()) {
                            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(intent, 1);
                            bluetoothEnableRequested = false;
                        }
                    } catch (Exception ex) {

                    }
                }
                break;
            case 4:
                new MessageDialog(activity, getString(R.string.notice), getString(R.string.not_support_ble), false, null).show();
                break;
            case 5:
                new MessageDialog(activity, getString(R.string.notice), getString(R.string.not_support_ble), false, null).show();
                break;
            case 6:
                try {
                    if (isAdded() && activity != null) {
                        // The NFC dialog cannot be cancelled by back or an outside tap, and its
                        // confirm opens the NFC settings screen.
                        MessageDialog messageDialog = new MessageDialog(activity, getString(R.string.notice), getString(R.string.support_hos), false, new MessageDialog.OnSelectListener() {
                            @Override
                            public void OnSureClick() {
                                try {
                                    //进入设置开启NFC
                                    activity.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                                } catch (Exception e) {

                                }
                            }
                        });
                        messageDialog.setCancelable(false);
                        messageDialog.setCanceledOnTouchOutside(false);
                        messageDialog.show();
                    }
                } catch (Exception ex) {

                }
                break;
        }
    }

}
