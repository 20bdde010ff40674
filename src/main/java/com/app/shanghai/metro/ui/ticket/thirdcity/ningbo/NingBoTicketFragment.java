/*
 * Shows the ride QR code screen for the Ningbo city code, with a banner carousel, a scrolling text
 * ad, a bottom advert and city-switch prompts around the code. An injected presenter is attached
 * in createPresenter. loadData asks it for banners and a popup, and each visibility change asks it
 * for the merchant list and a fresh code through verifyOrg. The presenter answers through the view
 * callbacks. showQrCode draws the bitmap and starts two intervals on the static
 * TimeCountHangZhouUtil: one requests the code again, and one counts the seconds since the last
 * refresh, which the tap handler compares with refreshSeconds. onHide and onDestroy call
 * TimeCountHangZhouUtil.cancel, and the tap handler writes its static seconds counter directly.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.ningbo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.util.ImageLoader2;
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
import com.app.shanghai.metro.ui.ticket.model.HZQrModel;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.TimeCountHangZhouUtil;
import com.app.shanghai.metro.widget.SwitchCityDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NingBoTicketFragment extends BaseFragment implements NingBoTicketContract.NingBoTicketContractView {

    /**
     * Package-private so that NingBoTicketFragment_MembersInjector can assign it; createPresenter
     * dereferences it, so injection must happen before that call.
     */
    NingboQrCodePresenter presenter;
    /**
     * Set to true when a code arrives or an error is reported, and never set back to false here;
     * hideLoading keeps the loading indicator until then.
     */
    boolean qrLoaded;
    SwitchCityDialog cityDialog;

    @BindView(R.id.imgScanCode)
    ImageView imgScanCode;//二维码
    @BindView(R.id.layScan)
    View layScan;
    @BindView(R.id.layHelp)
    View layHelp;//用户帮助
    @BindView(R.id.layNotice)
    View layNotice;//通知
    @BindView(R.id.tvQrCodeTitle)
    TextView tvQrCodeTitle;
    @BindView(R.id.tvOpenTip)
    TextView tvOpenTip;
    @BindView(R.id.lyChooseTicketType)
    View lyChooseTicketType;
    @BindView(R.id.ivSj)
    ImageView ivSj;
    @BindView(R.id.tvQrCodeTip)
    TextView tvQrCodeTip;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.tvEnQrCodeTitle)
    TextView tvEnQrCodeTitle;
    @BindView(R.id.scrollTextView)
    ScrollTextView scrollTextView;
    @BindView(R.id.tickBanner)
    ConvenientBanner tickBanner;

    @BindView(R.id.ivAdvert)
    ImageView ivAdvert;
    @BindView(R.id.vMore)
    View vMore;
    @BindView(R.id.tvNewCity)
    TextView tvNewCity;//新城市提示
    @BindView(R.id.layTravelReord)
    LinearLayout layTravelReord;
    private MarchantListDialog ticketDialog;
    private List<QrMarchant> qrMerchants;
    /**
     * Minimum number of counted seconds between manual refresh taps, taken from QR_MR_SEC; -1
     * until the first code arrives, and while it is -1 taps are never ignored.
     */
    private int refreshSeconds = -1;
    /**
     * Sent to every verifyOrg call and to the ride-record and wallet pages.
     */
    private String cityCode = CityCode.CityCodeNbNew.getCityCode();
    /**
     * True for 3 seconds after onVisibilityChanged requests a code, so a second visibility change
     * in that window skips the request.
     */
    boolean refreshLocked = false;

    public static NingBoTicketFragment newInstance() {
        return new NingBoTicketFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ningbo_ticket;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitNingBoTicket(this);
    }

    /**
     * Attaches this view before handing the presenter to the base class; this throws if the
     * presenter was not injected.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle arguments) {
    }

    /**
     * Sizes the banner from the screen width and pulls the QR panel and the notice up so they
     * overlap the banner's bottom edge by 40 dp.
     */
    @Override
    public void initViews(View parent) {
        layTravelReord.setVisibility(View.GONE);
        tvEnQrCodeTitle.setVisibility(View.GONE);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        vMore.setVisibility(View.GONE);
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int screenWidth = metric.widthPixels;
        // The banner keeps a 1.87:1 aspect ratio; for example, a 1080 px screen gives 1080 / 1.87
        // = 577.5, which is truncated to 577.
        int banHeight = (int) (screenWidth / 1.87);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, banHeight);
        tickBanner.setLayoutParams(params);
        RelativeLayout.LayoutParams codeLayoutParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
        // With a density of 3, this is 577 - 120 = 457 px, so the panel starts 40 dp above the
        // banner's bottom edge.
        codeLayoutParams.topMargin = banHeight - DensityUtil2.dp2px(activity, 40);

        RelativeLayout.LayoutParams noticeLayoutParams = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
        noticeLayoutParams.topMargin = banHeight - DensityUtil2.dp2px(activity, 40);
        // A negative bottom margin lets the notice extend 3 dp past its parent's bottom edge.
        noticeLayoutParams.bottomMargin = -DensityUtil2.dp2px(activity, 3);
        layNotice.setLayoutParams(noticeLayoutParams);

        layScan.setLayoutParams(codeLayoutParams);
        layScan.setVisibility(View.VISIBLE);
        ivSj.setVisibility(View.VISIBLE);
        tvQrCodeTip.setVisibility(View.VISIBLE);
        tvQrCodeTip.setText(fromHtml(activity.getResources().getString(R.string.hz_ticket_tip4)));
        tvQrCodeTitle.setText(getString(R.string.ningbo_ticket_title));

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void loadData() {
        // Dereferences the static MainActivity.instance, so MainActivity must already exist. The
        // cached color is applied only when the text starts with '#'. If showBanners later
        // receives a backgroundAd, its color and click listener replace these.
        PictureCacheModel pictureCacheModel = MainActivity.instance.getPictureCache();
        if (pictureCacheModel != null) {
            if (!TextUtils.isEmpty(pictureCacheModel.getTicketBgColor()) && pictureCacheModel.getTicketBgColor().startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(pictureCacheModel.getTicketBgColor()));
            }
            if (!TextUtils.isEmpty(pictureCacheModel.getTicketBgColorClicl())) {
                contentLayout.setOnClickListener(v -> IntentNavigator.openH5Page(activity, "", pictureCacheModel.getTicketBgColorClicl()));
            }
        }

        // Both results come back through the view callbacks showBanners and showPopup.
        presenter.loadBanners();
        presenter.loadPopup();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Runs when the page resumes (false) and when it is shown again (true); hiding goes to
        // onHide, so visible is not checked.
        presenter.loadMerchantList();
        // Posts EnabledEvent(true) on the default EventBus for any subscriber.
        EventBus.getDefault().post(new EventModels.EnabledEvent(true));
        // Flips the banner every 4500 ms; onHide stops it again.
        tickBanner.startTurning(4500);
        // avoid requesting the code again within 3 seconds
        if (!refreshLocked) {
            refreshLocked = true;
            presenter.verifyOrg(cityCode);
            // The Handler uses the current thread's looper. The flag is cleared after 3000 ms even
            // if the page has been hidden by then.
            new Handler().postDelayed(() -> refreshLocked = false, 3000);
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        TimeCountHangZhouUtil.cancel();
        if (tickBanner != null) {
            tickBanner.stopTurning();
        }
    }

    @OnClick({R.id.imgScanCode, R.id.vMore, R.id.layRide,
            R.id.layTicketType, R.id.layWechat, R.id.layWallet, R.id.tvNewCity,
            604963721, 604963422, 604963715, 604963925})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvNewCity:
                view.setVisibility(View.GONE);
                break;
            case R.id.layTicketType://票种
                IntentNavigator.openRidingRecord(activity, this.cityCode);
                break;
            case R.id.layWechat://微信
                IntentNavigator.openH5Page(activity, "", "http://www.ticket-portal.example/pages/home/index.html");
                break;
            case R.id.layWallet://钱包
                IntentNavigator.openOtherCityWallet(activity, this.cityCode);
                break;
            case R.id.imgScanCode:
                // ignore taps until the minimum refresh interval has passed
                if (TimeCountHangZhouUtil.seconds <= refreshSeconds && refreshSeconds != -1) return;
                presenter.verifyOrg(cityCode);
                // Restarts the counter that the one-second interval in showQrCode increments.
                TimeCountHangZhouUtil.seconds = 1;
                break;
            case 604963925:
                // Loads the merchant list, which comes back through showQrMerchants, and hides the
                // new-city tip.
                presenter.loadQrMerchants();
                tvNewCity.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showQrMerchants(List<QrMarchant> qrMerchants) {
        this.qrMerchants = qrMerchants;
        if (ticketDialog == null) {
            ticketDialog = new MarchantListDialog(activity, this.qrMerchants, presenter.getRepository(), this);
        }
        ticketDialog.setMarchants(this.qrMerchants);
        ticketDialog.show();
    }

    @Override
    public void showQrCode(Bitmap bitmap, String cardConfigJson) {
        // cardConfigJson is a JSON card config. QR_MR_SEC sets the minimum gap
        // between manual refreshes, and QR_AR_SEC sets the auto-refresh period.
        HZQrModel.CardConfigBean bean = JsonUtil.jsonToObject(cardConfigJson, HZQrModel.CardConfigBean.class);
        refreshSeconds = bean.getQR_MR_SEC();
        qrLoaded = true;
        imgScanCode.setImageBitmap(bitmap);
        TimeCountHangZhouUtil.cancel();
        TimeCountHangZhouUtil.intervalDelay(bean.getQR_AR_SEC(), new TimeCountHangZhouUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // Each tick requests a new code, which arrives back here and restarts both
                // intervals.
                presenter.verifyOrg(cityCode);
            }
        });
        // Example: with QR_MR_SEC 10, this counter must climb past 10 before the tap handler in
        // onClick accepts another manual refresh.
        TimeCountHangZhouUtil.intervalDelay(1, new TimeCountHangZhouUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                 TimeCountHangZhouUtil.seconds++;
            }
        });
    }

    @Override
    public void hideLoading() {
        if (qrLoaded)
            super.hideLoading();
    }

    @Override
    public void showBanners(BannerAd textAd, BannerAd bottomBanner, BannerAd bgImage, BannerAd backgroundAd, List<BannerAd> middleAds, BannerAd advertAd) {
        if (middleAds != null && middleAds.size() > 0) {
            List<String> images = new ArrayList<>();
            for (BannerAd advert : middleAds) {
                images.add(advert.imageUrl);
            }
            tickBanner.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, images).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(position -> {
                //广告点击，打开链接或跳转webview
                if (!TextUtils.isEmpty(middleAds.get(position).clickUrl)) {
                    IntentNavigator.openH5Page(activity, middleAds.get(position).title, middleAds.get(position).clickUrl);
                    MobUtil.onQrTopBannerEvent(activity, middleAds.get(position).title);
                    //埋点
                    JiCeUtil.getInstance().clickStatistics(activity, middleAds.get(position));
                } else if (!TextUtils.isEmpty(middleAds.get(position).tinyContent)) {
                    HtmlBean bean = new HtmlBean(middleAds.get(position).tinyTitle, middleAds.get(position).tinyContent);
                    IntentNavigator.openHtmlPage(activity,bean);
                }
            }).setCanLoop(images.size() > 1);
            // Looks up the carousel's own indicator layout by id and lifts it 28 dp from the
            // bottom.
            LinearLayout loPageTurningPoint = (LinearLayout) tickBanner.findViewById(R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) loPageTurningPoint.getLayoutParams();
            params.bottomMargin = DensityUtil2.dp2px(activity, 28);
            loPageTurningPoint.setLayoutParams(params);
            if (images.size() > 1) {
                tickBanner.setPageIndicator(new int[]{R.drawable.banner_position, R.drawable.banner_position_select});
            }
        }
        //top
        if (textAd != null) {
            // Appends a run of spaces after the title, which adds blank space after it in the
            // scrolling text.
            scrollTextView.setText(textAd.tinyTitle + "                 ");
            scrollTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(textAd.clickUrl)) {
                scrollTextView.setOnClickListener(v -> {
                    IntentNavigator.openH5Page(activity, "", textAd.clickUrl);
                    MobUtil.onQrTopEvent(activity, textAd.title);
                    //埋点
                    JiCeUtil.getInstance().clickStatistics(activity, textAd);
                });
            }
            // Moves the new-city tip after a 200 ms delay; see adjustNewCityPosition.
            adjustNewCityPosition();
        }
        //advertAd
        if (advertAd != null) {
            // Example: 1080 px screen, density 3: width 1080 - 150 = 930, height 930 / 7.32 = 127
            // after truncation.
            int width = ScreenUtils.getScreenWidth((Context) this.activity) - DensityUtil2.dp2px(this.activity, 50);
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
        //background
        if (backgroundAd != null) {
            // tinyTitle carries the background color and is applied only when it starts with '#'.
            if (!TextUtils.isEmpty(backgroundAd.tinyTitle) && backgroundAd.tinyTitle.startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(backgroundAd.tinyTitle));
            }
            if (!TextUtils.isEmpty(backgroundAd.clickUrl)) {
                contentLayout.setOnClickListener(v -> IntentNavigator.openH5Page(activity, "", backgroundAd.clickUrl));
            }
        }
    }

    @Override
    public void showCityChange(String cityCode, boolean cityOpen) {
        if (isVisibleToUser) {
            if (cityDialog == null) {
                cityDialog = new SwitchCityDialog(activity, cityCode, cityOpen, new SwitchCityDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick(String cityCode, boolean cityOpen) {
                        presenter.jumpToCity(cityOpen, activity, cityCode);
                    }
                });
            }
            // Shows the dialog right away when the stored privacy value contains the current
            // mobile. Otherwise, it registers a listener that shows it once privacy is confirmed.
            if (AppUserInfoUitl.getInstance().getPrivacy().contains(AppUserInfoUitl.getInstance().getMobile())){
                if (cityDialog != null && !cityDialog.isShowing()) {
                    cityDialog.show();
                    cityDialog.update(cityCode, cityOpen);
                } else {
                    cityDialog.update(cityCode, cityOpen);
                }
            }else {
                AppUserInfoUitl.getInstance().setOnPrivceSureListener(new AppUserInfoUitl.onPrivceSureListener() {
                    @Override
                    public void onPriviceSure() {
                        if (cityDialog != null && !cityDialog.isShowing()) {
                            cityDialog.show();
                            cityDialog.update(cityCode, cityOpen);
                        } else {
                            cityDialog.update(cityCode, cityOpen);
                        }
                    }
                });
            }
        }
    }

    /**
     * Runs after 200 ms so that layout has run and getTop returns real positions instead of 0. The
     * tip's top is the sum of three view tops minus 45 dp, and its left edge is half the screen
     * width. Any exception, such as getResources after the fragment is detached, is caught and
     * leaves the tip where it was.
     */
    public void adjustNewCityPosition() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics metric = getResources().getDisplayMetrics();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
                    params.topMargin = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop() + layScan.getTop() - DensityUtil2.dp2px(activity, 45);
                    params.leftMargin = metric.widthPixels / 2;
                    tvNewCity.setLayoutParams(params);
                } catch (Exception e) {
                }
            }
        }, 200L);
    }

    @Override
    public void showPopup(String newCity) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics metric = getResources().getDisplayMetrics();
                    int screenWidth = metric.widthPixels;
                    int banHeight = (int) (screenWidth / 1.87);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                    layoutParams.topMargin = banHeight - DensityUtil2.dp2px(activity, 20);
                    layScan.setLayoutParams(layoutParams);

                    adjustNewCityPosition();

                    //new city
                    tvNewCity.setVisibility(View.VISIBLE);
                    tvNewCity.setText(newCity);
                } catch (Exception e) {
                }
            }
        }, 200L);
    }

    @Override
    public void onError(String message) {
        // Setting qrLoaded lets hideLoading remove the indicator after a failure. The message is
        // posted to the UI thread because this callback may arrive on another thread.
        qrLoaded = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMsg(message);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 reloads the merchants only while the merchant dialog is still showing.
        if (requestCode == 1000) {
            if (ticketDialog != null && ticketDialog.isShowing()) {
                presenter.loadQrMerchants();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the static intervals before the base teardown, so their callbacks do not keep
        // calling the presenter and cityCode.
        TimeCountHangZhouUtil.cancel();
        super.onDestroy();
    }


}
