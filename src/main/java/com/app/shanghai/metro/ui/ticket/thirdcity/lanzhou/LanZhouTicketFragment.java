/*
 * Shows the ride QR code for one fixed city code, together with ad banners, a notice line, a
 * city-switch dialog and a merchant list. The injected presenter does the loading and calls back
 * the view methods here. loadData starts the banner and popup requests. Each visibility change
 * reloads merchants, restarts the banner carousel and queries a fresh QR code, at most once per
 * three seconds. showQrCode starts an automatic re-query timer and a tick counter in the static
 * TimeCountHangZhouUtil.seconds, which the QR image's tap handler compares against the configured
 * manual wait; onHide and onDestroy cancel those timers.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.lanzhou;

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

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the presenter's results through the QrCodeView callbacks and the ones it inherits;
 * createPresenter attaches this fragment as the presenter's view.
 */
public class LanZhouTicketFragment extends BaseFragment implements LanZhouTicketView.QrCodeView {

    /**
     * Injected by LanZhouTicketFragment_MembersInjector; createPresenter dereferences it, so it
     * must be set before that call.
     */
    @Inject
    LanZhouTicketPresenter presenter;
    /**
     * These view fields are assigned by LanZhouTicketFragment_ViewBinding and set back to null by
     * its unbind, after which the delayed runnables below may find them null.
     */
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
     * Built once on the first showQrMerchants and reused; onActivityResult reloads its list only
     * while it is showing.
     */
    private MarchantListDialog ticketDialog;
    private List<QrMarchant> qrMarchants;
    /**
     * Created on the first showCityChange while visible; its select listener comes from that first
     * call, and later values arrive through update.
     */
    SwitchCityDialog switchCityDialog;
    /**
     * Manual-refresh wait from the card configuration; stays -1 until the first showQrCode, and
     * while -1 every tap on the QR image queries a new code.
     */
    private int qrRefreshSeconds = -1;
    /**
     * Fixed to the CityCodeLzNew code and passed to queryOrg, the riding record and the wallet
     * page; showCityChange's parameter of the same name shadows it.
     */
    private String cityCode = CityCode.CityCodeLzNew.getCityCode();
    /**
     * Set by showQrCode or onError; until then hideLoading calls are ignored.
     */
    boolean qrCodeShown;


