/*
 * Drives the Wenzhou ride-code screen: it lays out a banner, scan area and notice panel, then
 * shows the QR code delivered by the ride-code SDK client. The SDK client is created in loadData
 * and registered with this fragment as its callback, started when the fragment becomes visible,
 * and stopped on hide or view destruction. SDK callbacks (onQrCodeReceived, onScanError,
 * onGateResult, onError) turn into image, notice and navigation updates on the UI thread. The
 * presenter loads banners, popups and merchants and reports back through the TicketContract.View2
 * methods. Several positions are recomputed after short Handler delays, because they read view
 * offsets that are only known after layout.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wenzhou;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import com.app.shanghai.metro.ui.ticket.thirdcity.TicketContract;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.EncodingUtils;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.widget.SwitchCityDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.neusoft.wzqr.wzqrsdk.QrCodeClient;
import com.neusoft.wzqr.wzqrsdk.callback.QrCallback;
import com.neusoft.wzqr.wzqrsdk.data.AcrossType;
import com.neusoft.wzqr.wzqrsdk.data.GateRecord;
import com.neusoft.wzqr.wzqrsdk.data.QrCodeInfo;
import com.neusoft.wzqr.wzqrsdk.data.QrError;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WenZhouTicketFragment extends BaseFragment implements TicketContract.View2, QrCallback {

    @BindView(R.id.iv_advert)
    ImageView ivAdvert;
    @BindView(R.id.img_scan_code)
    ImageView imgScanCode;
    @BindView(R.id.lay_travel_reord)
    LinearLayout layTravelReord;
    @BindView(R.id.lay_scan)
    View layScan;
    @BindView(R.id.lay_notice)
    View layNotice;
    @BindView(R.id.lay_help)
    View layHelp;
    @BindView(R.id.ll_choose_ticket_type)
    View lyChooseTicketType;
    @BindView(R.id.scroll_text_view)
    ScrollTextView scrollTextView;
    @BindView(R.id.tv_qr_code_en_title)
    TextView tvEnQrCodeTitle;
    @BindView(R.id.tv_notice_title)
    TextView tvNoticeTitle;
    @BindView(R.id.tv_notice_tips)
    TextView tvNoticeTips;
    @BindView(R.id.tv_notice_handle)
    TextView tvNoticeHandle;
    @BindView(R.id.v_more)
    View vMore;
    @BindView(R.id.rl_ticket_content)
    RelativeLayout contentLayout;
    @BindView(R.id.tv_new_city)
    TextView tvNewCity;
    @BindView(R.id.iv_sj)
    ImageView ivSj;
    @BindView(R.id.tv_qr_code_tip)
    TextView tvQrCodeTip;
    @BindView(R.id.tv_qr_code_title)
    TextView tvQrCodeTitle;
    @BindView(R.id.banner)
    ConvenientBanner tickBanner;
    /**
     * Never assigned in this class; createPresenter relies on it already being set when it runs.
     * The only outside call shown is initBeforeLayout handing the fragment to ActivityVisitor.
     */
    WenZhouTicketPresenter presenter;

    @BindView(R.id.tv_open_tip)
    TextView tvOpenTip;

    /**
     * 城市信息 切换
     */
    SwitchCityDialog switchCityDialog;
    /**
     * Created once on the first showQrMerchants call, then reused with a fresh list each time;
     * onActivityResult also checks it to decide whether to reload merchants.
     */
    private MarchantListDialog merchantDialog;
    /**
     * Latest list from showQrMerchants; null until the presenter first delivers merchants.
     */
    private List<QrMarchant> merchants;
    /**
     * Built by the presenter in loadData; every start, stop and reset call below assumes loadData
     * has already run.
     */
    private QrCodeClient qrCodeClient;

    public WenZhouTicketFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wen_zhou_ticket;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitWenZhouTicket(this);
    }


    @Override
    public BasePresenter createPresenter() {
        // The presenter must already be non-null here; attaching before returning lets presenter
        // callbacks reach this view.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle arguments) {

    }

    @Override
    public void initViews(View view) {
        tvEnQrCodeTitle.setVisibility(View.GONE);
        // FLAG_SECURE keeps the window out of screenshots and the recents preview, so the live
        // ride code cannot be captured from the screen.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        vMore.setVisibility(View.GONE);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // The banner keeps a width-to-height ratio of 1.87; for example, a 1080 px wide screen
        // gives (int)(1080 / 1.87) = 577 px.
        final int banner_height = (int) (dm.widthPixels / 1.87);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, banner_height);
        tickBanner.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutScanParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
        // The scan panel overlaps the bottom 40 dp of the banner; at density 3 the margin is 577 -
        // 120 = 457 px. showPopup later raises it to banner height minus 20 dp.
        layoutScanParams.topMargin = banner_height - DensityUtil2.dip2px(activity, 40.0F);
        RelativeLayout.LayoutParams layoutNoticeParams = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
        layoutNoticeParams.topMargin = banner_height - DensityUtil2.dip2px(activity, 40.0F);
        // A small negative bottom margin pulls the notice panel 3 dp past its parent's edge.
        layoutNoticeParams.bottomMargin = -DensityUtil2.dip2px(activity, 3.0F);
        layNotice.setLayoutParams(layoutNoticeParams);
        // The parameter objects were edited in place, so setting them again makes the views lay
        // out with the new margins.
        layScan.setLayoutParams(layoutScanParams);
        layScan.setVisibility(View.VISIBLE);
        ivSj.setVisibility(View.VISIBLE);
        tvQrCodeTip.setVisibility(View.VISIBLE);
        layTravelReord.setVisibility(View.GONE);
        tvQrCodeTip.setText(fromHtml(activity.getResources().getString(R.string.text_qr_code_tip_shanghai_5)));
        tvQrCodeTitle.setText(getString(R.string.tv_qr_code_title_shanghai_5));
        // Keeps the screen awake while the code is shown so it stays scannable at the gate.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void loadData() {

        // Reads the cache through the static MainActivity.instance, so this fragment expects
        // MainActivity to exist.
        PictureCacheModel pictureCache = MainActivity.instance.getPictureCache();
        if (pictureCache != null) {
            // Only values that start with "#" are parsed, which keeps non-hex strings away from
            // Color.parseColor. A colorAd later handled in showBanners can replace both this
            // colour and this click target; whichever runs last wins.
            if (!TextUtils.isEmpty(pictureCache.getTicketBgColor()) && pictureCache.getTicketBgColor().startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(pictureCache.getTicketBgColor()));
            }

            if (!TextUtils.isEmpty(pictureCache.getTicketBgColorClicl())) {
                contentLayout.setOnClickListener(v -> IntentNavigator.openH5Page(activity, "", pictureCache.getTicketBgColorClicl()));
            }
        }
        // The client must exist and have this fragment registered as its listener before
        // onVisibilityChanged calls start, or the SDK callbacks would never reach this screen.
        qrCodeClient = presenter.createQrCodeSdk(activity);
        qrCodeClient.setOnQRCodeListener(this);
        presenter.loadBanners();
        presenter.loadPopup();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Runs on every visibility change, whether the fragment is becoming visible or hidden. It
        // posts an enabled event, restarts banner paging every 4.5 s, reloads merchants and
        // restarts the SDK client.
        super.onVisibilityChanged(visible);
        EventBus.getDefault().post(new EventModels.EnabledEvent(true));
        tickBanner.startTurning(4500L);
        presenter.loadMerchantList();
        // Exceptions from start are caught and ignored, so the rest of the visibility handling is
        // not interrupted.
        try {
            qrCodeClient.start();
        } catch (Exception e) {

        }
    }


    @Override
    public void onHide() {
        super.onHide();
        // The banner may already be unbound when the fragment is hidden late in its life, hence
        // the null check.
        if (tickBanner != null)
            tickBanner.stopTurning();
        try {
            // Stopping the client on hide pauses code generation while the screen is not shown;
            // onVisibilityChanged starts it again.
            qrCodeClient.stop();
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Stopped again here, because onHide may not run before the view is torn down.
            qrCodeClient.stop();
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.view_choose_merchant, R.id.tv_new_city, R.id.tv_route_map, R.id.lay_help, R.id.img_scan_code, R.id.tv_notice_handle, R.id.tv_recharge, R.id.banner})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_scan_code:
                // Tapping the code image asks the SDK to start again; it returns early, skipping
                // the shared break.
                qrCodeClient.start();
                return;
            case R.id.view_choose_merchant:
            case R.id.tv_new_city:
                // Both the merchant selector and the new-city hint open the merchant list, and the
                // hint is hidden once it has been acted on.
                presenter.loadQrMerchants();
                tvNewCity.setVisibility(View.GONE);
                break;
            case R.id.tv_recharge:
                // The Wenzhou city code is turned into a string by concatenating it with an empty
                // string.
                IntentNavigator.openOtherCityWallet(activity, "" + CityCode.CityCodeWz.getCityCode());
                break;
            case R.id.tv_notice_handle:
                IntentNavigator.openCityNotice(activity, "" + CityCode.CityCodeWz.getCityCode());
                break;
            case R.id.tv_route_map:
                // Opens the route map as an H5 page with an empty title.
                IntentNavigator.openH5Page(activity, "", "http://www.metro-map.example/p/q/j7d4lcsa/pages/home/index.html");
                break;
            case R.id.banner:
                // Tapping the banner view itself only hides it; taps on banner pages are handled
                // by the item listener set in showBanners.
                view.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showQrMerchants(List<QrMarchant> items) {
        // The field is kept so the same list backs the reused dialog.
        this.merchants = items;
        if (merchantDialog == null) {
            // The dialog receives the repository and this fragment when it is created; later calls
            // only swap in the new list.
            merchantDialog = new MarchantListDialog(activity, merchants, presenter.getRepository(),this);
        }
        merchantDialog.setMarchants(merchants);
        merchantDialog.show();
    }

    @Override
    public void showBanners(BannerAd scrollAd, BannerAd bottomBanner, BannerAd bgImage, BannerAd colorAd, List<BannerAd> allBanner, BannerAd qrBottomBanner) {
        // A null or empty list leaves the banner exactly as it was, with no pages and no click
        // handling.
        if (allBanner != null && allBanner.size() > 0) {
            // The final copy is captured by the item click listener so that a position maps back
            // to its BannerAd.
            final List<BannerAd> bannerList = allBanner;
            List<String> images = new ArrayList<>();
            for (BannerAd banner : bannerList) {
                images.add(banner.imageUrl);
            }
            tickBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return createImageHolder();
                }

                public NetworkImageViewHolder createImageHolder() {
                    return new NetworkImageViewHolder();
                }
            }, images).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(position -> {
                if (!TextUtils.isEmpty(bannerList.get(position).clickUrl)) {
                    IntentNavigator.openH5Page(activity, bannerList.get(position).title, bannerList.get(position).clickUrl);
                    MobUtil.onQrTopBannerEvent(activity, bannerList.get(position).title);
                    JiCeUtil.getInstance().clickStatistics(activity, bannerList.get(position));
                } else if (!TextUtils.isEmpty(bannerList.get(position).tinyContent)) {
                    HtmlBean html = new HtmlBean(bannerList.get(position).tinyTitle, bannerList.get(position).tinyContent);
                    IntentNavigator.openHtmlPage(activity, html);
                }

            }).setCanLoop(images.size() > 1);
            // Looks up the page-indicator container by its library id and lifts it 28 dp, so the
            // dots sit above the part of the banner covered by the scan panel.
            LinearLayout pointContainerLl = (LinearLayout) tickBanner.findViewById(com.app.shanghai.library.R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pointContainerLl.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil2.dip2px(activity, 28.0F);
            pointContainerLl.setLayoutParams(layoutParams);
            if (images.size() > 1) {
                tickBanner.setPageIndicator(new int[]{com.app.shanghai.library.R.drawable.banner_position, R.drawable.banner_position_selected});
            }
        }

        if (scrollAd != null) {
            // Trailing spaces pad the notice text before the scrolling view shows it.
            String noticeText = scrollAd.tinyTitle + "                 ";
            scrollTextView.setText(noticeText);
            scrollTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(scrollAd.clickUrl)) {
                // The click handler is attached only when a URL exists; otherwise the scrolling
                // text cannot be clicked.
                scrollTextView.setOnClickListener(v -> {
                    IntentNavigator.openH5Page(activity, "", scrollAd.clickUrl);
                    MobUtil.onQrTopEvent(activity, scrollAd.title);
                    JiCeUtil.getInstance().clickStatistics(activity, scrollAd);
                });
            }
            // A visible notice changes the layout, so the new-city hint position is recomputed
            // after it.
            adjustNewCityPosition();
        }

        if (qrBottomBanner != null) {
            // The advert spans the screen minus 50 dp and keeps a 7.32 ratio; for example, 1080 -
            // 150 = 930 px wide gives (int)(930 / 7.32) = 127 px tall at density 3.
            int screenWidth = ScreenUtils.getScreenWidth((Context) activity) - DensityUtil2.dip2px(activity, 50.0F);
            LinearLayout.LayoutParams advertParams = (LinearLayout.LayoutParams) ivAdvert.getLayoutParams();
            advertParams.width = screenWidth;
            advertParams.height = (int) (screenWidth / 7.32);
            ivAdvert.setLayoutParams(advertParams);
            ImageLoader2.load(activity, ivAdvert, qrBottomBanner.imageUrl);
            ivAdvert.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(qrBottomBanner.clickUrl)) {
                ivAdvert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentNavigator.openH5Page(activity, "", qrBottomBanner.clickUrl);
                        MobUtil.onQrBottomEvent(activity, qrBottomBanner.title);
                    }
                });
            }
        }
        if (colorAd != null) {
            // Here the colour comes from tinyTitle, with the same "#" prefix guard used for the
            // cached colour in loadData.
            if (!TextUtils.isEmpty(colorAd.tinyTitle) && colorAd.tinyTitle.startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(colorAd.tinyTitle));
            }

            if (!TextUtils.isEmpty(colorAd.clickUrl)) {
                contentLayout.setOnClickListener(v -> IntentNavigator.openH5Page(activity, "", colorAd.clickUrl));
            }
        }
    }


    @Override
    public void showCityChange(final String cityCode, final boolean cityOpen) {
        // Does nothing while the fragment is not visible to the user, so a city change reported in
        // the background is dropped.
        if (isVisibleToUser) {
            if (switchCityDialog == null) {
                // The dialog is built only once, with the first code and flag; later calls reuse
                // it and pass new values through update.
                switchCityDialog = new SwitchCityDialog(activity, cityCode, cityOpen, new SwitchCityDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick(String cityCode, boolean cityOpen) {
                        presenter.jumpToCity(cityOpen, activity, cityCode);
                    }
                });
            }
            // If the stored privacy string does not contain the current mobile number, showing the
            // dialog is deferred to a listener. That listener fires once privacy is confirmed.
            // Otherwise the dialog is shown immediately.
            if (!AppUserInfoUitl.getInstance().getPrivacy().contains(AppUserInfoUitl.getInstance().getMobile())) {
                AppUserInfoUitl.getInstance().setOnPrivceSureListener(new AppUserInfoUitl.onPrivceSureListener() {
                    @Override
                    public void onPriviceSure() {
                        // Calls show only when the dialog is not already visible; in both branches
                        // update then refreshes the dialog's code and open flag.
                        if (switchCityDialog != null && !switchCityDialog.isShowing()) {
                            switchCityDialog.show();
                            switchCityDialog.update(cityCode, cityOpen);
                        } else {
                            switchCityDialog.update(cityCode, cityOpen);
                        }
                    }
                });
            } else {
                // Same show-or-update logic as in the deferred listener, run right away because
                // privacy is already accepted.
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
    public void showPopup(String popupMessage) {

        // The 200 ms delay lets the first layout pass finish before margins are read and changed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Resources resources = getResources();
                DisplayMetrics dm = resources.getDisplayMetrics();
                final int banner_height = (int) (dm.widthPixels / 1.87);
                RelativeLayout.LayoutParams layoutScanParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                // Uses 20 dp instead of the 40 dp from initViews, so the scan panel sits 20 dp
                // lower when a popup hint is shown.
                layoutScanParams.topMargin = banner_height - DensityUtil2.dip2px(activity, 20.0F);
                layScan.setLayoutParams(layoutScanParams);
                // adjustNewCityPosition posts its own 200 ms delay, so the hint's final position
                // is set about 400 ms after this call. The text and visibility set below apply at
                // once.
                adjustNewCityPosition();
                tvNewCity.setVisibility(View.VISIBLE);
                tvNewCity.setText(popupMessage);
            }
        }, 200L);

    }

    /**
     * Places the new-city hint 45 dp above the combined top offsets of the title, the ticket-type
     * row and the scan panel. The hint's left edge is at the horizontal centre of the screen.
     */
    public void adjustNewCityPosition() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
                    // getTop values are relative to each view's parent, so adding the three
                    // approximates the title's depth within the nested layout. They are zero
                    // before layout, hence the delay.
                    int height = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop() + layScan.getTop();
                    llp.topMargin = height - DensityUtil2.dip2px(activity, 45.0F);
                    // For example, a 1080 px wide screen gives a left margin of 540 px.
                    llp.leftMargin = dm.widthPixels / 2;
                    tvNewCity.setLayoutParams(llp);
                } catch (Exception e) {

                }
            }
        }, 200L);

    }

    @Override
    public void onError(final String error) {
        // SDK errors can arrive off the UI thread, so the message is posted to it before being
        // shown.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMsg(error);
            }
        });
    }

    @Override
    public void onInitSuccess() {
        // Only records an analytics event for successful SDK initialisation.
        BuriedPointUtil.getInstance().InterconnectionQrcode("success", "InitSuccess", "WenZhou");
    }

    @Override
    public void onQrCodeReceived(final QrCodeInfo qrCodeInfo) {
        BuriedPointUtil.getInstance().InterconnectionQrcode("success", "qrSuccess", "WenZhou");
        // A code arriving means any earlier notice no longer applies, so the panel is hidden on
        // its own thread through post.
        if (layNotice != null) {
            final View notice = layNotice;
            notice.post(() -> notice.setVisibility(View.GONE));
        }
        Observable.just(qrCodeInfo).map(new Function<QrCodeInfo, byte[]>() {
            @Override
            public byte[] apply(QrCodeInfo qrCodeInfo) throws Exception {
                try {
                    // A null info object or an empty code throws, which routes into onError below
                    // and restores the placeholder icon.
                    if (qrCodeInfo == null || TextUtils.isEmpty(qrCodeInfo.getQrCode())) {
                        throw new Exception();
                    }
                    // Renders the code as a 300 dp square image in bytes; at density 3 that is 900
                    // by 900 px.
                    return EncodingUtils.createQRImageNingBo(qrCodeInfo.getQrCode(), DensityUtil2.dip2px(activity, 300.0F),
                            DensityUtil2.dip2px(activity, 300.0F), null);
                } catch (Throwable e1) {
                    throw e1;
                }
            }
        }).compose(getTransformer()).subscribe(new Observer<byte[]>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is handed to addDisposable so the base fragment can track it.
                addDisposable(d);
            }

            @Override
            public void onNext(byte[] bytes) {
                showQrImage(bytes);
            }

            @Override
            public void onError(Throwable e) {
                if (activity != null && imgScanCode != null) {
                    // Loading an empty model with a placeholder shows the default scan icon
                    // instead of a stale code.
                    Glide.with(activity).load("").placeholder(R.drawable.icon_scan_code).into(imgScanCode);
                }
            }

            @Override
            public void onComplete() {

            }

            public void showQrImage(byte[] data) {
                try {
                    // Skips drawing when the fragment has lost its activity or view, and any Glide
                    // exception is ignored.
                    if (activity != null && imgScanCode != null)
                        Glide.with(activity).load(data).into(imgScanCode);
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onGateResult(final GateRecord gateRecord) {
        // Gate callbacks are moved to the UI thread before starting another screen.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An entry record opens the entry-success screen and every other across type opens
                // the exit-success screen, both with the record's info.
                if (isEntering(gateRecord)) {
                    IntentNavigator.openInSuccessById(activity, gateRecord.getInfo());
                } else {
                    IntentNavigator.openOutSuccessById(activity, gateRecord.getInfo());
                }

            }
        });
    }

    public boolean isEntering(GateRecord gateRecord) {
        // Only AcrossType.进站 counts as entering; every other value is treated as exiting.
        return gateRecord.getAcrossType() == AcrossType.进站;
    }

    @Override
    public void onScanError(final QrError error) {
        // The failure is logged with the error code and message concatenated into a single label.
        BuriedPointUtil.getInstance().InterconnectionQrcode("fail", error.getCode() + error.getMessage(), "WenZhou");
        if(activity!=null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Codes 4215, 4216 and 4217 put the default icon back in place of the current
                    // code. 4215 and 4217 then fall into the final else, hiding the notice and
                    // showing the message.
                    if (error.getCode() == 4215 || error.getCode() == 4216 || error.getCode() == 4217) {
                        imgScanCode.setImageResource(R.drawable.icon_scan_code);
                    }
                    // Only 4216 shows the notice panel, with the handle text set, the title hidden
                    // and a fixed tip.
                    if (error.getCode() == 4216) {
                        layNotice.setVisibility(View.VISIBLE);
                        tvNoticeHandle.setText(getString(R.string.text_notice_handle_shanghai_5));
                        tvNoticeTitle.setVisibility(View.GONE);
                        tvNoticeTips.setText("用户支付渠道未完善");
                    } else if (error.getCode() == 4206) {
                        try {
                            qrCodeClient.reset();
                        } catch (Exception e) {

                        }
                    } else {
                        // Every other code hides the notice, if it is still bound, and shows the
                        // SDK's message.
                        if (layNotice != null) {
                            layNotice.setVisibility(View.GONE);
                        }
                        showMsg(error.getMessage());
                    }

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 reloads merchants only while the merchant dialog is open, so its list
        // reflects what changed in the screen that just returned.
        if (requestCode == 1000) {
            if (merchantDialog != null && merchantDialog.isShowing()) {
                presenter.loadQrMerchants();
            }

        }
    }
}
