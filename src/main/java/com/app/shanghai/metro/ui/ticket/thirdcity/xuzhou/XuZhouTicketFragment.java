/*
 * Shows a QR ticket for one fixed city code, surrounded by banners and ads, and keeps the code
 * fresh with timers. Each time the fragment becomes visible it asks the injected presenter to
 * verifyOrg. Results come back through the view callbacks: showQrCode, showBanners,
 * showQrMerchants, showCityChange, showPopup and onError. showQrCode schedules two
 * TimeCountHangZhouUtil timers. One calls verifyOrg again at the QR_AR_SEC interval. The other
 * increments the static seconds counter, which onClick compares with refreshSeconds to limit
 * manual refreshes. onHide and onDestroy cancel the timers, and the loading indicator stays until
 * qrShown is set.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.xuzhou;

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
import com.app.shanghai.library.util.DensityUtil;
import com.app.shanghai.library.util.ImageLoader;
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

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class XuZhouTicketFragment extends BaseFragment implements XuZhouTicketContract.QrCodeView {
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
    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;
    @BindView(R.id.tvEnQrCodeTitle)
    TextView tvEnQrCodeTitle;
    @BindView(R.id.scrollTextView)
    ScrollTextView scrollTextView;
    @BindView(R.id.tick_banner)
    ConvenientBanner tickBanner;
    @BindView(R.id.iv_advert)
    ImageView ivAdvert;
    @BindView(R.id.v_more)
    View vMore;
    @BindView(R.id.tv_new_city)
    TextView tvNewCity;
    @BindView(R.id.lay_travel_reord)
    LinearLayout layTravelReord;


    /**
     * Created by the first showQrMerchants call and reused afterwards; onActivityResult checks
     * whether it is still showing.
     */
    private MarchantListDialog ticketDialog;
    @Inject
    XuzhouQrCodePresenter presenter;
    /**
     * Counter value a tap must exceed before a manual refresh, taken from QR_MR_SEC; -1 until the
     * first QR code arrives, so before that any tap refreshes.
     */
    private int refreshSeconds = -1;
    /**
     * Built once in showCityChange with the first city values; later calls only update it.
     */
    SwitchCityDialog switchCityDialog;
    /**
     * Fixed city code passed to every verifyOrg call and to the wallet and riding-record pages.
     */
    private String cityCode = CityCode.CityCodeXzNew.getCityCode();
    private List<QrMarchant> qrMarchants;


    public static XuZhouTicketFragment newInstance() {
        return new XuZhouTicketFragment();
    }

    @Override
    public int getLayoutId() {
        return 604242168;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitXuZhouTicket(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // createPresenter dereferences the injected field, so injection must already have set it
        // by the time this runs.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle bundle) {

    }

    @Override
    public void initViews(View rootView) {
        layTravelReord.setVisibility(View.GONE);
        tvEnQrCodeTitle.setVisibility(View.GONE);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays, so the QR code
        // cannot be captured that way.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        vMore.setVisibility(View.GONE);
        for (int id : new int[]{R.id.iv_help1, R.id.iv_activity1, R.id.iv_activity, R.id.tv_choose_merchant})
            rootView.findViewById(id).setVisibility(View.VISIBLE); // the links onClick acts on
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Banner height uses a 1.87 width-to-height ratio, e.g. a 1080 px wide screen gives
        // (int)(1080 / 1.87) = 577 px.
        int screenHeight = (int) ((double) screenWidth / 1.87);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight);
        tickBanner.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
        // The top margin is the banner height minus 40 dp; showPopup later recomputes it with 20
        // dp instead.
        relativeLayout.topMargin = screenHeight - DensityUtil.dp2px(activity, 40.0F);
        layScan.setLayoutParams(relativeLayout);

        RelativeLayout.LayoutParams noticeParams = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
        noticeParams.topMargin = screenHeight - DensityUtil.dp2px(activity, 40.0F);
        noticeParams.bottomMargin = -DensityUtil.dp2px(activity, 3.0F);
        layNotice.setLayoutParams(noticeParams);

        layScan.setVisibility(View.VISIBLE);
        ivSj.setVisibility(View.VISIBLE);
        tvQrCodeTip.setVisibility(View.VISIBLE);
        tvQrCodeTip.setText(fromHtml(activity.getResources().getString(604570603)));
        tvQrCodeTitle.setText(getString(604570626));
        //常亮
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void loadData() {
        // Reads the cached background settings through the static MainActivity.instance;
        // showBanners may later replace the colour and click handler with its bgColor ad.
        PictureCacheModel pictureCacheModel = MainActivity.instance.getPictureCache();
        if (pictureCacheModel != null) {
            // Only strings starting with '#' reach Color.parseColor, which throws
            // IllegalArgumentException on text it cannot parse; a value such as "red" is skipped
            // here.
            if (!TextUtils.isEmpty(pictureCacheModel.getTicketBgColor())
                    && pictureCacheModel.getTicketBgColor().startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(pictureCacheModel.getTicketBgColor()));
            }
            if (!TextUtils.isEmpty(pictureCacheModel.getTicketBgColorClicl())) {
                contentLayout.setOnClickListener(v -> IntentNavigator.openH5Page(activity, "", pictureCacheModel.getTicketBgColorClicl()));
            }
        }
        presenter.loadBanners();
        presenter.loadPopup();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // 显示二维码
        presenter.loadMerchantList();

        // 通知主界面已启用
        EventBus.getDefault().post(new EventModels.EnabledEvent(true));
        tickBanner.startTurning(4500L);

        //3秒内只刷新一次
        if (!refreshLocked) {
            // A Handler clears the flag 3000 ms later, so visibility changes inside that window
            // still reload merchants and restart the banner but skip verifyOrg.
            refreshLocked = true;
            presenter.verifyOrg(cityCode);
            new Handler().postDelayed(() -> refreshLocked = false, 3000);
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // 停止二维码刷新计时
        TimeCountHangZhouUtil.cancel();
        // unbind sets tickBanner to null, so this guard covers onHide running after the views are
        // released.
        if (tickBanner != null) {
            tickBanner.stopTurning();

        }


    }

    @OnClick({R.id.imgScanCode, R.id.v_more, R.id.tv_new_city, R.id.iv_help, R.id.iv_return, R.id.iv_activity,
            R.id.iv_feature_card, R.id.iv_help1, R.id.iv_activity1, R.id.iv_refresh, R.id.tv_choose_merchant})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_help1:
                IntentNavigator.openOtherCityWallet(activity, cityCode);
                break;
            case R.id.iv_activity1:
                IntentNavigator.openRidingRecord(activity, cityCode);
                break;
            case R.id.imgScanCode:
                // A tap refreshes when no code has arrived yet or the counter has passed
                // QR_MR_SEC; e.g. with QR_MR_SEC = 10, a tap at seconds = 11 refreshes and one at
                // 5 does nothing.
                if (TimeCountHangZhouUtil.seconds > refreshSeconds || refreshSeconds == -1) {
                    presenter.verifyOrg(cityCode);
                    // Restarting the counter at 1 makes the next manual refresh wait for another
                    // QR_MR_SEC ticks.
                    TimeCountHangZhouUtil.seconds = 1;
                }
                break;
            case R.id.tv_choose_merchant:
                // The dialog opens later, when the presenter answers through showQrMerchants.
                presenter.loadQrMerchants();
                tvNewCity.setVisibility(View.GONE);
                break;
            case R.id.tv_new_city:
                v.setVisibility(View.GONE);
                break;
            case R.id.iv_activity:
                IntentNavigator.openH5Page(activity, "", "http://www.anijue.com/p/q/j7d4lcsa/pages/home/index.html");
                break;
            default:
                break;
        }
    }

    /**
     * Set by the first QR code or error; until then hideLoading leaves the indicator up.
     */
    boolean qrShown;

    @Override
    public void showQrMerchants(List<QrMarchant> marchants) {
        qrMarchants = marchants;

        // The dialog is built once; each new list is handed to it through setMarchants before it
        // is shown.
        if (ticketDialog == null) {
            ticketDialog = new MarchantListDialog(activity, qrMarchants, presenter.getRepository(), this);
        }
        ticketDialog.setMarchants(qrMarchants);
        ticketDialog.show();
    }


    /**
     * 更新二维码
     */
    @Override
    public void showQrCode(Bitmap bitmap, String json) {
        // The card config supplies both timings: QR_MR_SEC, the manual-refresh threshold, and
        // QR_AR_SEC, the auto-refresh interval.
        HZQrModel.CardConfigBean cardConfigBean = JsonUtil.jsonToObject(json, HZQrModel.CardConfigBean.class);
        refreshSeconds = cardConfigBean.getQR_MR_SEC();
        qrShown = true;
        imgScanCode.setImageBitmap(bitmap);
        // Cancelling before scheduling makes each new code restart timing instead of adding timers
        // next to the previous ones.
        TimeCountHangZhouUtil.cancel();
        TimeCountHangZhouUtil.intervalDelay(cardConfigBean.getQR_AR_SEC(), new TimeCountHangZhouUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                presenter.verifyOrg(cityCode);
            }
        });

        //刷新计时
        TimeCountHangZhouUtil.intervalDelay(1, new TimeCountHangZhouUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // The static counter is read by onClick, which resets it to 1 after a manual
                // refresh.
                TimeCountHangZhouUtil.seconds++;
            }
        });
    }

    @Override
    public void hideLoading() {
        // Ignores hide requests before the first QR code or error, so the indicator is not
        // dismissed early.
        if (qrShown) {
            super.hideLoading();
        }
    }

    @Override
    public void showBanners(BannerAd topBanner, BannerAd bottomBanner, BannerAd bgImage, BannerAd bgColor, List<BannerAd> banners, BannerAd qrBottomBanner) {

        // A null or empty banner list leaves the carousel as it was.
        if (banners != null && banners.size() > 0) {
            List<String> viewpagerBanner = new ArrayList<>();
            for (BannerAd bannerAd : banners) {
                viewpagerBanner.add(bannerAd.imageUrl);
            }
            // Pages are the image URLs in list order, so a click position indexes straight back
            // into banners.
            tickBanner.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, viewpagerBanner)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(position -> {
                        // clickUrl takes priority and also fires analytics; otherwise a non-empty
                        // tinyContent opens as an HTML page, and a banner with neither does
                        // nothing.
                        if (!TextUtils.isEmpty(banners.get(position).clickUrl)) {
                            IntentNavigator.openH5Page(activity, banners.get(position).title, banners.get(position).clickUrl);
                            MobUtil.onQrTopBannerEvent(activity, banners.get(position).title);
                            JiCeUtil.getInstance().clickStatistics(activity, banners.get(position));
                        } else if (!TextUtils.isEmpty(banners.get(position).tinyContent)) {
                            HtmlBean htmlBean = new HtmlBean(banners.get(position).tinyTitle, banners.get(position).tinyContent);
                            IntentNavigator.openHtmlPage(activity, htmlBean);
                        }
                    })
                    .setCanLoop(viewpagerBanner.size() > 1);
            LinearLayout linearLayout = (LinearLayout) tickBanner.findViewById(R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
            params.bottomMargin = DensityUtil.dp2px(activity, 28.0F);
            linearLayout.setLayoutParams(params);
            //设置两个点图片作为翻页指示器，不设置则没有指示器
            if (viewpagerBanner.size() > 1) {
                // Indicator images are set only for two or more pages, the same condition as
                // setCanLoop, so a single banner neither loops nor shows dots.
                tickBanner.setPageIndicator(new int[]{R.drawable.banner_position, 604111805});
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
            updateNewCityPosition();
        }
        if (qrBottomBanner != null) {
            // Ad width is the screen width minus 50 dp, and height uses a 7.32 ratio; e.g. 1080 px
            // at density 3 gives 930 px wide and (int)(930 / 7.32) = 127 px high.
            int width = ScreenUtils.getScreenWidth((Context) activity) - DensityUtil.dp2px(activity, 50.0F);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivAdvert.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = (int) ((double) width / 7.32d);
            ivAdvert.setLayoutParams(layoutParams);
            ImageLoader.load(activity, ivAdvert, qrBottomBanner.imageUrl);
            ivAdvert.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(qrBottomBanner.clickUrl)) {
                ivAdvert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentNavigator.openH5Page(activity, "", qrBottomBanner.clickUrl);
                        MobUtil.onQrBottomEvent(activity, qrBottomBanner.title);
                    }
                });
            }
        }
        if (bgColor != null) {
            // The bgColor ad carries its colour string in tinyTitle, checked for '#' as in
            // loadData.
            if (!TextUtils.isEmpty(bgColor.tinyTitle)
                    && bgColor.tinyTitle.startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(bgColor.tinyTitle));
            }
            if (!TextUtils.isEmpty(bgColor.clickUrl)) {
                contentLayout.setOnClickListener(v -> IntentNavigator.openH5Page(activity, "", bgColor.clickUrl));
            }
        }
    }

    /**
     * True for 3000 ms after onVisibilityChanged calls verifyOrg.
     */
    boolean refreshLocked = false;

    @Override
    public void showCityChange(String cityCode, boolean cityOpen) {
        // Calls arriving while the fragment is hidden are ignored.
        if (isVisibleToUser) {
            if (switchCityDialog == null) {
                switchCityDialog = new SwitchCityDialog(activity, cityCode, cityOpen, new SwitchCityDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick(String cityCode, boolean cityOpen) {
                        presenter.jumpToCity(cityOpen, activity, cityCode);
                    }
                });
            }
            //地理位置提示
            if (!AppUserInfoUitl.getInstance().getPrivacy().contains(AppUserInfoUitl.getInstance().getMobile())) {
                // If the privacy list does not yet contain the user's mobile number, showing waits
                // for the privacy confirmation listener; otherwise it happens at once.
                AppUserInfoUitl.getInstance().setOnPrivceSureListener(new AppUserInfoUitl.onPrivceSureListener() {
                    @Override
                    public void onPriviceSure() {
                        // A dialog that is not showing gets show then update; one already showing
                        // only receives the new values.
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
    public void showPopup(String message) {
        // Runs 200 ms later; any exception inside, for example from views already unbound, is
        // swallowed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    int screenHeight = (int) ((double) getResources().getDisplayMetrics().widthPixels / 1.87);
                    RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                    // Sets the margin 20 dp above the banner bottom, e.g. 577 px banner at density
                    // 3 gives 577 - 60 = 517 px, then places and shows the bubble.
                    relativeLayout.topMargin = screenHeight - DensityUtil.dp2px(activity, 20.0F);
                    layScan.setLayoutParams(relativeLayout);
                    updateNewCityPosition();
                    tvNewCity.setVisibility(View.VISIBLE);
                    tvNewCity.setText(message);

                } catch (Exception e) {
                }
            }
        }, 200);
    }

    public void updateNewCityPosition() {
        // Delayed 200 ms so the getTop values below are read after the caller's layout changes;
        // exceptions are swallowed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

                    RelativeLayout.LayoutParams tvNewRelativeLayoutParams = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
                    // getTop is measured from each view's own parent, so adding the three tops
                    // stacks their offsets before 45 dp is subtracted.
                    tvNewRelativeLayoutParams.topMargin = tvQrCodeTitle.getTop() +
                            lyChooseTicketType.getTop() + layScan.getTop() - DensityUtil.dp2px(activity, 45.0F);
                    // The bubble's left edge is at half the screen width, e.g. 540 px on a 1080 px
                    // screen.
                    tvNewRelativeLayoutParams.leftMargin = displayMetrics.widthPixels / 2;
                    tvNewCity.setLayoutParams(tvNewRelativeLayoutParams);


                } catch (Exception e) {
                }
            }
        }, 200);
    }


    @Override
    public void onError(String message) {
        // Counts an error as settled so hideLoading can dismiss the indicator even though no code
        // arrived.
        qrShown = true;
        // Posting to the UI thread lets this be called from any thread.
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
        if (requestCode == 1000) {
            //当有显示弹窗并退出修改权限，刷新二维码
            if (ticketDialog != null && ticketDialog.isShowing()) {
                presenter.loadQrMerchants();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy so the timer callbacks, which call the presenter, end
        // with the fragment.
        TimeCountHangZhouUtil.cancel();
        super.onDestroy();
    }


}
