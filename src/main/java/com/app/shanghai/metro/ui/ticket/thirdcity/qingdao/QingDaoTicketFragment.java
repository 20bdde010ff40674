/*
 * Runs a metro ride-code page: a banner carousel, optional top, bottom and background ads, a
 * new-city bubble, a merchant picker, a city-switch prompt and a QR image produced through
 * QDMetroService. loadData builds the service and registers this fragment for all six of its
 * listener interfaces. onVisibilityChanged starts the service, onHide stops it and onDestroy tears
 * it down. When the service asks for a refresh, the presenter is asked for a code; showQrCode
 * passes a received QrCodeBean to qdService.createQrCode, and onShowQrCodeSuccess draws the
 * returned string as an image. Device, Bluetooth, NFC and QR error codes become messages and, for
 * several codes, a replacement image resource.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.qingdao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.R;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.util.ImageLoader2;
import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.widget.NetworkImageViewHolder;
import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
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
import com.app.shanghai.metro.ui.ticket.thirdcity.qingdao.bean.BindSuccess;
import com.app.shanghai.metro.ui.ticket.thirdcity.qingdao.bean.QrCodeBean;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.EncodingUtils;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.widget.SwitchCityDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.zentevio.qdmetro.qrcode.QDMetroService;
import com.zentevio.qdmetro.qrcode.entity.QDMetoCodeBean;
import com.zentevio.qdmetro.qrcode.listener.OnBluetoothStateChangedListener;
import com.zentevio.qdmetro.qrcode.listener.OnCheckDeviceListener;
import com.zentevio.qdmetro.qrcode.listener.OnNfcStateChangedListener;
import com.zentevio.qdmetro.qrcode.listener.OnRefreshQrCodeListener;
import com.zentevio.qdmetro.qrcode.listener.OnShowQrCodeListener;
import com.zentevio.qdmetro.qrcode.listener.OnUploadBleDataListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts both as the presenter's view and as the sink for every QDMetroService callback, so service
 * events and presenter results meet in the same methods and share the qdService and qrRequested
 * fields.
 */
