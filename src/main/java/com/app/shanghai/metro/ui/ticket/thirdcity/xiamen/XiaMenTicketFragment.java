/*
 * Runs a transit ticket screen whose ride QR code comes from the BRTQRCode SDK, while an injected
 * presenter supplies the banners, ads, merchant list and city-switch prompts. loadData sends the
 * presenter its first requests, and the presenter answers through the View2 methods.
 * onTokenReceived stores the authorize token and asks the presenter to set up the SDK.
 * onSdkInitialized builds a BRTQRCode with this fragment as every listener and starts it. The SDK
 * then pulls the stored token through getAuthorizeToken and pushes code strings to onShowQrCode,
 * which renders them into imgScanCode. Bluetooth and device-support callbacks share one
 * MessageDialog, and a successful gate pass opens a result page after a short timer.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.xiamen;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.util.ImageLoader2;
import com.app.shanghai.library.widget.NetworkImageViewHolder;
import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.spmodel.PictureCacheModel;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ticket.dialog.MarchantListDialog;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.EncodingUtils;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.widget.MessageDialog;
import com.app.shanghai.metro.widget.RideMenuDialog;
import com.app.shanghai.metro.widget.SwitchCityDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.quavevo.xmbrtlib.BRTQRCode;
import com.quavevo.xmbrtlib.bean.TransactionBean;
import com.quavevo.xmbrtlib.listener.OnBlueToothAdvertiseStateChangeListener;
import com.quavevo.xmbrtlib.listener.OnBlueToothStateChangeListener;
import com.quavevo.xmbrtlib.listener.OnDeviceSupportCheckListener;
import com.quavevo.xmbrtlib.listener.OnGatePassesListener;
import com.quavevo.xmbrtlib.listener.OnGetAuthorizeTokenListener;
import com.quavevo.xmbrtlib.listener.OnQrCodeShowListener;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the view contract together with six SDK listener interfaces, so the single builder
 * chain in onSdkInitialized can register this one instance for every callback the SDK makes.
 */
