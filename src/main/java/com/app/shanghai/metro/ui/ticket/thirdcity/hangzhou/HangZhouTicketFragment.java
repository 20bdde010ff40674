/*
 * Shows the Hangzhou metro ride QR code together with banners, notices and a merchant list. The
 * fragment sets up the layout and a login-token receiver, then asks its presenter for the code,
 * banners and a popup; results come back through the show* callbacks. Each code from
 * showQrCodeSegment starts two timers on TimeCountHangZhouUtil: one for automatic refresh and one
 * that counts the code's age for manual refresh. isInBackground, needsRefresh and pendingMessage
 * carry work from callbacks that arrive while the page is hidden to the next onVisibilityChanged.
 * The receiver is registered in initViews and unregistered in onDestroy, so the two must stay
 * paired.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.hangzhou;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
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

import com.app.shanghai.library.R;
import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.util.ImageLoader2;
import com.app.shanghai.library.widget.NetworkImageViewHolder;
import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.spmodel.PictureCacheModel;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ticket.dialog.MarchantListDialog;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.PositionUtil;
import com.app.shanghai.metro.utils.TimeCountHangZhouUtil;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.widget.SwitchCityDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * All network work goes through ticketPresenter, and its results return through the overridden
 * show* methods and onError below.
 */
public class HangZhouTicketFragment extends BaseFragment implements QrCodeView.Callback {
    @BindView(com.app.shanghai.metro.R.id.iv_advert)
    ImageView ivAdvert;
    @BindView(com.app.shanghai.metro.R.id.tick_banner)
    ConvenientBanner tickBanner;
    @BindView(com.app.shanghai.metro.R.id.scrollTextview)
    ScrollTextView scrollTextView;
    SwitchCityDialog switchCityDialog;
    @BindView(com.app.shanghai.metro.R.id.lay_travel_reord)
    LinearLayout layTravelReord;
    @BindView(com.app.shanghai.metro.R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(com.app.shanghai.metro.R.id.ly_choose_ticket_type)
    View lyChooseTicketType;
    @BindView(com.app.shanghai.metro.R.id.lay_scan)
    View layScan;
    @BindView(com.app.shanghai.metro.R.id.lay_more)
    View vMore;
    @BindView(com.app.shanghai.metro.R.id.img_scan_code)
    ImageView imgScanCode;
    @BindView(com.app.shanghai.metro.R.id.tv_qr_code_tip)
    TextView tvQrCodeTip;
    @BindView(com.app.shanghai.metro.R.id.tv_qr_code_title)
    TextView tvQrCodeTitle;
    @BindView(com.app.shanghai.metro.R.id.tv_en_qr_code_title)
    TextView tvEnQrCodeTitle;
    @BindView(com.app.shanghai.metro.R.id.tv_new_city)
    TextView tvNewCity;
    @BindView(com.app.shanghai.metro.R.id.iv_sj)
    ImageView ivSj;
    @BindView(com.app.shanghai.metro.R.id.lay_help)
    View layHelp;
    @BindView(com.app.shanghai.metro.R.id.lay_notice)
    View layNotice;
    @BindView(com.app.shanghai.metro.R.id.tv_open_tip)
    TextView tvOpenTip;

    /**
     * Never assigned in this class, so it must be set from outside before createPresenter runs,
     * because createPresenter calls attachView on it directly.
     */
    HangZhouTicketPresenter ticketPresenter;
    private List<QrMarchant> qrMerchantList;
    private MarchantListDialog qrDialog;
    /**
     * Stays -1 until the first showQrCodeSegment call stores the server's manual refresh
     * threshold.
     */
    private int manualRefreshSeconds = -1;
    /**
     * Set true by onHide and false by onVisibilityChanged; the auto-refresh timer reads it to
     * decide whether to request a code now or defer.
     */
    private boolean isInBackground;
    /**
     * Set by the auto-refresh timer while hidden and consumed by onVisibilityChanged, so a hidden
     * page requests at most one code on return.
     */
    private boolean needsRefresh;
    /**
     * Filled by showTicketMessage and shown and cleared on the next onVisibilityChanged, so a
     * message that arrives while hidden is not lost.
     */
    private String pendingMessage;
    private LoginTokenReceiver loginTokenReceiver;
    /**
     * Debounce flag for LoginTokenReceiver; read and written from the receiver and its delayed
     * reset.
     */
    boolean handlingLoginToken;

    @Override
    public int getLayoutId() {
        return 604242168;
    }

    @Override
    public void initBeforeLayout() {
        // Runs before the layout is inflated, which is the only place in this class that hands the
        // fragment to the component.
        getComponent(ActivityVisitor.class).visitHangZhouTicket(this);
    }

    @Override
    public BasePresenter createPresenter() {
        ticketPresenter.attachView(this);
        return ticketPresenter;
    }

    @Override
    public void handleArguments(Bundle arguments) {

    }

    @Override
    public void initViews(View rootView) {
        tvEnQrCodeTitle.setVisibility(View.GONE);
        // FLAG_SECURE is set on the activity's window, so screenshots and screen recording are
        // blocked for the whole activity, not just this fragment; nothing in this class clears it.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        vMore.setVisibility(View.GONE);
        //banner重新布局一下
        int w = getResources().getDisplayMetrics().widthPixels;
        // Banner height follows the screen width at a 1.87 ratio; on a 1080 px wide screen h =
        // (int) 577.5 = 577.
        int h = (int) (w / 1.87);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        tickBanner.setLayoutParams(lp);
        //重新调整码的位置
        RelativeLayout.LayoutParams lParam = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
        // The QR block starts 20 dp above the banner's bottom edge so it overlaps it; at density 3
        // that is 577 - 60 = 517 px.
        lParam.topMargin = h - DensityUtil2.dip2px(activity, 20.0f);
        layScan.setLayoutParams(lParam);
        layTravelReord.setVisibility(View.GONE);
        layScan.setVisibility(View.VISIBLE);
        ivSj.setVisibility(View.VISIBLE);
        //需要调整之前未设置的
        tvQrCodeTip.setVisibility(View.VISIBLE);
        tvQrCodeTip.setText(getString(604570603));
        tvQrCodeTitle.setText(getString(604570614));
        // Keeps the screen awake while the code is shown; like FLAG_SECURE it is added to the
        // activity window and not removed here.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        loginTokenReceiver = new LoginTokenReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.alipay.android.phone.inside.LOGIN_TOKEN_INVALID");
        // A local broadcast reaches only receivers inside this app's process, and the receiver
        // must be unregistered with the same instance in onDestroy.
        LocalBroadcastManager.getInstance(activity).registerReceiver(loginTokenReceiver, intentFilter);
    }

    @Override
    public void loadData() {
        // Colors are applied only when they start with "#", which keeps named or malformed values
        // away from Color.parseColor, since it throws IllegalArgumentException on input it cannot
        // parse.
        PictureCacheModel cacheModel = MainActivity.instance.getPictureCache();
        if (cacheModel != null) {
            if (!TextUtils.isEmpty(cacheModel.getTicketBgColor()) && cacheModel.getTicketBgColor().startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(cacheModel.getTicketBgColor()));
            }
            if (!TextUtils.isEmpty(cacheModel.getTicketBgColorClicl())) {
                contentLayout.setOnClickListener(v -> IntentNavigator.openH5Page(activity, "", cacheModel.getTicketBgColorClicl()));
            }
        }
        // Each request answers asynchronously through showQrCodeSegment or showQrCode, showBanners
        // and showPopup.
        ticketPresenter.requestTicketCode();
        ticketPresenter.loadBanners();
        ticketPresenter.loadPopup();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // The visible flag is not read, so every call clears isInBackground, restarts the banner
        // every 4500 ms and reloads the merchant list.
        EventBus.getDefault().post(new EventModels.EnabledEvent(true));
        isInBackground = false;
        tickBanner.startTurning(4500L);
        ticketPresenter.loadMerchantList();

        // Cleared to "" after showing so the same message is not shown twice.
        if (!TextUtils.isEmpty(pendingMessage)) {
            showMsg(pendingMessage);
            pendingMessage = "";
        }
        // Performs the refresh the auto timer deferred while the page was hidden.
        if (needsRefresh) {
            ticketPresenter.requestTicketCode();
            needsRefresh = false;
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // From here the auto-refresh timer only sets needsRefresh instead of requesting a code.
        isInBackground = true;
        if (tickBanner != null) {
            tickBanner.stopTurning();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The QR timers run on TimeCountHangZhouUtil, so it is cancelled along with TimeCountUtil.
        TimeCountUtil.cancel();
        TimeCountHangZhouUtil.cancel();
        // Uses the same receiver instance that initViews registered.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(loginTokenReceiver);
    }

    @OnClick({R.id.tv_more, R.id.tv_lunch, R.id.layTravelReord, R.id.layHelp, R.id.layNotice, R.id.tvNewCity, R.id.imgClose})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_lunch:
                // The merchants arrive through showQrMerchants, which opens the dialog; the
                // new-city tip is hidden at once.
                ticketPresenter.loadQrMerchants();
                tvNewCity.setVisibility(View.GONE);
                break;
            case R.id.imgClose:
                view.setVisibility(View.GONE);
                break;
            case R.id.layHelp:
                IntentNavigator.openH5Page(activity, "", "http://help.example/pages/home/index.html");
                break;
            case R.id.layNotice:
                // The numeric city code is turned into a String by concatenating it with "".
                IntentNavigator.openOtherCityWallet(activity, CityCode.CityCodeHz.getCityCode() + "");
                break;
            case R.id.layTravelReord:
                IntentNavigator.openRidingRecord(activity, CityCode.CityCodeHz.getCityCode() + "");
                break;
            case R.id.imgScanCode:
                // Refresh on tap only when the code is older than manualRefreshSeconds, or when no
                // code has been received yet (-1). The counter goes back to 1 so repeated taps do
                // not ask again at once.
                if (TimeCountHangZhouUtil.seconds > manualRefreshSeconds) {
                    ticketPresenter.requestTicketCode();
                    TimeCountHangZhouUtil.seconds = 1;
                } else if (manualRefreshSeconds == -1) {
                    ticketPresenter.requestTicketCode();
                    TimeCountHangZhouUtil.seconds = 1;
                }
                break;
        }
    }

