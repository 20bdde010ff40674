/*
 * Shows a city QR ticket screen: a banner carousel above a QR image, a scrolling notice, a bottom
 * advert and a row of shortcut buttons. The injected presenter does the work and calls back into
 * the view methods; showQrCode and onError move onto the UI thread themselves. initViews sizes the
 * layout from the screen width, and loadData then starts the banner, popup and QR requests. Each
 * drawn QR image restarts a shared TimeCountUtil countdown whose tick asks for a new code. While
 * the fragment is hidden, a tick only sets pendingRefresh, and the next onVisibilityChanged makes
 * the request; onDestroyView cancels the countdown.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wuxi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import javax.inject.Inject;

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
import com.app.shanghai.metro.ui.activities.H5ActivitiesActivity;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ticket.dialog.MarchantListDialog;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.widget.SwitchCityDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WuXiTicketFragment extends BaseFragment implements WuXiTicketContract.WuXiTicketView {

    /**
     * Used without null checks throughout, so injection must have set it before createPresenter or
     * any callback runs.
     */
    @Inject
    WuxiQrCodePresenter presenter;

    @BindView(R.id.layScan)
    View layScan;

    @BindView(R.id.imgScanCode)
    ImageView imgScanCode;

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

    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;

    @BindView(R.id.tvEnQrCodeTitle)
    TextView tvEnQrCodeTitle;

    @BindView(R.id.tvQrCodeTip)
    TextView tvQrCodeTip;

    @BindView(R.id.layTravelReord)
    LinearLayout layTravelReord;

    @BindView(R.id.scrollTextView)
    ScrollTextView scrollTextView;

    @BindView(R.id.tickBanner)
    ConvenientBanner tickBanner;

    @BindView(R.id.ivAdvert)
    ImageView ivAdvert;

    @BindView(R.id.vMore)
    View vMore;

    @BindView(R.id.layHelp)
    View layHelp;

    @BindView(R.id.tvNewCity)
    TextView tvNewCity;

    /**
     * Built on the first showQrMerchants call and reused after that; onActivityResult checks
     * whether it is showing before reloading merchants.
     */
    private MarchantListDialog marchantListDialog;

    /**
     * Last list passed to showQrMerchants, and the one handed to the dialog.
     */
    private List<QrMarchant> merchants;

    /**
     * Set by a countdown tick that arrives while hidden; onVisibilityChanged then requests a code
     * even when isVisibleToUser is false.
     */
    private boolean pendingRefresh = false;
    /**
     * True from onHide until the next onVisibilityChanged; the countdown callback in showQrCode
     * reads it to choose between refreshing now and deferring.
     */
    private boolean hidden = false;
    /**
     * Created on the first showCityChange while visible, then reused for later city changes
     * through update.
     */
    SwitchCityDialog cityDialog;

    @Override
    public int getLayoutId() {
        return R.layout.widget_wuxi;
    }

    @Override
    public void handleArguments(Bundle arguments) {

    }

    @Override
    public void initBeforeLayout() {
        // Hands this fragment to the activity-level component; presenter must be populated by this
        // route for createPresenter to work.
        getComponent(ActivityVisitor.class).visitWuXiTicket(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaches the view before the presenter is returned, so its callbacks already have a
        // target; this throws NullPointerException if presenter was never injected.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initViews(View view) {
        tvEnQrCodeTitle.setVisibility(View.GONE);
        //设置Flag_secure,禁止截屏录屏
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        vMore.setVisibility(View.GONE);
        // The banner keeps a width-to-height ratio of 1.87; for example, a 1080 px wide screen
        // gives (int)(1080 / 1.87) = 577 px.
        int bannerHeight = (int) (getResources().getDisplayMetrics().widthPixels / 1.87);

        RelativeLayout.LayoutParams bnParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
        tickBanner.setLayoutParams(bnParams);

        RelativeLayout.LayoutParams paramsLayScan = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
        // Pulls the scan card up so it overlaps the banner bottom by dip2px(activity, 40f); if
        // that returns 120, the top margin is 577 − 120 = 457. showPopup later recomputes this
        // with 20f.
        paramsLayScan.topMargin = bannerHeight - DensityUtil2.dip2px(activity, 40f);
        layScan.setLayoutParams(paramsLayScan);

        RelativeLayout.LayoutParams paramsNotice = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
        paramsNotice.topMargin = bannerHeight - DensityUtil2.dip2px(activity, 40f);
        paramsNotice.bottomMargin = -DensityUtil2.dip2px(activity, 3f);
        layNotice.setLayoutParams(paramsNotice);
        layScan.setVisibility(View.VISIBLE);
        ivSj.setVisibility(View.VISIBLE);
        layTravelReord.setVisibility(View.GONE);
        tvQrCodeTip.setVisibility(View.VISIBLE);
        tvQrCodeTip.setText(fromHtml(activity.getResources().getString(R.string.ln_code_tip)));
        tvQrCodeTitle.setText(getString(R.string.wuxi_code_title));
        // Keeps the display on while this window shows the QR code.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Runs only after every view above is configured; the first QR request comes later, from
        // loadData.
        presenter.initSdk(activity);
    }

    /**
     * 更新顶部背景
     */
    @Override
    public void loadData() {

        // MainActivity.instance is a static reference, so it must be set before this runs.
        PictureCacheModel cacheModel = MainActivity.instance.getPictureCache();
        if (cacheModel != null) {
            if (!TextUtils.isEmpty(cacheModel.getTicketBgColor()) && cacheModel.getTicketBgColor().startsWith("#")) {
                // Only strings starting with '#' reach Color.parseColor, which still throws
                // IllegalArgumentException on a malformed value such as "#12". If showBanners
                // later gets a bgColor ad, it replaces both this colour and the click listener
                // below.
                contentLayout.setBackgroundColor(Color.parseColor(cacheModel.getTicketBgColor()));
            }
            if (!TextUtils.isEmpty(cacheModel.getTicketBgColorClicl())) {
                // The lambda calls the getter when tapped, so the URL is read at click time, not
                // at registration.
                contentLayout.setOnClickListener(v -> IntentNavigator.openH5Page(activity, "", cacheModel.getTicketBgColorClicl()));
            }
        }

        presenter.loadBanners();
        presenter.loadPopup();
        presenter.requestQrCode();
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        // Runs on every visibility change, not only on becoming visible. Each time, banner
        // rotation restarts at 4500 ms per page, hidden is cleared and the merchant list reloads.
        super.onVisibilityChanged(isVisibleToUser);
        EventBus.getDefault().post(new EventModels.EnabledEvent(true));
        tickBanner.startTurning(4500L);
        hidden = false;
        presenter.loadMerchantList();
        // A code is requested when the fragment is shown, or when a countdown tick was deferred
        // while hidden.
        if (isVisibleToUser || pendingRefresh) {
            presenter.requestQrCode();
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // tickBanner is null once the views are unbound, so the check avoids a
        // NullPointerException late in the lifecycle.
        if (tickBanner != null) {
            tickBanner.stopTurning();
        }
        // From now on, countdown ticks only set pendingRefresh instead of requesting a code.
        hidden = true;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown lives in a static utility, so it must be cancelled here, or a tick could
        // reach the presenter and the unbound views.
        TimeCountUtil.cancel();
    }

    @OnClick({R.id.vMore, R.id.tvNewCity, R.id.btRechargeRecord, R.id.btActivityCenter, R.id.imgScanCode, R.id.btQuestion, R.id.btServiceOpenHours, R.id.btMyWallet, R.id.btnTravelRecord, R.id.btFare, R.id.imgRefresh})
    void onClick(View v) {
        // One handler for every id the binding class wires up; an id without a case falls to
        // default and does nothing.
        switch (v.getId()) {
            case R.id.imgScanCode:
                //刷新二维码
                presenter.requestQrCode();
                break;
            case R.id.imgRefresh:
                // Reloads the merchant list and hides the new-city label that showPopup may have
                // shown.
                presenter.loadQrMerchants();
                tvNewCity.setVisibility(View.GONE);
                break;
            case R.id.tvNewCity:
                v.setVisibility(View.GONE);
                break;
            case R.id.btRechargeRecord:
                //乘车记录
                IntentNavigator.openRidingRecord(activity, "" + CityCode.CityCodeWx.getCityCode());
                break;
            case R.id.btQuestion:
                //帮助
                IntentNavigator.openH5Page(activity, "", "http://help.example/p/q/j7d4lcsa/pages/home/index.html");
                break;
            case R.id.btMyWallet:
                //我的钱包
                if (AppUserInfoUitl.getInstance().isOldWallet()) {
                    IntentNavigator.openMyWallet(activity);
                } else {
                    IntentNavigator.openOtherCityWallet(activity, AppUserInfoUitl.getInstance().getCurrentQrType());
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void showQrMerchants(List<QrMarchant> merchants) {
        this.merchants = merchants;
        if (marchantListDialog == null) {
            marchantListDialog = new MarchantListDialog(activity, this.merchants, presenter.getRepository(), this);
        }
        marchantListDialog.setMarchants(this.merchants);
        marchantListDialog.show();

    }

    @Override
    public void showBanners(BannerAd scrollAd, BannerAd bottomBanner, BannerAd bgImage, BannerAd bgColor, List<BannerAd> bannerlist, BannerAd qrBottomBanner) {
        final List<BannerAd> bannerAds = bannerlist;
        if (bannerAds != null && bannerAds.size() > 0) {
            final List<String> networkImages = new ArrayList<>();
            // URLs are collected in list order, so carousel position i maps to bannerAds.get(i) in
            // the click handler below.
            for (BannerAd bannerAd : bannerAds) {
                networkImages.add(bannerAd.imageUrl);
            }

            tickBanner.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, networkImages)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(position -> {
                        // Click priority: a clickUrl opens an H5 page and records two analytics
                        // events; otherwise tinyContent opens as an HTML page; with neither, the
                        // tap does nothing.
                        if (!TextUtils.isEmpty(bannerAds.get(position).clickUrl)) {
                            IntentNavigator.openH5Page(activity, bannerAds.get(position).title, bannerAds.get(position).clickUrl);
                            MobUtil.onQrTopBannerEvent(activity, bannerAds.get(position).title);
                            JiCeUtil.getInstance().clickStatistics(activity, bannerAds.get(position));
                        } else if (!TextUtils.isEmpty(bannerAds.get(position).tinyContent)) {
                            HtmlBean htmlBean = new HtmlBean(bannerAds.get(position).tinyTitle, bannerAds.get(position).tinyContent);
                            IntentNavigator.openHtmlPage(activity, htmlBean);
                        }
                    })
                    .setCanLoop(networkImages.size() > 1);

            // Lifts the carousel's page-indicator container dip2px(activity, 28f) above the bottom
            // edge; the cast requires its parent to be a RelativeLayout.
            LinearLayout linearLayout = (LinearLayout) tickBanner.findViewById(R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
            params.bottomMargin = DensityUtil2.dip2px(activity, 28f);
            linearLayout.setLayoutParams(params);
            // Indicator drawables are set only when there is more than one page.
            if (networkImages.size() > 1) {
                tickBanner.setPageIndicator(new int[]{R.drawable.banner_position, R.drawable.banner_position_selected_bg});
            }
        }

        if (scrollAd != null) {
            scrollTextView.setText(scrollAd.tinyTitle + "                 ");
            scrollTextView.setVisibility(View.VISIBLE);
            // Without a clickUrl, the notice is shown but has no click listener.
            if (!TextUtils.isEmpty(scrollAd.clickUrl)) {
                scrollTextView.setOnClickListener(v -> {
                    IntentNavigator.openH5Page(activity, "", scrollAd.clickUrl);
                    MobUtil.onQrTopEvent(activity, scrollAd.title);
                    JiCeUtil.getInstance().clickStatistics(activity, scrollAd);
                });
            }
            // Recomputes the new-city label position once the notice is visible.
            adjustNewCityLayout();
        }

        final BannerAd advertAd = qrBottomBanner;
        if (advertAd != null) {
            // The advert width is the screen width minus dip2px(activity, 50f), and the height
            // keeps a 7.32 ratio. For example, if dip2px returns 150 on a 1080 px screen, the
            // advert is 930 px wide and (int)(930 / 7.32) = 127 px high.
            int advertWidth = ScreenUtils.getScreenWidth((Context) activity) - DensityUtil2.dip2px(activity, 50f);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivAdvert.getLayoutParams();
            layoutParams.width = advertWidth;
            layoutParams.height = (int) (advertWidth / 7.32);
            ivAdvert.setLayoutParams(layoutParams);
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

        final BannerAd backgroupndAd = bgColor;
        if (backgroupndAd != null) {
            // This ad carries its colour in tinyTitle; only values starting with '#' are parsed.
            if (!TextUtils.isEmpty(backgroupndAd.tinyTitle) && backgroupndAd.tinyTitle.startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(backgroupndAd.tinyTitle));
            }

            if (!TextUtils.isEmpty(backgroupndAd.clickUrl)) {
                // Replaces any click listener that loadData set from the picture cache.
                contentLayout.setOnClickListener(v -> IntentNavigator.openH5Page(activity, "", backgroupndAd.clickUrl));
            }
        }

    }

    @Override
    public void showCityChange(String cityCode, boolean cityOpen) {
        // Does nothing unless the fragment is visible to the user.
        if (isVisibleToUser) {
            // The dialog is built with the first call's city code and flag; later calls keep that
            // instance and push their values through update.
            if (cityDialog == null) {
                cityDialog = new SwitchCityDialog(activity, cityCode, cityOpen, new SwitchCityDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick(String cityCode, boolean cityOpen) {
                        presenter.jumpToCity(cityOpen, activity, cityCode);
                    }
                });
            }
            // If the stored privacy string does not contain the user's mobile number, showing
            // waits for the privacy-confirmed callback; otherwise the dialog is shown at once.
            if (!AppUserInfoUitl.getInstance().getPrivacy().contains(AppUserInfoUitl.getInstance().getMobile())) {
                AppUserInfoUitl.getInstance().setOnPrivceSureListener(new AppUserInfoUitl.onPrivceSureListener() {
                    @Override
                    public void onPriviceSure() {
                        // Shows the dialog only if it is not already showing; update runs in both
                        // branches, so an open dialog gets the latest city.
                        if (cityDialog != null && !cityDialog.isShowing()) {
                            cityDialog.show();
                            cityDialog.update(cityCode, cityOpen);
                        } else {
                            cityDialog.update(cityCode, cityOpen);
                        }
                    }
                });

            } else {
                //显示切换城市dialog
                if (cityDialog != null && !cityDialog.isShowing()) {
                    cityDialog.show();
                    cityDialog.update(cityCode, cityOpen);
                } else {
                    cityDialog.update(cityCode, cityOpen);
                }
            }
        }
    }

    @Override
    public void showPopup(String cityName) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, normally the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    int bannerHeight = (int) (getResources().getDisplayMetrics().widthPixels / 1.87);
                    RelativeLayout.LayoutParams paramsLayScan = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                    // Uses 20f where initViews used 40f, so the scan card sits lower by the
                    // difference; with bannerHeight 577 and dip2px returning 60, the top margin
                    // becomes 517.
                    paramsLayScan.topMargin = bannerHeight - DensityUtil2.dip2px(activity, 20f);
                    layScan.setLayoutParams(paramsLayScan);
                    // adjustNewCityLayout waits a further 200 ms, so the label is shown about 200
                    // ms after this call and repositioned at about 400 ms.
                    adjustNewCityLayout();
                    tvNewCity.setVisibility(View.VISIBLE);
                    tvNewCity.setText(cityName);
                } catch (Exception e) {

                }
            }
        }, 200);
    }

    public void adjustNewCityLayout() {
        // Delayed 200 ms because getTop reports positions from the last layout pass, and a view
        // that was just changed may not have been laid out yet.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    RelativeLayout.LayoutParams newCityParams = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
                    // Adds the three views' getTop values and subtracts dip2px(activity, 45f); for
                    // example, tops of 40, 10 and 457 with dip2px returning 135 give 372.
                    newCityParams.topMargin = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop() + layScan.getTop() - DensityUtil2.dip2px(activity, 45f);
                    // Starts the label at the horizontal midpoint of the screen, for example 540
                    // on a 1080 px wide display.
                    newCityParams.leftMargin = dm.widthPixels / 2;
                    tvNewCity.setLayoutParams(newCityParams);
                } catch (Exception e) {

                }
            }
        }, 200);
    }

    @Override
    public void onError(String msg) {
        // Posts to the UI thread, so this may be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMsg(msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1000, a result equal to H5ActivitiesActivity.resultCode refreshes the
        // QR code; any other result reloads merchants, but only while the merchant dialog is open.
        if (requestCode == 1000 && resultCode == H5ActivitiesActivity.resultCode) {
            presenter.requestQrCode();
        } else if (requestCode == 1000 && marchantListDialog != null && marchantListDialog.isShowing()) {
            presenter.loadQrMerchants();
        }
    }

    @Override
    public void showQrCode(final Bitmap bitmap, final int interval) {
        // Without an activity there is no UI thread to post to, so neither the image nor the
        // countdown is set.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // imgScanCode is null after unbind; the countdown below is restarted even in that
                // case.
                if (imgScanCode != null) {
                    if (bitmap != null) {
                        imgScanCode.setImageBitmap(bitmap);
                    } else {
                        // A null bitmap shows the failure drawable rather than leaving the
                        // previous code on screen.
                        imgScanCode.setImageResource(R.drawable.code_fail);
                    }
                }
                // Cancels the running countdown before starting a new one, so each new code
                // restarts the count from zero.
                TimeCountUtil.cancel();
                //每30秒刷新二维码,隐藏时延后刷新
                TimeCountUtil.intervalDelay(30, new TimeCountUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        if (!hidden) {
                            presenter.requestQrCode();
                        } else {
                            pendingRefresh = true;
                        }
                    }
                });
            }
        });
    }

    @Override
    public void openWebPage(String url) {
        IntentNavigator.openH5PageChecked(activity, "", url);
    }
}