public class XiaMenTicketFragment extends BaseFragment implements XiaMenTicketContract.View2,
        OnBlueToothStateChangeListener,
        OnQrCodeShowListener,
        OnGatePassesListener,
        OnDeviceSupportCheckListener,
        OnGetAuthorizeTokenListener,
        OnBlueToothAdvertiseStateChangeListener {

    /**
     * Filled by the component call in initBeforeLayout, which must run before createPresenter
     * reads this field.
     */
    @Inject
    XiaMenTicketPresenter presenter;

    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;

    /**
     * 扫码乘车t提示
     */
    @BindView(R.id.tvOpenTip)
    TextView tvOpenTip;

    /**
     * 二维码标题
     */
    @BindView(R.id.tvQrCodeTitle)
    TextView tvQrCodeTitle;
    /**
     * 英文二维码标题
     */
    @BindView(R.id.tvEnQrCodeTitle)
    TextView tvEnQrCodeTitle;
    /**
     * 二维码提示
     */
    @BindView(R.id.tvQrCodeTip)
    TextView tvQrCodeTip;
    /**
     * 扫码乘车layout
     */
    @BindView(R.id.layScan)
    View layScan;
    @BindView(R.id.ivSj)
    ImageView ivSj;
    /**
     * 二维码
     */
    @BindView(R.id.flScanCode)
    View flScanCode;
    @BindView(R.id.imgScanCode)
    ImageView imgScanCode;
    /**
     * 广告
     */
    @BindView(R.id.ivAdvert)
    ImageView ivAdvert;
    /**
     * banner
     */
    @BindView(R.id.tickBanner)
    ConvenientBanner tickBanner;
    /**
     * 走马灯
     */
    @BindView(R.id.scrollTextView)
    ScrollTextView scrollTextView;

    @BindView(R.id.lyChooseTicketType)
    View lyChooseTicketType;

    @BindView(R.id.tvNewCity)
    TextView tvNewCity;

    /**
     * Built lazily by the first visible showCityChange call and reused afterwards; later calls
     * pass new values through update().
     */
    SwitchCityDialog switchCityDialog;

    //行程累计
    @BindView(R.id.layTravelReord)
    LinearLayout layTravelReord;

    /**
     * One dialog shared by the Bluetooth and device-support callbacks; each callback replaces its
     * text through setMsgValue before showing it.
     */
    private MessageDialog messageDialog;
    /**
     * Built in initViews; its click listener handles only v_bom and tvLtShare.
     */
    private RideMenuDialog rideMenuDialog;
    /**
     * 二维码商户
     */
    private List<QrMarchant> qrMarchants;
    /**
     * 二维码商户列表
     */
    private MarchantListDialog marchantDialog;
    @BindView(R.id.layHelp)
    View layHelp;
    @BindView(R.id.layNotice)
    View layNotice;
    @BindView(R.id.vMore)
    View vMore;

    /**
     * Stays null until onSdkInitialized runs with a non-empty token. The start and stop calls
     * check for null, while getAuthorizeToken relies on its try/catch.
     */
    private BRTQRCode brtQrCode;
    /**
     * Set by onTokenReceived; it gates SDK creation in onSdkInitialized and is passed to the SDK
     * when it asks in getAuthorizeToken.
     */
    private String authorizeToken;
    private int lastStatus = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ticket_xiamen;
    }

    @Override
    public void initBeforeLayout() {
        // The presenter is injected here, so this call must come before createPresenter.
        getComponent(ActivityVisitor.class).visitXiaMenTicket(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaching this view lets the presenter's asynchronous results reach the View2 callbacks
        // in this fragment.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle arguments) {

    }

    @Override
    public void initViews(View view) {
        tvEnQrCodeTitle.setVisibility(View.GONE);
        // FLAG_SECURE blocks screenshots and screen recording of the whole activity window while
        // the QR code is on screen.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Banner height follows the screen width at an aspect of 1.87:1. On a 1080 px wide screen
        // that is (int)(1080 / 1.87) = 577 px. showPopup recomputes the same value, so keep
        // the two in step.
        int heightPixels = (int) (getResources().getDisplayMetrics().widthPixels / (1.87));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                heightPixels);
        tickBanner.setLayoutParams(params);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
        // The scan card starts 40dp above the banner's bottom edge so that it overlaps the banner.
        // showPopup later lowers this to 20dp to make room for the city hint.
        layoutParams.topMargin = heightPixels - DensityUtil2.dp2px(activity, 40);
        layScan.setLayoutParams(layoutParams);


        // The notice panel uses the same 40dp overlap as the scan card. Its negative 3dp bottom
        // margin lets the view below it overlap it slightly.
        RelativeLayout.LayoutParams noticeParams = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
        noticeParams.topMargin = heightPixels - DensityUtil2.dp2px(activity, 40);
        noticeParams.bottomMargin = -DensityUtil2.dp2px(activity, 3);
        layNotice.setLayoutParams(noticeParams);

        layScan.setVisibility(View.VISIBLE);
        ivSj.setVisibility(View.VISIBLE);
        tvQrCodeTip.setVisibility(View.VISIBLE);
        layTravelReord.setVisibility(View.GONE);
        // The tip string resource holds HTML markup, so it is converted before display.
        tvQrCodeTip.setText(fromHtml(activity.getResources().getString(R.string.str_xiamen_xiamen)));
        tvQrCodeTitle.setText(getString(R.string.str_xiamen_interconnection));
        // Keeps the display awake so the code stays visible for scanning without the screen
        // sleeping.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Starts with the Bluetooth message; the SDK callbacks overwrite the text before every
        // show.
        messageDialog = new MessageDialog(activity, getString(R.string.dialog_message_title),
                "蓝牙好像没有反应哦，请您关闭再打开蓝牙试试吧!", false, null);
        // Clicks are dispatched by view id; ids other than the two handled here do nothing.
        rideMenuDialog = new RideMenuDialog(getContext(), v -> {
            switch (v.getId()) {
                case R.id.v_bom:
                    IntentNavigator.openBomXiaMen(activity);
                    break;
                case R.id.tvLtShare:
                    presenter.addQrcodeShortcut(activity);
                    break;
                default:
                    break;
            }
        });
        // The more button starts hidden, so its v_more click only fires once the view is made
        // visible.
        vMore.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        // Colours come from a picture cache held by MainActivity's static instance. Only values
        // starting with '#' are parsed, so a value like "#FF0000" is applied and "red" is skipped.
        PictureCacheModel pictureCache = MainActivity.instance.getPictureCache();
        if (pictureCache != null) {
            if (!TextUtils.isEmpty(pictureCache.getTicketBgColor()) && pictureCache.getTicketBgColor().startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(pictureCache.getTicketBgColor()));
            }
            if (!TextUtils.isEmpty(pictureCache.getTicketBgColorClicl())) {
                contentLayout.setOnClickListener(v -> {
                    IntentNavigator.openH5Page(activity, "", pictureCache.getTicketBgColorClicl());
                });
            }
        }
        // The three requests run through the presenter, which reports back through the view
        // methods below.
        presenter.requestOpenAccount();
        presenter.loadBanners();
        presenter.loadPopup();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Runs on every visibility change, including when isVisible is false: it posts the enabled
        // event, reloads merchants and restarts the SDK. Exceptions from the start call are
        // discarded.
        EventBus.getDefault().post(new EventModels.EnabledEvent(true));
        presenter.loadMerchantList();
        try {
            if (brtQrCode != null)
                brtQrCode.startBRTQRCode();
        } catch (Exception e) {
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // Stops the banner's auto-paging and the SDK while hidden; onVisibilityChanged starts the
        // SDK again.
        if (tickBanner != null) {
            tickBanner.stopTurning();
        }
        try {
            if (brtQrCode != null)
                brtQrCode.stopBRTQRCode();
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.tv_new_city, R.id.view_travel_record, R.id.img_scan_code, R.id.v_more, R.id.view_help_page,
            R.id.tv_my_wallet, R.id.view_notice})
    void onClick(View v) {
        // img_scan_code restarts the SDK to fetch a fresh code. tv_new_city loads merchants and
        // hides the city hint. view_notice hides the clicked view itself.
        switch (v.getId()) {
            case R.id.tv_my_wallet:
                // The integer city code is turned into a String by appending an empty string.
                IntentNavigator.openOtherCityWallet(activity, CityCode.CityCodeXm.getCityCode() + "");
                break;
            case R.id.img_scan_code:
                if (brtQrCode != null) brtQrCode.startBRTQRCode();
                break;
            case R.id.v_more:
                if (rideMenuDialog != null) rideMenuDialog.show();
                break;
            case R.id.view_choose_merchant:
            case R.id.tv_new_city:
                presenter.loadQrMerchants();
                tvNewCity.setVisibility(View.GONE);
                break;
            case R.id.view_travel_record:
                //行程累计
                IntentNavigator.openRidingRecord(activity, "100007");
                break;
            case R.id.view_help_page:
                //帮助中心
                IntentNavigator.openH5Page(activity, "", "http://help.example/pages/home/index.html");
                break;
            case R.id.view_notice:
                v.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 二维码商户列表
     */
    @Override
    public void showQrMerchants(List<QrMarchant> marchants) {
        // The dialog is built once with the first list, the repository and this fragment.
        // setMarchants then refreshes its data on every call before it is shown.
        qrMarchants = marchants;
        if (marchantDialog == null) {
            marchantDialog = new MarchantListDialog(activity, qrMarchants, presenter.getRepository(), this);
        }
        marchantDialog.setMarchants(qrMarchants);
        marchantDialog.show();
    }

    @Override
    public void showBanners(BannerAd scrollAd, BannerAd bottomBanner, BannerAd bgImage, BannerAd bgAd,
                            List<BannerAd> bannerAds, BannerAd advertAd) {
        // Only a non-empty list replaces the pages. Image URLs are collected in list order, so the
        // position passed to the click listener indexes bannerAds directly.
        if (bannerAds != null && bannerAds.size() > 0) {
            List<String> imgs = new ArrayList<>();
            for (BannerAd bannerAd : bannerAds) {
                imgs.add(bannerAd.imageUrl);
            }
            tickBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return createViewHolder();
                }

                public NetworkImageViewHolder createViewHolder() {
                    return new NetworkImageViewHolder();
                }
            }, imgs)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(position -> {
                        // 点击轮播条，跳转H5
                        if (!TextUtils.isEmpty(bannerAds.get(position).clickUrl)) {
                            // A clickUrl takes priority. When it is empty, tinyContent opens a
                            // formatted HTML page; with neither, the click does nothing.
                            IntentNavigator.openH5Page(activity,
                                    bannerAds.get(position).title,
                                    bannerAds.get(position).clickUrl);
                            MobUtil.onQrTopBannerEvent(activity, bannerAds.get(position).title);
                            //保存计次
                            JiCeUtil.getInstance().clickStatistics(activity, bannerAds.get(position));
                        } else if (!TextUtils.isEmpty(bannerAds.get(position).tinyContent)) {//有排版
                            HtmlBean htmlBean = new HtmlBean(bannerAds.get(position).tinyTitle,
                                    bannerAds.get(position).tinyContent);
                            IntentNavigator.openHtmlPage(activity, htmlBean);
                        }
                    })
                    .setCanLoop(imgs.size() > 1);
            // The page-indicator container is looked up by the banner library's own id and raised
            // 28dp from the bottom.
            final LinearLayout viewById = (LinearLayout) tickBanner.findViewById(com.app.shanghai.library.R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewById.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil2.dp2px(activity, 28);
            viewById.setLayoutParams(layoutParams);
            if (imgs.size() > 1) {
                tickBanner.setPageIndicator(new int[]{com.app.shanghai.library.R.drawable.banner_position, R.drawable.banner_position_hilite});
            }
        }
        if (scrollAd != null) {
            // Trailing spaces leave a gap after the title in the scrolling text.
            scrollTextView.setText(scrollAd.tinyTitle + "                 ");
            scrollTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(scrollAd.clickUrl)) {
                scrollTextView.setOnClickListener((View v) -> {
                    IntentNavigator.openH5Page(activity, "", scrollAd.clickUrl);
                    MobUtil.onQrTopEvent(activity, scrollAd.title);
                    JiCeUtil.getInstance().clickStatistics(activity, scrollAd);
                });
            }
            // Showing the marquee can shift the layout, so the city hint is placed again
            // afterwards.
            refreshTvNewCityPosition();
        }
        if (advertAd != null) {
            // The ad is the screen width less 50dp, at a 7.32:1 aspect. On a 1080 px screen at
            // density 3, that gives a width of 1080 − 150 = 930 and a height of (int)(930 / 7.32)
            // = 127.
            int width = ScreenUtils.getScreenWidth((Context) activity) - DensityUtil2.dp2px(activity, 50);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivAdvert.getLayoutParams();
            params.width = width;
            params.height = (int) (width / 7.32);
            ivAdvert.setLayoutParams(params);
            ImageLoader2.load(activity, ivAdvert, advertAd.imageUrl);
            ivAdvert.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(advertAd.clickUrl)) {
                ivAdvert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentNavigator.openH5Page(activity, "", advertAd.clickUrl);
                        MobUtil.onQrBottomEvent(activity, advertAd.title);
                    }
                });
            }
        }
        // Sets the same background colour and click listener as the picture cache in loadData, so
        // whichever of the two runs last wins.
        if (bgAd != null) {
            //背景颜色存储在 tinyTitle，点击跳转 clickUrl
            if (!TextUtils.isEmpty(bgAd.tinyTitle) && bgAd.tinyTitle.startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(bgAd.tinyTitle));
            }
            if (!TextUtils.isEmpty(bgAd.clickUrl)) {
                contentLayout.setOnClickListener(v -> {
                    IntentNavigator.openH5Page(activity, "", bgAd.clickUrl);
                });
            }
        }
    }

    @Override
    public void showCityChange(String cityCode, boolean cityOpen) {
        // Nothing happens while the fragment is not visible to the user, so no dialog is created
        // then.
        if (isVisibleToUser) {
            // The dialog is built once with the first cityCode and cityOpen values. Later calls pass
            // fresh values through update().
            if (switchCityDialog == null) {
                switchCityDialog = new SwitchCityDialog(activity, cityCode, cityOpen,
                        new SwitchCityDialog.OnSelectListener() {
                            @Override
                            public void OnSureClick(String cityCode, boolean cityOpen) {
                                presenter.jumpToCity(cityOpen, activity, cityCode);
                            }
                        });
            }
            // If the stored privacy string does not contain the user's mobile number, showing is
            // deferred until the privacy confirmation listener fires; otherwise the dialog is
            // shown now.
            if (!AppUserInfoUitl.getInstance().getPrivacy().contains(AppUserInfoUitl.getInstance().getMobile())) {
                //弹框处理
                AppUserInfoUitl.getInstance().setOnPrivceSureListener(new AppUserInfoUitl.onPrivceSureListener() {
                    @Override
                    public void onPriviceSure() {
                        // A dialog that is not yet showing is shown and then updated; one already
                        // showing only receives the new values.
                        if (switchCityDialog != null && !switchCityDialog.isShowing()) {
                            switchCityDialog.show();
                            switchCityDialog.update(cityCode, cityOpen);
                        } else {
                            switchCityDialog.update(cityCode, cityOpen);
                        }
                    }
                });
            } else {
                if (switchCityDialog != null && !switchCityDialog.isShowing()) {
                    switchCityDialog.show();
                    switchCityDialog.update(cityCode, cityOpen);
                } else {
                    switchCityDialog.update(cityCode, cityOpen);
                }
            }
        }

    }

    /**
     * 延迟显示新城市提示
     */
    @Override
    public void showPopup(String toCity) {
        // The 200 ms delay lets layout settle first. The card's overlap drops from 40dp to 20dp;
        // at 1080 px wide and density 3 the top margin becomes 577 − 60 = 517.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int heightPixels = (int) (getResources().getDisplayMetrics().widthPixels / (1.87));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                layoutParams.topMargin = heightPixels - DensityUtil2.dp2px(activity, 20);
                layScan.setLayoutParams(layoutParams);
                // refreshTvNewCityPosition waits another 200 ms, so the hint becomes visible with
                // its text about 200 ms before it is moved into its final place.
                refreshTvNewCityPosition();
                tvNewCity.setVisibility(View.VISIBLE);
                tvNewCity.setText(toCity);
            }
        }, 200);
    }


    @Override
    public void onTokenReceived(String token) {
        // The token must be stored before SDK setup completes, because onSdkInitialized builds
        // nothing while it is empty.
        authorizeToken = token;
        presenter.initQuaveVo(activity);
    }

    @Override
    public void onSdkInitialized() {
        // With an empty token, no SDK object is built, nothing starts and no success event is
        // logged.
        if (!TextUtils.isEmpty(authorizeToken)) {
            brtQrCode = BRTQRCode.with().setOnBlueToothAdvertiseStateChangeListener(this)
                    .setOnBlueToothStateChangeListener(this)
                    .setOnDeviceSupportCheckListener(this)
                    .setOnGetAuthorizeTokenListener(this)
                    .setOnQrCodeShowListener(this)
                    .setOnGatePassesListener(this)
                    .build();
            try {
                if (brtQrCode != null) brtQrCode.startBRTQRCode();
            } catch (Exception e) {

            }
            BuriedPointUtil.getInstance().InterconnectionQrcode("success",
                    "InitSuccess", "XiaMen");
        }
    }

    @Override
    public void getAuthorizeToken() {
        // The SDK asks for the token through this listener; any exception, including one from a
        // null brtQrCode, is ignored.
        try {
            brtQrCode.setAuthorizeToken(authorizeToken);
        } catch (Exception e) {
        }
    }

    /**
     * Only logs the failure; the image keeps whatever it last showed.
     */
    @Override
    public void onShowQrCodeError() {
        // 二维码获取失败
        BuriedPointUtil.getInstance().InterconnectionQrcode("fail",
                "onShowQrCodeError", "XiaMen");
    }


    public void refreshTvNewCityPosition() {
        // Posted 200 ms later so that the getTop values reflect a finished layout. The top margin
        // is the sum of three tops minus 45dp: tops of 30, 40 and 517 at density 3 give 587 − 135
        // = 452. The left margin is half the screen width.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Errors, such as resources being unavailable after the fragment detaches, are
                // swallowed and leave the hint where it was.
                try {
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
                    layoutParams.topMargin = tvQrCodeTitle.getTop() +
                            lyChooseTicketType.getTop() +
                            layScan.getTop() - DensityUtil2.dp2px(activity, 45);
                    layoutParams.leftMargin = dm.widthPixels / 2;
                    tvNewCity.setLayoutParams(layoutParams);
                } catch (Exception e) {

                }
            }
        }, 200);
    }

    @Override
    public void onError(String errorString) {
        // Presenter errors are shown directly as a message to the user.
        showMsg(errorString);

    }


    @Override
    public void onBlueToothAdvertiseStateChange(int stateCode) {
        // 蓝牙广播状态变化回调
        switch (stateCode) {

            case 0:
                messageDialog.dismiss();
                break;
            case 4:
                if (messageDialog != null)
                    messageDialog.showDialog().setMsgValue("蓝牙好像没有反应哦，请您关闭再打开蓝牙试试吧!");
                imgScanCode.setImageResource(R.drawable.sm_holder);
                break;
            case 6:
                if (messageDialog != null)
                    messageDialog.showDialog().setMsgValue("蓝牙好像没有反应哦，请您关闭再打开蓝牙试试吧!");
                imgScanCode.setImageResource(R.drawable.sm_holder);
                break;
            case 7:
                if (messageDialog != null)
                    messageDialog.showDialog().setMsgValue("蓝牙好像没有反应哦，请您关闭再打开蓝牙试试吧!");
                imgScanCode.setImageResource(R.drawable.sm_holder);
                break;

        }
    }

    @Override
    public void onBlueToothStateChange(int stateCode) {
        // Code 1 dismisses the dialog. Code 2 shows the open-failed message and resets the image.
        // Code 3 shows a string resource and leaves the image as it is.
        switch (stateCode) {
            case 1:
                messageDialog.dismiss();
                break;
            case 2:
                if (messageDialog != null)
                    messageDialog.showDialog().setMsgValue("蓝牙打开失败，请重启蓝牙再试");
                imgScanCode.setImageResource(R.drawable.sm_holder);
                break;
            case 3:
                if (messageDialog != null)
                    messageDialog.showDialog().setMsgValue(getString(R.string.ble_tip_prompt));
                break;
        }
    }

    /**
     * 设备支持检查回调
     */
    @Override
    public void onDeviceSupportCheck(int stateCode) {

        // Code 0 dismisses the dialog, and codes 3 and 4 only show the unsupported message.
        switch (stateCode) {
            case 0:
                if (messageDialog != null) messageDialog.dismiss();
                break;

            // Code 1 shows the message and then falls through to code 2, so both request Bluetooth
            // enabling with request code 1.
            case 1:
                if (messageDialog != null)
                    messageDialog.showDialog().setMsgValue("非常抱歉，您的设备暂时不支持乘车功能，敬请关注!");
                // 继续执行下一分支，请求打开蓝牙
            case 2:
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
                break;

            case 3:
                if (messageDialog != null)
                    messageDialog.showDialog().setMsgValue("非常抱歉，您的设备暂时不支持乘车功能，敬请关注!");
                break;
            case 4:
                if (messageDialog != null)
                    messageDialog.showDialog().setMsgValue("非常抱歉，您的设备暂时不支持乘车功能，敬请关注!");
                break;

            // Code 5 builds a new non-cancelable NFC dialog each time, but only while the fragment
            // is added. Its confirm button opens the NFC settings screen, and any failure to start
            // it is ignored.
            case 5:

                if (isAdded() && activity != null) {
                    MessageDialog nfcDialog = new MessageDialog(activity, getString(R.string.dialog_message_title)
                            , getString(R.string.nfc_open_hint), false, new MessageDialog.OnSelectListener() {
                        @Override
                        public void OnSureClick() {
                            try {
                                activity.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                            } catch (Exception e) {
                            }
                        }
                    });
                    nfcDialog.setCancelable(false);
                    nfcDialog.setCanceledOnTouchOutside(false);
                    nfcDialog.show();
                }
        }
    }

    @Override
    public void onQrCodeShowDefault() {

    }

    @Override
    public void onShowQrCode(String qrCode, int callbackNumber) {
        //显示二维码
        try {
            // Success is logged before rendering. The code string is encoded into a 600×600 image
            // and loaded through Glide; any exception leaves the previous image in place.
            BuriedPointUtil.getInstance().InterconnectionQrcode("success",
                    "qrSuccess", "XiaMen");
            //根据二维码生成图片
            byte[] bytes = EncodingUtils.createQRCode(qrCode, 600, 600, null);
            com.bumptech.glide.Glide.with(activity).load(bytes)
                    .placeholder(R.drawable.sm_holder).into(imgScanCode);
        } catch (Exception e) {

        }
    }

    @Override
    public void onPassesFailed(int failCode) {
        // The numeric fail code is logged as its decimal string.
        BuriedPointUtil.getInstance().InterconnectionQrcode("fail",
                "" + failCode, "XiaMen");
    }

    @Override
    public void onPassesSuccess(String orderNum, String msg, String stationName, int entryMode, int amountPay, TransactionBean transactionBean) {
        // The 300 ms timer runs through the fragment's transformer. entryMode 1 opens the
        // entry-success page and any other value opens the exit page.
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .compose(this.<Long>getTransformer())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        BuriedPointUtil.getInstance().InterconnectionInStation("success", "", "XiaMen", stationName, orderNum);
                        if (activity != null) {
                            if (entryMode == 1) {
                                IntentNavigator.openInSuccessById(activity, orderNum);
                            } else {
                                IntentNavigator.openOutSuccessById(activity, orderNum);
                            }
                        } else {
                            // Reached only when the activity is gone, after the success event has
                            // already been logged for the same order.
                            BuriedPointUtil.getInstance().InterconnectionInStation("fail", "", "XiaMen", stationName, orderNum);
                        }
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 reloads merchants only while the merchant dialog is still showing.
        if (requestCode == 1000) {
            if (marchantDialog != null && marchantDialog.isShowing()) {
                presenter.loadQrMerchants();
            }
        }
    }

    @Override
    public void getQRFailed(int errorCode, String errorMsg) {
        // The code and message are joined without a separator, so 12 and "timeout" are logged as
        // "12timeout".
        BuriedPointUtil.getInstance().InterconnectionQrcode("fail",
                errorCode + errorMsg, "XiaMen");
    }
}