public class QingDaoTicketFragment extends BaseFragment implements QingDaoTicketContract.View2,
        OnBluetoothStateChangedListener, OnCheckDeviceListener, OnNfcStateChangedListener, OnRefreshQrCodeListener, OnShowQrCodeListener, OnUploadBleDataListener {

    /**
     * Not assigned anywhere in this class, yet createPresenter dereferences it, so it has to be
     * set from outside before that call.
     */
    QingDaoTicketPresenter presenter;
    /**
     * Created on the first showQrMerchants call and reused afterwards; onActivityResult checks it
     * for null before use.
     */
    private MarchantListDialog ticketDialog;
    private List<QrMarchant> qrMarchants;
    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;
    @BindView(605503570)
    ScrollTextView scrollTextView;    //顶部广告
    @BindView(605503732)
    LinearLayout layTravelReord;
    @BindView(605503561)
    ConvenientBanner tickBanner;         //banner
    /**
     * Built lazily on the first visible showCityChange; later prompts reuse it and keep the
     * listener from that first creation.
     */
    SwitchCityDialog cityDialog;
    @BindView(605503407)
    View layScan;
    @BindView(605503283)
    TextView tvNewCity;
    @BindView(605503385)
    ImageView ivAdvert;       //底部广告
    @BindView(605503736)
    View vMore;
    @BindView(605503658)
    View lyChooseTicketType;
    @BindView(605503405)
    TextView tvQrCodeTitle;
    @BindView(605503242)
    View layNotice;
    @BindView(605503743)
    View layHelp;
    @BindView(605503663)
    TextView tvEnQrCodeTitle;
    @BindView(605503397)
    ImageView imgScanCode;
    @BindView(605503452)
    ImageView ivSj;
    @BindView(605503651)
    TextView tvQrCodeTip;
    /**
     * Null until loadData runs; the start, stop and destory calls sit in try blocks, which also
     * absorb the NullPointerException if it is still null.
     */
    private QDMetroService qdService;
    @BindView(605503379)
    TextView tvOpenTip;
    /**
     * Set to true by a manual refresh tap and consumed by the next refresh callback, which passes
     * it to requestQrCode and then clears it, so only one request carries the flag.
     */
    private boolean qrRequested;




    @Override
    public int getLayoutId() {
        return 604242168;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitQingDaoTicket(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // The view is attached before the presenter is handed back, so presenter callbacks can
        // reach this fragment.
        presenter.attachView(this);
        return presenter;
    }


    @Override
    public void handleArguments(Bundle bundle) {

    }

    @Override
    public void initViews(View parent) {
        tvEnQrCodeTitle.setVisibility(View.GONE);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays; it is
        // added to the activity window and not cleared in this class.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        vMore.setVisibility(View.GONE);
        for (int id : new int[]{R.id.lay_travel_record, R.id.lay_faq, R.id.tv_my_wallet, R.id.view_choose_merchant})
            parent.findViewById(id).setVisibility(View.VISIBLE); // the links onClick acts on

        // The banner is sized to the screen width divided by 1.87; on a 1080-pixel-wide screen
        // that gives 577 px after truncation.
        int topMargin = (int) (getResources().getDisplayMetrics().widthPixels / 1.87);
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, topMargin);
        tickBanner.setLayoutParams(bannerParams);

        RelativeLayout.LayoutParams scanParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
        // The scan area starts dip2px(40) above the banner's bottom edge, so it overlaps the lower
        // part of the banner.
        scanParams.topMargin = topMargin - DensityUtil2.dip2px(activity, 40);
        layScan.setLayoutParams(scanParams);


        RelativeLayout.LayoutParams lpNotice = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
        lpNotice.topMargin = topMargin - DensityUtil2.dip2px(activity, 40);
        // A negative bottom margin lets the notice overlap the view below it by the converted 3
        // units.
        lpNotice.bottomMargin = -DensityUtil2.dip2px(activity, 3);
        layNotice.setLayoutParams(lpNotice);

        layScan.setVisibility(View.VISIBLE);
        ivSj.setVisibility(View.VISIBLE);
        layTravelReord.setVisibility(View.GONE);
        tvQrCodeTip.setVisibility(View.VISIBLE);
        tvQrCodeTip.setText(fromHtml(activity.getResources().getString(604570603)));
        tvQrCodeTitle.setText(getString(604570619));

        // FLAG_KEEP_SCREEN_ON stays on the host activity window for as long as that window lives,
        // since this class never clears it.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void loadData() {
        PictureCacheModel mPictureCacheModel = MainActivity.instance.getPictureCache();
        if (mPictureCacheModel != null) {
            // Only a leading '#' is checked before Color.parseColor, which accepts #RRGGBB or
            // #AARRGGBB.
            if (!TextUtils.isEmpty(mPictureCacheModel.getTicketBgColor()) && mPictureCacheModel.getTicketBgColor().startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(mPictureCacheModel.getTicketBgColor()));
            }

            // The click target is set independently of the colour check, so a link can apply even
            // when no colour is used; a background ad in showBanners later replaces both.
            if (!TextUtils.isEmpty(mPictureCacheModel.getTicketBgColorClicl())) {
                contentLayout.setOnClickListener(v -> IntentNavigator.openH5Page(activity, "", mPictureCacheModel.getTicketBgColorClicl()));
            }
        }
        presenter.loadBanners();
        presenter.loadPopup();

        // The service is created and wired here rather than in initViews, so the start and stop
        // calls in the visibility hooks depend on loadData having run.
        qdService = new QDMetroService(activity);
        qdService.setOnBluetoothStateChangeListener(this);
        qdService.setOnCheckDeviceListener(this);
        qdService.setOnRefreshQrCodeListener(this);
        qdService.setOnShowQrCodeListener(this);
        qdService.setOnUploadBleDataListener(this);
        qdService.setOnNfcStateChangedListener(this);
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Runs for every visibility change: posts an enabled event, starts the carousel at one
        // page per 4.5 seconds, reloads the merchant list and starts the service.
        EventBus.getDefault().post(new EventModels.EnabledEvent(true));
        //设置翻页的时间间隔
        tickBanner.startTurning(4500L);

        presenter.loadMerchantList();

        try {
            // Exceptions from start are ignored, so a failed start leaves the QR image as it was
            // without any message.
            qdService.start();
        } catch (Exception e) {

        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // Guarded because the bound view can be null when this is called after the view is gone.
        if (tickBanner != null)
            tickBanner.stopTurning();
        try {
            // Stopped on hide so the service does not keep running while the page is off screen.
            qdService.stop();
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels TimeCountUtil's shared countdown when the view goes away.
        TimeCountUtil.cancel();
    }


    /**
     * Mixes resource constants and raw ids; each id listed here must have a matching case below,
     * or the tap does nothing.
     */
    @OnClick({R.id.lay_travel_record, R.id.lay_faq, 604963805, R.id.tv_new_city, R.id.img_scan_code, 604963925})
    void onClick(View view) {

        switch (view.getId()) {

            case R.id.lay_travel_record://乘车记录
                IntentNavigator.openRidingRecord(activity, CityCode.CityCodeQd.getCityCode() + "");
                break;

            case 604963805://钱包
                // Which wallet screen opens depends only on the user's wallet flag; otherwise the
                // current QR type picks the other-city wallet.
                if (AppUserInfoUitl.getInstance().isOldWallet()) {
                    IntentNavigator.openMyWallet(activity);
                } else {
                    IntentNavigator.openOtherCityWallet(activity, AppUserInfoUitl.getInstance().getCurrentQrType());
                }
                break;

            case 604963925://新增城市
                // Opening the merchant picker also hides the new-city bubble, since the tap has
                // answered it.
                presenter.loadQrMerchants();
                tvNewCity.setVisibility(View.GONE);
                break;
            case R.id.tv_new_city:
                view.setVisibility(View.GONE);
                break;
            case R.id.img_scan_code://刷新
                try {
                    // The flag is set only after start returns without throwing, so a failed
                    // restart does not mark the next refresh as user-requested.
                    qdService.start();
                    qrRequested = true;
                } catch (Exception e) {
                }
                break;
            case R.id.lay_faq:
                IntentNavigator.openH5Page(activity, "", "http://www.h5-pages.example/pages/home/index.html");
                break;
        }
    }

    @Override
    public void showQrMerchants(List<QrMarchant> result) {
        // The list is stored before the dialog is built, so a first call constructs the dialog
        // with it and later calls push the new list into the existing dialog.
        qrMarchants = result;
        if (ticketDialog == null) {
            ticketDialog = new MarchantListDialog(activity, qrMarchants, presenter.getRepository(), this);
        }

        ticketDialog.setMarchants(qrMarchants);
        ticketDialog.show();
    }

    /**
     * 顶部滚动广告、轮播广告、底部单图广告和背景色
     *
     * @param topAd        顶部滚动广告
     * @param backgroundAd 背景色广告
     * @param bannerList   轮播多图
     * @param bottomAd     底部单图广告
     */
    @Override
    public void showBanners(BannerAd topAd, BannerAd bottomBanner, BannerAd bgImage, BannerAd backgroundAd, List<BannerAd> bannerList,
                            BannerAd bottomAd) {

        //显示轮播
        if (bannerList != null && bannerList.size() > 0) {
            // Only the image URLs go to the carousel; clicks look up the full BannerAd by position
            // in bannerList, so both lists share indexes.
            List<String> imageUrl = new ArrayList();
            for (BannerAd bannerAd : bannerList) {
                imageUrl.add(bannerAd.imageUrl);
            }

            tickBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return createImageHolder();
                }

                public NetworkImageViewHolder createImageHolder() {
                    return new NetworkImageViewHolder();
                }
            }, imageUrl).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(position -> {

                // A click URL takes priority and is also tracked by two statistics calls; without
                // one, non-empty tinyContent opens as an HTML page; with neither, the tap does
                // nothing.
                if (!TextUtils.isEmpty(bannerList.get(position).clickUrl)) {
                    IntentNavigator.openH5Page(activity, bannerList.get(position).title, bannerList.get(position).clickUrl);
                    MobUtil.onQrTopBannerEvent(activity, bannerList.get(position).title);
                    JiCeUtil.getInstance().clickStatistics(activity, bannerList.get(position));
                }  else if (!TextUtils.isEmpty(bannerList.get(position).tinyContent)) {
                    HtmlBean mHtmlBean = new HtmlBean(bannerList.get(position).tinyTitle, bannerList.get(position).tinyContent);
                    IntentNavigator.openHtmlPage(activity, mHtmlBean);
                }
            }).setCanLoop(imageUrl.size() > 1);

            // The indicator row is raised by dip2px(28) so it sits above the part of the banner
            // covered by the scan area.
            LinearLayout page = (LinearLayout) tickBanner.findViewById(R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams pageLp = (RelativeLayout.LayoutParams) page.getLayoutParams();
            pageLp.bottomMargin = DensityUtil2.dip2px(activity, 28);
            page.setLayoutParams(pageLp);

            if (imageUrl.size() > 1)
                tickBanner.setPageIndicator(new int[]{R.drawable.banner_position, 604111805});
        }

        //如果存在 滚动广告，则显示
        if (topAd != null) {
            // Spaces pad the end of the scrolling title; the click handler is attached only when
            // the ad has a click URL.
            scrollTextView.setText(topAd.tinyTitle + "                 ");
            scrollTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(topAd.clickUrl)) {
                scrollTextView.setOnClickListener(v -> {
                    IntentNavigator.openH5Page(activity, "", topAd.clickUrl);
                    MobUtil.onQrTopEvent(activity, topAd.title);
                    JiCeUtil.getInstance().clickStatistics(activity, topAd);

                });
            }
            // Once the top ad is visible, the new-city bubble is placed again.
            adjustNewCityLayout();
        }

        //显示底部广告
        if (bottomAd != null) {
            // Width is the screen width minus dip2px(50) and height is width / 7.32; for example,
            // a width of 930 px gives a height of 127 px.
            int adWidth = ScreenUtils.getScreenWidth((Context) activity) - DensityUtil2.dip2px(activity, 30 + 20);
            LinearLayout.LayoutParams advertParams = (LinearLayout.LayoutParams) ivAdvert.getLayoutParams();
            advertParams.width = adWidth;
            advertParams.height = (int) (adWidth / 7.32);
            ivAdvert.setLayoutParams(advertParams);
            ImageLoader2.load(activity, ivAdvert, bottomAd.imageUrl);

            ivAdvert.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bottomAd.clickUrl)) {

                ivAdvert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentNavigator.openH5Page(activity, "", bottomAd.clickUrl);
                        MobUtil.onQrBottomEvent(activity, bottomAd.title);
                    }
                });


            }
        }

        //背景色
        if (backgroundAd != null) {

            // A background ad reuses tinyTitle as its colour string and overrides any colour and
            // click target set from the picture cache in loadData.
            if (!TextUtils.isEmpty(backgroundAd.tinyTitle) && backgroundAd.tinyTitle.startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(backgroundAd.tinyTitle));
            }

            if (!TextUtils.isEmpty(backgroundAd.clickUrl)) {
                contentLayout.setOnClickListener(v -> {
                    IntentNavigator.openH5Page(activity, "", backgroundAd.clickUrl);
                });
            }
        }
    }

    @Override
    public void showCityChange(String cityCode, boolean cityOpen) {

        // City switch prompts are dropped while the page is hidden. A later loadMerchantList on the next
        // visibility change asks again.
        if (!isVisibleToUser)
            return;

        // The dialog keeps the listener from its first creation; later prompts only update its
        // city code and open flag.
        if (cityDialog == null) {
            cityDialog = new SwitchCityDialog(activity, cityCode, cityOpen, new SwitchCityDialog.OnSelectListener() {
                @Override
                public void OnSureClick(String cityCode, boolean cityOpen) {
                    presenter.jumpToCity(cityOpen, activity, cityCode);
                }
            });
        }
        // When the stored privacy string does not contain the user's mobile number, the dialog is
        // not shown now; a listener registered here shows or updates it with this call's cityCode
        // and cityOpen once privacy is confirmed.
        if(!AppUserInfoUitl.getInstance().getPrivacy().contains(AppUserInfoUitl.getInstance().getMobile())){
            AppUserInfoUitl.getInstance().setOnPrivceSureListener(new AppUserInfoUitl.onPrivceSureListener() {
                @Override
                public void onPriviceSure() {
                    if (cityDialog != null && !cityDialog.isShowing()) {
                        cityDialog.show();
                        cityDialog.update(cityCode,cityOpen);
                    } else {
                        cityDialog.update(cityCode,cityOpen);
                    }
                }
            });
        }else {
            // A hidden dialog is shown first and then updated; an already visible one only has its
            // city code and open flag updated.
            if (cityDialog != null && !cityDialog.isShowing()) {
                cityDialog.show();
                cityDialog.update(cityCode,cityOpen);
            } else {
                cityDialog.update(cityCode,cityOpen);
            }
        }
    }


    @Override
    public void showPopup(String openMsg) {
        // The layout change runs 200 ms later on a new Handler, and any exception inside, such as
        // a view already being gone, is swallowed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {

                    // 调整扫码区域的上边距
                    int topMargin = (int) (getResources().getDisplayMetrics().widthPixels / 1.87);
                    RelativeLayout.LayoutParams scanParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                    // Uses 20 instead of the 40 used in initViews, so with a popup the scan area
                    // sits lower by the difference of the two conversions.
                    scanParams.topMargin = topMargin - DensityUtil2.dip2px(activity, 20);
                    layScan.setLayoutParams(scanParams);


                    // This posts a further 200 ms delay, so the bubble below first appears at its
                    // old position and is moved about 200 ms later.
                    adjustNewCityLayout();

                    tvNewCity.setVisibility(View.VISIBLE);
                    tvNewCity.setText(openMsg);
                } catch (Exception e) {
                }
            }
        }, 200);
    }


    public void adjustNewCityLayout() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Delayed because getTop returns 0 until a view has been laid out; the pause
                    // gives the layout pass time to run.
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
                    // Sums the tops of the title, the ticket-type row and the scan area, each
                    // relative to its own parent, and lifts the bubble by dip2px(45) above that
                    // point.
                    lp.topMargin = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop() + layScan.getTop() - DensityUtil2.dip2px(activity, 45);
                    // The bubble's left edge starts at the horizontal centre of the screen.
                    lp.leftMargin = dm.widthPixels / 2;
                    tvNewCity.setLayoutParams(lp);


                } catch (Exception e) {
                }
            }
        }, 200);
    }

    @Override
    public void onError(String errorMessage) {
        // The message is posted to the UI thread, so this callback can be invoked from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMsg(errorMessage);
            }
        });
    }

    @Override
    public void onBluetoothStateChange(int code) {
        // Code 2 shows an error message and code 3 swaps in the fallback image; any other code is
        // ignored.
        switch (code) {
            case 2:
                showMsg("蓝牙打开出错");
                break;

            case 3:
                imgScanCode.setImageResource(604111713);
                break;
        }
    }

    @Override
    public void onCheckDevice(int errorCode) {
        // Every code is recorded as a failure before the switch, including codes without a message
        // below.
        BuriedPointUtil.getInstance().InterconnectionQrcode("fail","onCheckDevice"+errorCode,"QingDao");
        switch (errorCode) {
            case 1:
                showMsg("系统版本过低");
                break;
            case 2:
                showMsg("不支持蓝牙");
                break;
            case 3:
                showMsg("蓝牙未打开");
                break;
            case 4:
                showMsg("不支持低功耗蓝牙");
                break;
            case 5:
                showMsg("nfc 已打开");
                break;
        }
    }

    @Override
    public void onRefreshQrCode() {
        // Each service refresh asks the presenter for a new code, passing whether the user tapped
        // refresh, then clears that flag.
        presenter.requestQrCode(qrRequested);
        qrRequested = false;
    }

    @Override
    public void onDurationRefreshQrCode() {
        // A timed refresh is handled exactly like a service refresh, so it also consumes a pending
        // manual-refresh flag.
        presenter.requestQrCode(qrRequested);
        qrRequested = false;
    }

    @Override
    public void onShowQrCodeSuccess(String s,int _qrScanType) {
        // The service string is encoded into a square image with a side of dip2px(200) and loaded
        // into the QR view through Glide.
        byte[] paramDes = EncodingUtils.createQRImageNingBo(s, DensityUtil2.dip2px(activity,200), DensityUtil2.dip2px(activity,200), null);
        Glide.with(activity).load(paramDes).into(imgScanCode);
        // Type 1 restores the HTML tip from initViews and type 2 shows a plain string; other types
        // leave the tip unchanged.
        switch (_qrScanType) {
            case 1:
                tvQrCodeTip.setText(fromHtml(activity.getResources().getString(604570603)));
                break;

            case 2:
                tvQrCodeTip.setText(getString(604570606));
                break;
        }

    }

    @Override
    public void onShowQrCodeError(int _qrscaError) {
        // Every error is recorded as a failure; codes 2 to 5 also replace the QR image, while code
        // 1 and unknown codes only show a message.
        BuriedPointUtil.getInstance().InterconnectionQrcode("fail","onShowQrCodeError"+_qrscaError,"QingDao");

        switch (_qrscaError) {
            case 1:
                showMsg("网络出错");
                break;

            case 2:
                showMsg("黑名单中");
                imgScanCode.setImageResource(604111713);
                break;

            case 3:
                showMsg("未签约过");
                imgScanCode.setImageResource(604111713);
                break;

            case 4:
                showMsg("没有支付方式");
                imgScanCode.setImageResource(604111713);
                break;

            case 5:
                showMsg("没有默认支付方式");
                imgScanCode.setImageResource(604111713);
                break;
            default:
                showMsg("不支持的错误");
                break;
        }
    }

    @Override
    public void onUploadBleData(final String bleData, final String responseStr) {
        // Both strings from the service go unchanged to the presenter's bindBlueTooth.
        presenter.bindBlueTooth(bleData, responseStr);

    }

    @Override
    public void showQrCode(QrCodeBean data) {
        // A non-null code is copied field by field into the service's own bean and handed to
        // createQrCode; null only swaps in the fallback image without calling the service.
        if (data != null) {
            QDMetoCodeBean qrCodeBean = new QDMetoCodeBean();
            qrCodeBean.setQrCode(data.getQrCode());
            qrCodeBean.setType(data.getType());
            qrCodeBean.setRetCode(data.getRetCode());
            qdService.createQrCode(qrCodeBean);
        } else {
            imgScanCode.setImageResource(604111713);
        }
    }

    @Override
    public void showBindSuccess(BindSuccess bindSuccess) {

    }

    @Override
    public void onNfcStateChanged(int state) {
        // Only state 1 changes the view, by swapping in the fallback image.
        switch (state) {
            case 1:
                imgScanCode.setImageResource(604111713);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        try {
            // The service is destroyed before the base class finishes, and any exception from that
            // is ignored.
            qdService.destory();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1000 reloads merchants only while the picker dialog is showing, so its list
        // refreshes in place through showQrMerchants.
        if (requestCode == 1000) {
            if (ticketDialog != null && ticketDialog.isShowing()) {
                presenter.loadQrMerchants();
            }

        }
    }
}