    @Override
    public int getLayoutId() {
        // Resource ID of the inflated layout; every ID bound in LanZhouTicketFragment_ViewBinding
        // and each ID in the loop in initViews must exist in it.
        return 604242168;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitLanZhouTicket(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Attached before being returned so the presenter's callbacks have a view from the start.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle bundle) {
    }

    @Override
    public void initViews(View view) {
        // The travel record layout, the English title and vMore stay hidden; vMore is still bound
        // for clicks, but onClick has no case for it.
        layTravelReord.setVisibility(View.GONE);
        tvEnQrCodeTitle.setVisibility(View.GONE);
        //禁止截屏
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        vMore.setVisibility(View.GONE);
        for (int id : new int[]{R.id.tvHelpPage, R.id.tvTravelRecord, R.id.btnExtraAction, R.id.tvTicketRules})
            view.findViewById(id).setVisibility(View.VISIBLE); // the links onClick acts on
        // Banner height is width / 1.87, truncated by the cast, so 1080 px wide gives 577 px; the
        // QR block and the notice are positioned from this same value.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = (int) (width / 1.87);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        tickBanner.setLayoutParams(layoutParams);
        //修改二维码位置
        RelativeLayout.LayoutParams imgLayoutParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
        // The QR block starts 40 dp above the banner's bottom edge so it overlaps the banner: at
        // density 3 that is 577 − 120 = 457 px. showPopup later moves it to 20 dp.
        imgLayoutParams.topMargin = height - DensityUtil2.dp2px(activity, 40);
        layScan.setLayoutParams(imgLayoutParams);
        //修改动态广告位置
        RelativeLayout.LayoutParams noticeParams = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
        noticeParams.topMargin = height - DensityUtil2.dp2px(activity, 40);
        noticeParams.bottomMargin = -DensityUtil2.dp2px(activity, 3);
        layNotice.setLayoutParams(noticeParams);

        layScan.setVisibility(View.VISIBLE);
        ivSj.setVisibility(View.VISIBLE);
        tvQrCodeTip.setVisibility(View.VISIBLE);

        //封装声明HTML
        tvQrCodeTip.setText(fromHtml(activity.getResources().getString(604570603)));
        // The title text comes from a string resource, unlike the tip above, which is parsed as
        // HTML.
        tvQrCodeTitle.setText(getString(604570616));
        // Like the screenshot block above, this flag is set on the host activity's window, and
        // nothing in this class clears it, so it stays on after the fragment is hidden.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    public void loadData() {
        // Cached picture settings from the running MainActivity give an early background;
        // showBanners may later overwrite both the colour and the click handler when its bgColor
        // arrives.
        PictureCacheModel pictureCacheModel = MainActivity.instance.getPictureCache();
        if (pictureCacheModel != null) {
            // Only '#'-prefixed values reach Color.parseColor, which throws
            // IllegalArgumentException on a string it cannot parse.
            if (!TextUtils.isEmpty(pictureCacheModel.getTicketBgColor()) && pictureCacheModel.getTicketBgColor().startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(pictureCacheModel.getTicketBgColor()));
            }
            if (!TextUtils.isEmpty(pictureCacheModel.getTicketBgColorClicl())) {
                contentLayout.setOnClickListener(v -> {
                    IntentNavigator.openH5Page(activity, "", pictureCacheModel.getTicketBgColorClicl());
                });
            }
        }
        // Results come back through showBanners and showPopup.
        presenter.loadBanners();
        presenter.loadPopup();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Runs when the page resumes (false) and when it is shown again (true); hiding goes to
        // onHide, so the flag is not checked.
        presenter.loadMerchantList();
        EventBus.getDefault().post(new EventModels.EnabledEvent(true));
        // Auto-turns every 4500 ms; onHide stops it.
        tickBanner.startTurning(4500L);
        // refreshing limits visibility-driven QR queries to one per three seconds. Changes at 0 s
        // and again at 2 s give one query; a third change at 3.5 s gives another. The Handler
        // posts the reset to the looper of the calling thread.
        if (!refreshing) {
            refreshing = true;
            presenter.queryOrg(cityCode);
            new Handler().postDelayed(() -> refreshing = false, 3 * 1000);
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // Cancels the QR timers so no refresh or counter tick runs while the page is hidden; the
        // null check covers a call after unbind.
        TimeCountHangZhouUtil.cancel();
        if (tickBanner == null) {
            return;
        }
        tickBanner.stopTurning();
    }

    @OnClick(value = {
            R.id.imgScanCode,
            R.id.vMore,
            R.id.tvNewCity,
            R.id.ivCinema,
            R.id.ivMerchant,
            R.id.ivCoupons,
            R.id.tvTravelRecord,
            R.id.btnExtraAction,
            R.id.tvHelpPage,
            R.id.tvRefresh,
            R.id.tvTicketRules
    })
    void onClick(View v) {
        // Only six IDs have a case here; taps on vMore, ivCinema, ivMerchant, ivCoupons and
        // tvRefresh reach this switch and do nothing.
        switch (v.getId()) {
            case R.id.tvNewCity:
                // Tapping the new-city tip just hides it.
                v.setVisibility(View.GONE);
                break;
            case R.id.btnExtraAction:
                IntentNavigator.openH5Page(activity, "", "http://www.h5.example/p/q/j7d4lcsa/pages/home/index.html");
                break;
            case R.id.imgScanCode:
                // Manual refresh is allowed before any configuration (-1) or once the tick counter
                // has passed the configured wait; resetting the counter to 1 makes the next tap
                // wait again. With a wait of 5, a counter of 6 queries and resets, and a counter
                // of 3 is ignored.
                if (TimeCountHangZhouUtil.seconds > qrRefreshSeconds || qrRefreshSeconds == -1) {
                    presenter.queryOrg(cityCode);
                    TimeCountHangZhouUtil.seconds = 1;
                }
                break;
            case R.id.tvTicketRules:
                // Loads the QR merchant list, which arrives in showQrMerchants, and hides the
                // new-city tip.
                presenter.loadQrMerchants();
                tvNewCity.setVisibility(View.GONE);
                break;
            case R.id.tvTravelRecord:
                //跳转乘车记录
                IntentNavigator.openRidingRecord(activity, cityCode);
                break;
            case R.id.tvHelpPage:
                //跳转钱包
                IntentNavigator.openOtherCityWallet(activity, cityCode);
                break;
        }
    }


    @Override
    public void showQrMerchants(List<QrMarchant> qrMarchants) {
        // The dialog is built with the first list, and later lists go in through setMarchants;
        // show is called on every delivery, even when the dialog is already up.
        this.qrMarchants = qrMarchants;
        if (ticketDialog == null) {
            ticketDialog = new MarchantListDialog(activity, this.qrMarchants, presenter.getRepository(), this);
        }
        ticketDialog.setMarchants(this.qrMarchants);
        ticketDialog.show();
    }

    /**
     * Guard for onVisibilityChanged; a delayed runnable clears it three seconds after each query
     * it lets through.
     */
    boolean refreshing = false;

    @Override
    public void showQrCode(Bitmap bitmap, String cardConfigJson) {
        // cardConfigJson holds a JSON card configuration. It sets both the
        // manual-refresh wait and the automatic refresh interval.
        HZQrModel.CardConfigBean cardConfigModel = JsonUtil.jsonToObject(cardConfigJson, HZQrModel.CardConfigBean.class);
        // Manual-refresh wait, compared with TimeCountHangZhouUtil.seconds on each tap of the QR
        // image.
        qrRefreshSeconds = cardConfigModel.getQR_MR_SEC();
        // From here on, hideLoading is honoured.
        qrCodeShown = true;
        imgScanCode.setImageBitmap(bitmap);
        // Runs before the two timers are started so that timers from an earlier showQrCode call do
        // not keep running alongside the new ones.
        TimeCountHangZhouUtil.cancel();
        // Re-queries the code with the same cityCode at the QR_AR_SEC interval from the
        // configuration.
        TimeCountHangZhouUtil.intervalDelay(cardConfigModel.getQR_AR_SEC(), new TimeCountHangZhouUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                presenter.queryOrg(cityCode);
            }
        });
        // Bumps the shared counter at an interval of 1. The counter is not reset here, only by a
        // manual tap, so automatic refreshes do not restart the manual wait.
        TimeCountHangZhouUtil.intervalDelay(1, new TimeCountHangZhouUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                TimeCountHangZhouUtil.seconds++;
            }
        });
    }

    @Override
    public void hideLoading() {
        // Keeps the loading indicator up during the first fetch; once qrCodeShown is set, calls
        // pass through to the base implementation.
        if (qrCodeShown) {
            super.hideLoading();
        }
    }

    @Override
    public void showBanners(BannerAd topBanner, BannerAd bottomBanner, BannerAd bgImage, BannerAd bgColor, List<BannerAd> banners, BannerAd qrBottomBanner) {
        // The carousel is rebuilt only for a non-empty list; images keeps the order of banners, so
        // a clicked position indexes straight back into banners.
        if (banners != null && banners.size() > 0) {
            final List<String> images = new ArrayList<>();
            for (BannerAd item : banners) {
                images.add(item.imageUrl);
            }
            tickBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {

                @Override
                public Object createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, images).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(position -> {
                // A click prefers clickUrl: it opens that URL and reports the tap to MobUtil and
                // JiCeUtil. Without a clickUrl, tinyContent, if present, opens as an HTML page
                // titled tinyTitle; with neither, nothing happens.
                if (!TextUtils.isEmpty(banners.get(position).clickUrl)) {
                    IntentNavigator.openH5Page(activity, banners.get(position).title, banners.get(position).clickUrl);
                    MobUtil.onQrTopBannerEvent(activity, banners.get(position).title);
                    JiCeUtil.getInstance().clickStatistics(activity, banners.get(position));
                } else {
                    if (!TextUtils.isEmpty(banners.get(position).tinyContent)) {
                        HtmlBean htmlBean = new HtmlBean(banners.get(position).tinyTitle, banners.get(position).tinyContent);
                        IntentNavigator.openHtmlPage(activity, htmlBean);
                    }
                }

            }).setCanLoop(images.size() > 1);
            // The indicator row is found by the banner library's ID and raised 28 dp from the
            // bottom.
            LinearLayout loPageTurningPoint = (LinearLayout) tickBanner.findViewById(com.app.shanghai.library.R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) loPageTurningPoint.getLayoutParams();
            params.bottomMargin = DensityUtil2.dp2px(activity, 28);
            loPageTurningPoint.setLayoutParams(params);
            // Looping and the custom indicator drawables apply only with two or more images; a
            // single image stays still.
            if (images.size() > 1) {
                tickBanner.setPageIndicator(new int[]{com.app.shanghai.library.R.drawable.banner_position, 604111805});
            }
        }
        if (topBanner != null) {
            scrollTextView.setText(topBanner.tinyTitle + "                 ");
            scrollTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(topBanner.clickUrl)) {
                scrollTextView.setOnClickListener(v -> {
                    IntentNavigator.openH5Page(activity, "", topBanner.clickUrl);
                    MobUtil.onQrTopEvent(activity, topBanner.title);
                    JiCeUtil.getInstance().clickStatistics(activity, topBanner);
                });
            }
            // Repositions the new-city tip once the notice line is showing.
            adjustNewCityPosition();
        }
        if (qrBottomBanner != null) {
            // The bottom ad spans the screen width minus 50 dp, with height width / 7.32: 1080 px
            // at density 3 gives 930 × 127 px.
            int width = ScreenUtils.getScreenWidth((Context) activity) - DensityUtil2.dp2px(activity, 50);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivAdvert.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = (int) (width / 7.32);
            ivAdvert.setLayoutParams(layoutParams);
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
        // bgColor carries its colour in tinyTitle. A colour or click URL here replaces the one
        // loadData took from the picture cache, since setOnClickListener keeps only the last
        // listener.
        if (bgColor != null) {
            if (!TextUtils.isEmpty(bgColor.tinyTitle) && bgColor.tinyTitle.startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(bgColor.tinyTitle));
            }
            if (!TextUtils.isEmpty(bgColor.clickUrl)) {
                contentLayout.setOnClickListener(v -> {
                    IntentNavigator.openH5Page(activity, "", bgColor.clickUrl);
                });
            }
        }
    }

    @Override
    public void showCityChange(String cityCode, boolean cityOpen) {
        // Ignored while the page is not visible to the user.
        if (isVisibleToUser) {
            if (switchCityDialog == null) {
                // The listener uses the cityCode and cityOpen passed to OnSureClick, not the
                // values of this call.
                switchCityDialog = new SwitchCityDialog(activity, cityCode, cityOpen, new SwitchCityDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick(String cityCode, boolean cityOpen) {
                        presenter.jumpToCity(cityOpen, activity, cityCode);
                    }
                });
            }
            // If the stored privacy string does not contain the user's mobile number, the dialog
            // is shown only when the registered privacy-confirm listener runs; otherwise it is
            // shown now. In both cases a hidden dialog is shown and then updated, and a showing
            // one is only updated.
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
    public void showPopup(String popup) {
        // Runs after 200 ms. The whole body is wrapped so that any exception is dropped, such as
        // one raised when the fragment is detached or unbound by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    int width = getResources().getDisplayMetrics().widthPixels;
                    int height = (int) (width / 1.87);
                    //修改二维码位置
                    RelativeLayout.LayoutParams imgLayoutParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                    // Moves the QR block to 20 dp above the banner's bottom edge, 20 dp lower than
                    // initViews set it: 577 − 60 = 517 px on a 1080 px, density 3 screen.
                    imgLayoutParams.topMargin = height - DensityUtil2.dp2px(activity, 20);
                    layScan.setLayoutParams(imgLayoutParams);
                    // adjustNewCityPosition posts its own 200 ms delay, so the tip is positioned
                    // after this text is set.
                    adjustNewCityPosition();
                    tvNewCity.setVisibility(View.VISIBLE);
                    tvNewCity.setText(popup);
                } catch (Exception e) {

                }
            }
        }, 200);
    }

    public void adjustNewCityPosition() {
        // Delayed so that a layout pass has run; getTop returns 0 on views not yet laid out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    RelativeLayout.LayoutParams newCityLayoutParams = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
                    // Adds the tops of tvQrCodeTitle, lyChooseTicketType and layScan, each
                    // relative to its own parent, then lifts the tip 45 dp. Tops of 30, 100 and
                    // 457 px at density 3 give 587 − 135 = 452 px.
                    newCityLayoutParams.topMargin = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop() + layScan.getTop()
                            - DensityUtil2.dp2px(activity, 45);
                    // The tip's left edge sits at the horizontal centre of the screen.
                    newCityLayoutParams.leftMargin = dm.widthPixels / 2;
                    tvNewCity.setLayoutParams(newCityLayoutParams);
                } catch (Exception e) {

                }
            }
        }, 200);
    }

    @Override
    public void onError(final String message) {
        // Marks the code as shown so hideLoading works after a failed fetch; showMsg is posted to
        // the UI thread because the caller's thread is not assumed.
        qrCodeShown = true;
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
        // Reloads the merchant list when request 1000 returns while the merchant dialog is open.
        if (requestCode == 1000 && ticketDialog != null && ticketDialog.isShowing()) {
            presenter.loadQrMerchants();
        }
    }

    @Override
    public void onDestroy() {
        // The timers are cancelled before the base teardown so that none of them fire into a
        // destroyed fragment.
        TimeCountHangZhouUtil.cancel();
        super.onDestroy();
    }
}
