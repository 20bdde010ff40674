/*
 * Runs the Hangzhou ride QR code screen. It asks its presenter for a QR bitmap, banners, a popup
 * tip, the merchant list and city-switch prompts, then draws whatever the presenter sends back
 * through the show… callbacks. The presenter must exist before createPresenter attaches this view,
 * and initBeforeLayout's visitor call is the only step shown before it. Each call to
 * onVisibilityChanged requests a QR code unless one was requested in the last 3 seconds.
 * showQrBitmap then schedules automatic re-requests and a one-per-tick counter in
 * TimeCountHangZhouUtil.seconds, and that counter decides whether tapping the code may force a
 * refresh. onHide and onDestroy call TimeCountHangZhouUtil.cancel, the same call showQrBitmap
 * makes before it schedules new ticks.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.hangzhou;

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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HangZhouTicketFragmentNew extends BaseFragment implements QrBitmapView.BitmapCallback {

    @BindView(R.id.imgScanCode)
    ImageView imgScanCode;
    @BindView(R.id.layScan)
    View layScan;
    @BindView(R.id.layHelp)
    View layHelp;
    @BindView(R.id.layNotice)
    View layNotice;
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

    /**
     * No assignment appears in this class, yet createPresenter dereferences it, so it must be set
     * by the time that runs; initBeforeLayout's visitHangZhouTicketNew(this) is the step that
     * precedes it.
     */
    HangZhouQrCodePresenter hangZhouPresenter;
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
    TextView tvNewCity;
    @BindView(R.id.layTravelReord)
    LinearLayout layTravelReord;
    /**
     * The last list delivered by showQrMerchants; the dialog is given this same list.
     */
    private List<QrMarchant> qrMarchants;

    /**
     * -1 means no QR config has arrived yet, and then a tap on the code always refreshes;
     * showQrBitmap replaces it with QR_MR_SEC.
     */
    private int qrRefreshSeconds = -1;
    /**
     * Used for every QR request, the riding-record page and the wallet page; showCityChange's
     * parameter of the same name hides this field inside that method.
     */
    private String cityCode = CityCode.CityCodeHzNew.getCityCode();
    /**
     * Created on the first showQrMerchants call and reused afterwards, with only its merchant list
     * replaced.
     */
    private MarchantListDialog qrMarchantDialog;

    public static HangZhouTicketFragmentNew newInstance() {
        return new HangZhouTicketFragmentNew();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hangzhou_new;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitHangZhouTicketNew(this);
    }

    /**
     * attachView must come before the return so the presenter already has its view when the base
     * class starts using it.
     */
    @Override
    public BasePresenter createPresenter() {
        hangZhouPresenter.attachView(this);
        return hangZhouPresenter;
    }

    @Override
    public void handleArguments(Bundle arguments) {

    }

    @Override
    public void initViews(View rootView) {
        // FLAG_SECURE keeps the window's content, and so the QR code, out of screenshots and off
        // non-secure displays.
        layTravelReord.setVisibility(View.GONE);
        tvEnQrCodeTitle.setVisibility(View.GONE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        vMore.setVisibility(View.GONE);
        // The banner is 1/1.87 of the screen width high; on a 1080 px wide screen that is 1080 /
        // 1.87 = 577.5, truncated to 577 px.
        int height = (int) (getResources().getDisplayMetrics().widthPixels / 1.87);
        RelativeLayout.LayoutParams bp = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height);
        tickBanner.setLayoutParams(bp);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
        // layScan starts 40 dp above the banner's bottom edge, so it overlaps the banner; at
        // density 3 that is 577 - 120 = 457 px.
        lp.topMargin = height - DensityUtil2.dp2px(activity, 40);
        layScan.setLayoutParams(lp);

        RelativeLayout.LayoutParams noticeParams = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
        noticeParams.topMargin = height - DensityUtil2.dp2px(activity, 40);
        // The negative bottom margin lets layNotice extend 3 dp past its normal bottom edge.
        noticeParams.bottomMargin = -DensityUtil2.dp2px(activity, 3);
        layNotice.setLayoutParams(noticeParams);

        layScan.setVisibility(View.VISIBLE);
        ivSj.setVisibility(View.VISIBLE);
        tvQrCodeTip.setVisibility(View.VISIBLE);
        tvQrCodeTip.setText(fromHtml(activity.getResources().getString(R.string.open_and_show_qrcode)));
        tvQrCodeTitle.setText(getString(R.string.wallet_qrcode_title));
        // FLAG_KEEP_SCREEN_ON stops the display from sleeping while the code is shown.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void loadData() {
        // Depends on the static MainActivity.instance being set; with no picture cache the default
        // background and no click action stay.
        PictureCacheModel pictureCache = MainActivity.instance.getPictureCache();
        if (pictureCache != null) {
            // Only values starting with "#" reach Color.parseColor, which still throws
            // IllegalArgumentException on a malformed value such as "#12".
            if (!TextUtils.isEmpty(pictureCache.getTicketBgColor()) && pictureCache.getTicketBgColor().startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(pictureCache.getTicketBgColor()));
            }
            if (!TextUtils.isEmpty(pictureCache.getTicketBgColorClicl())) {
                // A later showBanners call with a topBgAd that has a clickUrl replaces this
                // listener, because a view keeps only one click listener.
                contentLayout.setOnClickListener(v -> {
                    IntentNavigator.openH5Page(activity, "", pictureCache.getTicketBgColorClicl());
                });
            }
        }

        hangZhouPresenter.loadBanners();
        // The banners and the popup are loaded on each loadData. The QR code itself is
        // requested from onVisibilityChanged instead.
        hangZhouPresenter.loadPopup();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        hangZhouPresenter.loadMerchantList();
        EventBus.getDefault().post(new EventModels.EnabledEvent(true));

        // The banner advances every 4500 ms; onHide stops it.
        tickBanner.startTurning(4500);

        // Request a new QR code at most once every 3 seconds
        if (!refreshing) {
            refreshing = true;
            hangZhouPresenter.prepareQrCode(cityCode);

            // The no-argument Handler posts to the calling thread's looper; after 3000 ms it
            // clears the refreshing field declared below so the next visibility change can request
            // again.
            new Handler().postDelayed(() -> refreshing = false, 3000);
        }
    }


    @Override
    public void onHide() {
        super.onHide();
        TimeCountHangZhouUtil.cancel();
        // The null check covers onHide arriving after the bound views have been cleared.
        if (tickBanner != null) {
            tickBanner.stopTurning();
        }
    }

    /**
     * True from a visibility-driven QR request until the delayed reset 3000 ms later.
     */
    boolean refreshing = false;

    @OnClick({
            R.id.imgScanCode,
            R.id.vMore,
            R.id.travelRecordView,
            R.id.serviceView,
            R.id.helpView,
            R.id.noticeView,
            R.id.cardPayView,
            R.id.aboutView,
            R.id.qrCodeView,
            R.id.tvNewCity,
            R.id.refreshView
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgScanCode:
                // Manual refresh only once the minimum refresh interval has passed
                if (TimeCountHangZhouUtil.seconds > qrRefreshSeconds || qrRefreshSeconds == -1) {
                    hangZhouPresenter.prepareQrCode(cityCode);
                    TimeCountHangZhouUtil.seconds = 1;
                }
                break;
            case R.id.refreshView:
                // Reloads the merchant list and hides the new-city tip.
                hangZhouPresenter.loadQrMerchants();
                tvNewCity.setVisibility(View.GONE);
                break;
            case R.id.cardPayView:
                IntentNavigator.openRidingRecord(activity, cityCode);
                break;
            case R.id.aboutView:
                IntentNavigator.openH5Page(activity, "", "http://www.ticket-info.example/pages/home/index.html");
                break;
            case R.id.qrCodeView:
                IntentNavigator.openOtherCityWallet(activity, cityCode);
                break;
            case R.id.tvNewCity:
                // Tapping the tip only hides it.
                view.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showQrMerchants(List<QrMarchant> qrMarchants) {
        this.qrMarchants = qrMarchants;
        if (qrMarchantDialog == null) {
            qrMarchantDialog = new MarchantListDialog(activity, this.qrMarchants,
                    hangZhouPresenter.getRepository(), this);
        }
        // Runs on first creation too, which the constructor already filled, so every call shows
        // the newest list.
        qrMarchantDialog.setMarchants(this.qrMarchants);
        qrMarchantDialog.show();
    }

    /**
     * Stays false until the first QR bitmap or error arrives, so hideLoading calls before then are
     * ignored; nothing shown resets it to false.
     */
    boolean qrLoaded;

    @Override
    public void showQrBitmap(Bitmap bitmap, String qrParams) {
        // qrParams is JSON for CardConfigBean; QR_MR_SEC becomes the manual-tap threshold and
        // QR_AR_SEC is the interval for automatic re-requests.
        HZQrModel.CardConfigBean configBean = JsonUtil.jsonToObject(qrParams, HZQrModel.CardConfigBean.class);
        qrRefreshSeconds = configBean.getQR_MR_SEC();
        qrLoaded = true;
        imgScanCode.setImageBitmap(bitmap);
        // Cancels what the util has scheduled before adding two new intervals, so every QR arrival
        // starts one fresh pair of intervals rather than piling up more.
        TimeCountHangZhouUtil.cancel();
        TimeCountHangZhouUtil.intervalDelay(configBean.getQR_AR_SEC(), new TimeCountHangZhouUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                hangZhouPresenter.prepareQrCode(cityCode);
            }
        });
        // A one-tick interval that only increments the shared counter the tap gate in onClick
        // reads.
        TimeCountHangZhouUtil.intervalDelay(1, new TimeCountHangZhouUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                TimeCountHangZhouUtil.seconds++;
            }
        });
    }

    @Override
    public void hideLoading() {
        // Keeps the loading indicator up until qrLoaded is set by showQrBitmap or onError.
        if (qrLoaded)
            super.hideLoading();
    }

    @Override
    public void showBanners(final BannerAd topScrollAd, final BannerAd bottomBanner, final BannerAd bgImage, final BannerAd topBgAd
            , final List<BannerAd> qrTopAdList, final BannerAd qrAdvertAd) {
        // The banner is built only when the list has at least one ad; an empty or null list leaves
        // it as it was.
        if (qrTopAdList != null && qrTopAdList.size() > 0) {
            List<String> bannerUrls = new ArrayList<>();
            for (BannerAd bannerAd : qrTopAdList) {
                bannerUrls.add(bannerAd.imageUrl);
            }
            tickBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return createImageHolder();
                }

                public NetworkImageViewHolder createImageHolder() {
                    return new NetworkImageViewHolder();
                }
            }, bannerUrls)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(position -> {
                        // position indexes qrTopAdList, which is in the same order as bannerUrls.
                        // A clickUrl opens a web page and logs the click; failing that,
                        // tinyContent opens as a local HTML page; with neither, the tap does
                        // nothing.
                        if (!TextUtils.isEmpty(qrTopAdList.get(position).clickUrl)) {
                            IntentNavigator.openH5Page(activity, qrTopAdList.get(position).title, qrTopAdList.get(position).clickUrl);
                            MobUtil.onQrTopBannerEvent(activity, qrTopAdList.get(position).title);
                            JiCeUtil.getInstance().clickStatistics(activity, qrTopAdList.get(position));
                        } else if (!TextUtils.isEmpty(qrTopAdList.get(position).tinyContent)) {
                            HtmlBean htmlBean = new HtmlBean(qrTopAdList.get(position).tinyTitle, qrTopAdList.get(position).tinyContent);
                            IntentNavigator.openHtmlPage(activity, htmlBean);
                        }
                    })
                    .setCanLoop(bannerUrls.size() > 1);
            // Looks up the banner's own dot container by id and lifts it 28 dp off the bottom.
            LinearLayout loTurningPoint = (LinearLayout) tickBanner.findViewById(R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams pointParams = (RelativeLayout.LayoutParams) loTurningPoint.getLayoutParams();
            pointParams.bottomMargin = DensityUtil2.dp2px(activity, 28);
            loTurningPoint.setLayoutParams(pointParams);
            if (bannerUrls.size() > 1) {
                tickBanner.setPageIndicator(new int[]{R.drawable.banner_position, R.drawable.banner_position_selected});
            }
        }

        if (topScrollAd != null) {
            scrollTextView.setText(topScrollAd.tinyTitle + "                 ");
            scrollTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(topScrollAd.clickUrl)) {
                scrollTextView.setOnClickListener(v -> {
                    IntentNavigator.openH5Page(activity, "", topScrollAd.clickUrl);
                    MobUtil.onQrTopEvent(activity, topScrollAd.title);
                    JiCeUtil.getInstance().clickStatistics(activity, topScrollAd);
                });
            }
            // Showing the scroll text can move the other views, so the new-city tip is positioned
            // again after a delay.
            updateNewCityPosition();
        }

        if (qrAdvertAd != null) {
            // Example: a 1080 px wide screen at density 3 gives 1080 - 150 = 930 px wide and 930 /
            // 7.32 = 127 px high.
            int advertWidth = ScreenUtils.getScreenWidth((Context) activity) - DensityUtil2.dp2px(activity, 50);
            LinearLayout.LayoutParams advertParams = (LinearLayout.LayoutParams) ivAdvert.getLayoutParams();
            advertParams.width = advertWidth;
            advertParams.height = (int) (advertWidth / 7.32);
            ivAdvert.setLayoutParams(advertParams);
            ImageLoader2.load(activity, ivAdvert, qrAdvertAd.imageUrl);
            ivAdvert.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(qrAdvertAd.clickUrl)) {
                ivAdvert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentNavigator.openH5Page(activity, "", qrAdvertAd.clickUrl);
                        MobUtil.onQrBottomEvent(activity, qrAdvertAd.title);
                    }
                });
            }
        }

        if (topBgAd != null) {
            // Here the ad's tinyTitle holds a "#" colour; whichever of this and loadData runs last
            // sets both the background and its click target.
            if (!TextUtils.isEmpty(topBgAd.tinyTitle) && topBgAd.tinyTitle.startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(topBgAd.tinyTitle));
            }
            if (!TextUtils.isEmpty(topBgAd.clickUrl)) {
                contentLayout.setOnClickListener(v -> {
                    IntentNavigator.openH5Page(activity, "", topBgAd.clickUrl);
                });
            }
        }
    }

    /**
     * Created on the first showCityChange call while visible; later calls reuse it and pass new
     * values through update.
     */
    SwitchCityDialog switchCityDialog;

    @Override
    public void showCityChange(String cityCode, boolean cityOpen) {
        // Prompts are dropped entirely while the fragment is not visible to the user.
        if (isVisibleToUser) {
            if (switchCityDialog == null) {
                switchCityDialog = new SwitchCityDialog(activity, cityCode, cityOpen, new SwitchCityDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick(String cityCode, boolean cityOpen) {
                        hangZhouPresenter.jumpToCity(cityOpen, activity, cityCode);
                    }
                });
            }

            // If the stored privacy string does not yet contain the user's mobile number, showing
            // waits for the privacy-confirm callback; otherwise the dialog is shown or updated at
            // once.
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
    public void showPopup(String cityTis) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 200 ms later; any exception in the delayed block is swallowed, so a run
                // after the views are gone leaves the tip as it was.
                try {
                    // Same banner height as initViews, but layScan now overlaps it by 20 dp
                    // instead of 40, which moves the scan area 20 dp lower to make room for the
                    // tip.
                    int height = (int) (getResources().getDisplayMetrics().widthPixels / 1.87);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                    lp.topMargin = height - DensityUtil2.dp2px(activity, 20);
                    layScan.setLayoutParams(lp);
                    updateNewCityPosition();
                    tvNewCity.setVisibility(View.VISIBLE);
                    tvNewCity.setText(cityTis);
                } catch (Exception e) {
                }
            }
        }, 200);
    }

    public void updateNewCityPosition() {
        // Delayed 200 ms so the views have been laid out and getTop is no longer 0; exceptions are
        // swallowed as in showPopup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
                    // Adds three getTop values, each relative to its own parent, minus 45 dp; the
                    // left margin puts the tip's left edge at mid-screen, e.g. 540 px on a 1080 px
                    // screen.
                    lp.topMargin = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop() + layScan.getTop() - DensityUtil2.dp2px(activity, 45);
                    lp.leftMargin = dm.widthPixels / 2;
                    tvNewCity.setLayoutParams(lp);
                } catch (Exception e) {
                }
            }
        }, 200);
    }

    @Override
    public void onError(final String errorMsg) {
        // An error also counts as loaded, so the next hideLoading actually hides; the message is
        // posted to the UI thread because callers may be on another thread.
        qrLoaded = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMsg(errorMsg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 reloads merchants only while the merchant dialog is showing.
        if (requestCode == 1000 && qrMarchantDialog != null && qrMarchantDialog.isShowing()) {
            hangZhouPresenter.loadQrMerchants();
        }
    }

    @Override
    public void onDestroy() {
        // Timers are cancelled before the base teardown.
        TimeCountHangZhouUtil.cancel();
        super.onDestroy();
    }
}