    @Override
    public void showQrMerchants(List<QrMarchant> merchants) {
        qrMerchantList = merchants;
        // The dialog is built once and reused; later calls only swap its merchant list before
        // showing it again.
        if (qrDialog == null) {
            qrDialog = new MarchantListDialog(activity, qrMerchantList, ticketPresenter.getRepository(), this);
        }
        qrDialog.setMarchants(qrMerchantList);
        qrDialog.show();
    }

    @Override
    public void showQrCodeSegment(byte[] qrCode, int autoRefreshSeconds, int manualRefreshSeconds) {
        // A manual tap refreshes only once TimeCountHangZhouUtil.seconds has gone past this value.
        this.manualRefreshSeconds = manualRefreshSeconds;
        //显示图片
        com.bumptech.glide.Glide.with(activity)
                .load(qrCode)
                .placeholder(604111713)
                .error(604111713)
                .into(imgScanCode);

        // Stops the timers started for the previous code, so each new code restarts both the
        // auto-refresh countdown and the age counter instead of stacking extra timers.
        TimeCountHangZhouUtil.cancel();
        // After autoRefreshSeconds, refresh the code only while the page is in front. In the
        // background it just sets needsRefresh, and onVisibilityChanged does the refresh when the
        // user returns.
        TimeCountHangZhouUtil.intervalDelay(autoRefreshSeconds, new TimeCountHangZhouUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                //前台更新
                if (!isInBackground) {
                    ticketPresenter.requestTicketCode();
                } else {
                    needsRefresh = true;
                }
            }
        });
        // Ticks once per interval to count how old the current code is. The imgScanCode click
        // compares this count against manualRefreshSeconds.
        TimeCountHangZhouUtil.intervalDelay(1, new TimeCountHangZhouUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                TimeCountHangZhouUtil.seconds++;
            }
        });
    }

    @Override
    public void showQrCode(byte[] qrCode) {
        //显示图片
        com.bumptech.glide.Glide.with(activity)
                .load(qrCode)
                .placeholder(604111713)
                .error(604111713)
                .into(imgScanCode);
    }

    @Override
    public void showBanners(BannerAd topBanner, BannerAd bottomBanner, BannerAd bgImage, BannerAd bgColor, List<BannerAd> bannerAdList, BannerAd qrBottomBanner) {
        // An empty or null list leaves the banner with whatever pages it already had.
        if (bannerAdList != null && bannerAdList.size() > 0) {
            List<String> imageUrlList = new ArrayList<>();
            for (BannerAd ad : bannerAdList) {
                imageUrlList.add(ad.imageUrl);
            }
            tickBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, imageUrlList)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(position -> {

                        // A click opens clickUrl if present, otherwise the tinyContent HTML page;
                        // with neither, the click does nothing.
                        if (!TextUtils.isEmpty(bannerAdList.get(position).clickUrl)) {
                            IntentNavigator.openH5Page(this.activity, bannerAdList.get(position).title, bannerAdList.get(position).clickUrl);
                            MobUtil.onQrTopBannerEvent(activity
                                    , bannerAdList.get(position).title + PositionUtil.getPosition(position));
                        } else if (!TextUtils.isEmpty(bannerAdList.get(position).tinyContent)) {
                            HtmlBean html = new HtmlBean(bannerAdList.get(position).tinyTitle, bannerAdList.get(position).tinyContent);
                            IntentNavigator.openHtmlPage(activity, html);
                        }
                    })
                    .setCanLoop(imageUrlList.size() > 1);
            // Lifts the page indicator 28 dp above the banner's bottom so the overlapping QR block
            // does not cover it.
            LinearLayout ll = (LinearLayout) tickBanner.findViewById(R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ll.getLayoutParams();
            lp.bottomMargin = DensityUtil2.dip2px(activity, 28.0f);
            ll.setLayoutParams(lp);
            // Indicator images are set only for more than one page, matching setCanLoop above.
            if (imageUrlList.size() > 1) {
                tickBanner.setPageIndicator(new int[]{R.drawable.banner_position, 604111805});
            }
        }
        if (topBanner != null) {
            scrollTextView.setText(topBanner.tinyTitle + "                 ");
            scrollTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(topBanner.clickUrl)) {
                scrollTextView.setOnClickListener(v -> {
                    IntentNavigator.openH5Page(this.activity, "", topBanner.clickUrl);
                    MobUtil.onQrTopEvent(activity, topBanner.title);
                });
            }

            // The scrolling text changes the layout, so the new-city tip is placed again from the
            // new view positions.
            adjustNewCityTipPosition();

        }
        if (qrBottomBanner != null) {
            // The bottom ad spans the screen width minus 50 dp at a 7.32 ratio; on a 1080 px
            // screen at density 3, w = 930 and height = (int) 127.05 = 127.
            int w = ScreenUtils.getScreenWidth((Context) activity) - DensityUtil2.dip2px(activity, 50.0f);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivAdvert.getLayoutParams();
            lp.width = w;
            lp.height = (int) (w / 7.32);
            ivAdvert.setLayoutParams(lp);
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

        // loadData applies the cached color before calling loadBanners, so when both exist this
        // color and click target replace the cached ones.
        if (bgColor != null) {
            if (!TextUtils.isEmpty(bgColor.tinyTitle) && bgColor.tinyTitle.startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(bgColor.tinyTitle));
            }
            if (!TextUtils.isEmpty(bgColor.clickUrl)) {
                contentLayout.setOnClickListener(v -> IntentNavigator.openH5Page(activity, "", bgColor.clickUrl));
            }
        }
    }

    @Override
    public void showTicketMessage(String payMessage) {
        // Only stored; the message appears the next time onVisibilityChanged runs.
        pendingMessage = payMessage;
    }

    @Override
    public void showCityChange(String cityCode, boolean cityOpen) {
        // isVisibleToUser comes from the base class; when the page is not visible the change is
        // dropped, not queued.
        if (isVisibleToUser) {
            if (switchCityDialog == null) {
                // Built once with the first city code; later calls pass new values through update.
                switchCityDialog = new SwitchCityDialog(activity, cityCode, cityOpen, new SwitchCityDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick(String cityCode, boolean cityOpen) {
                        ticketPresenter.jumpToCity(cityOpen, activity, cityCode);
                    }
                });
            }
            // If the stored privacy record does not include the current mobile number, showing the
            // dialog waits until the privacy confirmation listener fires.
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
            } else if (switchCityDialog != null && !switchCityDialog.isShowing()) {
                switchCityDialog.show();
                switchCityDialog.update(cityCode, cityOpen);
            } else {
                switchCityDialog.update(cityCode, cityOpen);
            }
        }
    }


    @Override
    public void showPopup(String message) {
        // The 200 ms delay on the calling thread's Handler lets layout finish first; the QR block
        // offset is recomputed with the same 1.87 ratio and 20 dp rule as initViews.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    //重新调整码的位置
                    int w = getResources().getDisplayMetrics().widthPixels;
                    int h = (int) (w / 1.87);
                    RelativeLayout.LayoutParams lParam = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                    lParam.topMargin = h - DensityUtil2.dip2px(activity, 20.0f);
                    layScan.setLayoutParams(lParam);

                    adjustNewCityTipPosition();
                    tvNewCity.setVisibility(View.VISIBLE);
                    tvNewCity.setText(message);
                } catch (Exception e) {

                }
            }
        }, 200L);

    }

    /**
     * Places the new-city tip relative to the QR title after a 200 ms delay, when view positions
     * are laid out. getTop is relative to each view's parent, so the three tops are summed to get
     * the title's offset in the outer layout, then 45 dp is subtracted to sit above it; e.g. 30 +
     * 0 + 517 - 135 = 412 px at density 3. The left edge is set at half the screen width. An
     * exception, for example getResources on a detached fragment, leaves the tip where it was.
     */
    public void adjustNewCityTipPosition() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    RelativeLayout.LayoutParams newCityParams = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
                    newCityParams.topMargin = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop() + layScan.getTop()
                            - DensityUtil2.dip2px(activity, 45.0f);
                    newCityParams.leftMargin = displayMetrics.widthPixels / 2;
                    tvNewCity.setLayoutParams(newCityParams);
                } catch (Exception e) {

                }
            }
        }, 200L);
    }

    @Override
    public void onError(String s) {
        // Switches to the main thread because the presenter may report errors from a background
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMsg(s);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads merchants only for request code 1000 and only while the merchant dialog is open,
        // so the open dialog receives the fresh list through showQrMerchants.
        if (requestCode == 1000 && qrDialog != null && qrDialog.isShowing()) {
            ticketPresenter.loadQrMerchants();
        }

    }

    /**
     * A non-static inner class, so it reads and writes the fragment's handlingLoginToken and
     * presenter directly.
     */
    class LoginTokenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Several invalid-token broadcasts may arrive together. Only the first one in each
            // 10-second window calls resetAndReload, and the flag is cleared on the main
            // thread after 10000 ms.
            if (!handlingLoginToken) {
                handlingLoginToken = true;
                ticketPresenter.resetAndReload();
                // The Handler is created on the thread running onReceive, which for local
                // broadcasts is the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handlingLoginToken = false;
                    }
                }, 10000L);
            }
        }
    }
}
