/*
 * Fragment that shows the Nanjing QR ticket with its banners, adverts, city-switch dialog and
 * merchant list. initViews lays out the banner and scan area, blocks screenshots, keeps the screen
 * on and registers a local receiver for the token-invalid broadcast. loadData asks the presenter
 * for the code, banners and popup, which come back through showQrCode, showBanners and showPopup.
 * showQrCode starts two timers. One regenerates the code after validTime, or sets needsRefresh
 * while paused; the other counts up TimeCountHangZhouUtil.seconds, which the tap handler compares
 * with refreshThreshold. onHide and onVisibilityChanged toggle paused and consume needsRefresh and
 * pendingMessage. onDestroy cancels the timers and unregisters the receiver.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.nanjing;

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
import com.app.shanghai.library.R2;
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
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.TimeCountHangZhouUtil;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.widget.SwitchCityDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NanJingTicketFragment extends BaseFragment implements NanJingTicketContract.View2 {
    /**
     * Built on the first showQrMerchants call and reused afterwards; onActivityResult reloads
     * merchants only while it is showing.
     */
    private MarchantListDialog merchantDialog;

    @BindView(R2.id.vMore)
    View vMore;
    @BindView(R2.id.iv_ad)
    ImageView ivAdvert;
    @BindView(R2.id.tickBanner)
    ConvenientBanner tickBanner;
    @BindView(R2.id.imgScanCode)
    ImageView imgScanCode;
    @BindView(R2.id.tvQrCodeTip)
    TextView tvQrCodeTip;
    @BindView(R2.id.tvOpenTip)
    TextView tvOpenTip;
    @BindView(R2.id.ivSj)
    ImageView ivSj;
    @BindView(R2.id.layHelp)
    View layHelp;
    @BindView(R2.id.layNotice)
    View layNotice;
    @BindView(R2.id.layScan)
    View layScan;
    @BindView(R2.id.scrollTextView)
    ScrollTextView scrollTextView;
    @BindView(R2.id.lyChooseTicketType)
    View lyChooseTicketType;
    @BindView(R2.id.tvQrCodeTitle)
    TextView tvQrCodeTitle;
    @BindView(R2.id.tvEnQrCodeTitle)
    TextView tvEnQrCodeTitle;
    @BindView(R2.id.layTravelReord)
    LinearLayout layTravelReord;
    @BindView(R2.id.tvNewCity)
    TextView tvNewCity;
    @BindView(R2.id.contentLayout)
    RelativeLayout contentLayout;

    /**
     * Not assigned in this class; createPresenter dereferences it, so it must already be set when
     * that runs.
     */
    NanJingTicketPresenter presenter;
    SwitchCityDialog cityDialog;
    /**
     * Set when a token-invalid broadcast is handled and cleared 10 seconds later, so repeated
     * broadcasts in that window cause only one reset.
     */
    boolean tokenInvalidHandled;//token登出

    //data
    private List<QrMarchant> qrMarchants;
    /**
     * Stays -1 until showQrCode stores the code's timeOut; the scan-code tap handler compares the
     * elapsed-second counter with it.
     */
    private int refreshThreshold = -1;//单位：s
    /**
     * True from onHide until the next onVisibilityChanged; refresh-timer ticks in that time set
     * needsRefresh instead of regenerating.
     */
    private boolean paused;
    private boolean needsRefresh;
    /**
     * Holds an auth error from showAuthError until the fragment next becomes visible.
     */
    private String pendingMessage;

    @Override
    public int getLayoutId() {
        return 604242168;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitNanJingTicket(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaches this fragment before returning, so the presenter has its view when loadData
        // issues requests.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle arguments) {

    }

    @Override
    public void initViews(View rootView) {
        tvEnQrCodeTitle.setVisibility(View.GONE);
        //禁止截屏
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        vMore.setVisibility(View.GONE);
        for (int id : new int[]{R.id.tv_my_wallet, R.id.view_travel_record, R.id.view_help_page})
            rootView.findViewById(id).setVisibility(View.VISIBLE); // the links onClick acts on

        // -------- 设置轮播区域边距 -----
        int mBannerH = (int) (getResources().getDisplayMetrics().widthPixels / 1.87);//207/388
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, mBannerH);
        tickBanner.setLayoutParams(params);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
        // The scan area starts 40dp above the banner's bottom edge so it overlaps it; with 577px
        // and density 3 the margin is 577 - 120 = 457px.
        layoutParams.topMargin = mBannerH - DensityUtil2.dp2px(activity, 40);
        layScan.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams noticeParams = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
        noticeParams.topMargin = mBannerH - DensityUtil2.dp2px(activity, 40);
        // A negative bottom margin pulls whatever follows the notice 3dp upward.
        noticeParams.bottomMargin = -DensityUtil2.dp2px(activity, 3);
        layNotice.setLayoutParams(noticeParams);

        layTravelReord.setVisibility(View.GONE);
        layScan.setVisibility(View.VISIBLE);
        ivSj.setVisibility(View.VISIBLE);
        tvQrCodeTip.setVisibility(View.VISIBLE);

        tvQrCodeTip.setText(
                fromHtml(activity.getResources().
                        getString(604570603)));

        tvQrCodeTitle.setText(getString(604570618));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registered with LocalBroadcastManager, so only broadcasts sent in this process arrive;
        // onDestroy unregisters it.
        tokenReceiver = new LoginTokenInvalidReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.alipay.android.phone.inside.LOGIN_TOKEN_INVALID");
        LocalBroadcastManager.getInstance(activity).registerReceiver(tokenReceiver, intentFilter);
    }

    @Override
    public void loadData() {
        // Reads a cached background through the static MainActivity.instance; a colour is applied
        // only if it starts with "#", and a non-empty click URL makes the whole content area open
        // that page.
        PictureCacheModel pictureCacheModel = MainActivity.instance.getPictureCache();
        if (pictureCacheModel != null) {
            if (!TextUtils.isEmpty(pictureCacheModel.getTicketBgColor()) && pictureCacheModel.getTicketBgColor().startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(pictureCacheModel.getTicketBgColor()));
            }
            if (!TextUtils.isEmpty(pictureCacheModel.getTicketBgColorClicl())) {
                contentLayout.setOnClickListener(view -> IntentNavigator.openH5Page(activity, "", pictureCacheModel.getTicketBgColorClicl()));
            }
        }
        // Each request answers asynchronously through a view callback: the code through
        // showQrCode, banners through showBanners, the tip through showPopup.
        presenter.generateQrCode();
        presenter.loadBanners();
        presenter.loadPopup();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Every call posts an enabled event, restarts the banner turning every 4500 ms and reloads
        // the merchant list.
        EventBus.getDefault().post(new EventModels.EnabledEvent(true));
        paused = false;
        tickBanner.startTurning(4500);
        presenter.loadMerchantList();

        if (!TextUtils.isEmpty(pendingMessage)) {
            showMsg(pendingMessage);
            // Cleared after showing, so a stored auth message is shown only once.
            pendingMessage = "";
        }

        //发现启用时需要刷新，则刷新二维码
        if (needsRefresh) {
            presenter.generateQrCode();
            needsRefresh = false;
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // While paused, refresh-timer ticks set needsRefresh rather than regenerating the code.
        paused = true;
        if (tickBanner != null) {
            tickBanner.stopTurning();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // TimeCountUtil and the TimeCountHangZhouUtil timers started in showQrCode are
        // cancelled here.
        TimeCountUtil.cancel();
        TimeCountHangZhouUtil.cancel();
        // Pairs with the registration in initViews.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(tokenReceiver);
    }

    @OnClick({R2.id.tv_my_wallet,
            R2.id.imgSacnCode,
            R2.id.tvNewCity,
            R2.id.view_help_page,
            R2.id.ivClose,
            R2.id.view_travel_record})
    void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.view_help_page) {
            IntentNavigator.openH5Page(activity, "", "http://help.example/p/q/j7d4lcsa/pages/home/index.html");
        } else if (viewId == R.id.view_travel_record) {
            // Appending "" turns the numeric Nanjing city code into the string the navigator
            // takes.
            IntentNavigator.openRidingRecord(activity, CityCode.CityCodeNj.getCityCode() + "");
        } else if (viewId == R.id.tv_my_wallet) {
            // Users on the old wallet open the plain wallet; others open the wallet for their
            // current QR type.
            if (AppUserInfoUitl.getInstance().isOldWallet()) {
                IntentNavigator.openMyWallet(activity);
            } else {
                IntentNavigator.openOtherCityWallet(activity, AppUserInfoUitl.getInstance().getCurrentQrType());
            }
        } else if (viewId == R.id.imgSacnCode) {
            // Tapping regenerates only after the code's timeout has passed. With timeOut 30,
            // seconds = 31 regenerates and seconds = 10 does nothing. Before any code arrives the
            // threshold is -1, so any count of 0 or more passes this test.
            if (TimeCountHangZhouUtil.seconds > refreshThreshold) {
                presenter.generateQrCode();
                // Resetting to 1 restarts the elapsed count for the new code.
                TimeCountHangZhouUtil.seconds = 1;
            } else if (refreshThreshold == -1) {
                presenter.generateQrCode();//初始化生成二维码
                TimeCountHangZhouUtil.seconds = 1;
            }
        } else if (viewId == R.id.ivClose) {
            // Hides only the tapped close control.
            v.setVisibility(View.GONE);
        } else if (viewId == R.id.tvNewCity) {
            // The merchant list comes back through showQrMerchants; the new-city tip is hidden at
            // once.
            presenter.loadQrMerchants();
            tvNewCity.setVisibility(View.GONE);
        }
    }

    @Override
    public void showQrMerchants(List<QrMarchant> list) {
        qrMarchants = list;
        // 显示多个码商
        if (merchantDialog == null) {
            // The dialog is built with the first list; later calls only swap in the new list with
            // setMarchants before showing.
            merchantDialog = new MarchantListDialog(activity, qrMarchants, presenter.getRepository(), this);
        }
        merchantDialog.setMarchants(qrMarchants);
        merchantDialog.show();
    }

    @Override
    public void showQrCode(byte[] bytes, int validTime, final int timeOut) {
        // The code's timeout becomes the number of elapsed seconds after which a tap may
        // regenerate it.
        refreshThreshold = timeOut;
        Glide.with(activity)
                .load(bytes)
                .placeholder(604111713)
                .error(604111713)
                .into(imgScanCode);
        // 刷新二维码倒计时
        TimeCountHangZhouUtil.cancel();
        TimeCountHangZhouUtil.intervalDelay(validTime, new TimeCountHangZhouUtil.IRxNext() {
            @Override
            public void doNext(long s) {
                // While hidden, the refresh is deferred through needsRefresh, which
                // onVisibilityChanged consumes.
                if (!paused) {
                    presenter.generateQrCode();
                } else {
                    needsRefresh = true;
                }
            }
        });
        // 超时倒计时
        TimeCountHangZhouUtil.intervalDelay(1, new TimeCountHangZhouUtil.IRxNext() {
            @Override
            public void doNext(long s) {
                // Counts up the shared elapsed-second value that the tap handler checks and
                // resets.
                TimeCountHangZhouUtil.seconds++;
            }
        });
    }

    @Override
    public void showQrImage(byte[] bytes) {
        // Only swaps the image; unlike showQrCode it leaves refreshThreshold and the timers
        // unchanged.
        Glide.with(activity)
                .load(bytes)
                .placeholder(604111713)
                .error(604111713)
                .into(imgScanCode);
    }

    @Override
    public void showBanners(BannerAd topBanner, BannerAd bottomBanner, BannerAd bgImage, BannerAd bgColor, List<BannerAd> banners, BannerAd advertAd) {
        // banner轮播
        if (banners != null && banners.size() > 0) {
            // Page images come from each ad's imageUrl, in list order.
            final List<String> imgList = new ArrayList<>();
            for (BannerAd item : banners) {
                imgList.add(item.imageUrl);
            }
            tickBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, imgList)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(pos -> {
                        // A click URL wins over tinyContent; an ad with neither does nothing when
                        // tapped.
                        if (!TextUtils.isEmpty(banners.get(pos).clickUrl)) {
                            IntentNavigator.openH5Page(activity, banners.get(pos).title, banners.get(pos).clickUrl);
                            MobUtil.onQrTopBannerEvent(activity, banners.get(pos).title);
                            JiCeUtil.getInstance().clickStatistics(activity, banners.get(pos));
                        } else if (!TextUtils.isEmpty(banners.get(pos).tinyContent)) {
                            HtmlBean htmlBean = new HtmlBean(banners.get(pos).tinyTitle, banners.get(pos).tinyContent);
                            IntentNavigator.openHtmlPage(activity, htmlBean);
                        }
                    }).setCanLoop(imgList.size() > 1);
            // pagepointfix
            LinearLayout pointLayout = (LinearLayout) tickBanner.findViewById(R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pointLayout.getLayoutParams();
            // Raises the page indicator 28dp above the banner's bottom edge.
            lp.bottomMargin = DensityUtil2.dp2px(activity, 28);
            pointLayout.setLayoutParams(lp);
            //设置指示器是否可见
            if (imgList.size() > 1) {
                tickBanner.setPageIndicator(new int[]{R.drawable.banner_position,
                        604111805});
            }
        }
        // 上
        if (topBanner != null) {
            // The trailing spaces pad the scrolling text after the title.
            scrollTextView.setText(topBanner.tinyTitle + "                 ");
            scrollTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(topBanner.clickUrl)) {
                scrollTextView.setOnClickListener(v -> {
                    IntentNavigator.openH5Page(activity, "", topBanner.clickUrl);
                    MobUtil.onQrTopEvent(activity, topBanner.title);
                    JiCeUtil.getInstance().clickStatistics(activity, topBanner);
                });
            }
            // Repositions the new-city tip once the top bar takes up space.
            adjustNewCityPosition();
        }

        // 下
        if (advertAd != null) {
            // The advert fills the screen width minus 50dp at a width:height ratio of 7.32; on a
            // 1080px screen at density 3, 1080 - 150 = 930px wide and 930 / 7.32 = 127px tall.
            int windowWidth = ScreenUtils.getScreenWidth((Context) activity) - DensityUtil2.dp2px(activity, 50);
            LinearLayout.LayoutParams viewParams = (LinearLayout.LayoutParams) ivAdvert.getLayoutParams();
            viewParams.width = windowWidth;
            viewParams.height = (int) (windowWidth / 7.32);

            ivAdvert.setLayoutParams(viewParams);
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

        // bg color
        if (bgColor != null) {
            // Uses tinyTitle as the colour with the same "#" rule as loadData; whichever of the
            // two runs last sets the background and click target.
            if (!TextUtils.isEmpty(bgColor.tinyTitle) && bgColor.tinyTitle.startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(bgColor.tinyTitle));
            }
            if (!TextUtils.isEmpty(bgColor.clickUrl)) {
                contentLayout.setOnClickListener(view -> IntentNavigator.openH5Page(activity, "", bgColor.clickUrl));
            }
        }
    }

    @Override
    public void showAuthError(String errMsg) {
        // Not shown now; onVisibilityChanged shows it the next time the fragment becomes visible.
        pendingMessage = errMsg;
    }

    @Override
    public void showCityChange(final String cityCode, final boolean cityOpen) {
        // Requests that arrive while the fragment is not visible are dropped, not queued.
        if (!isVisibleToUser) {
            return;
        }
        if (cityDialog == null) {
            // Built once with the first city values; later calls pass new ones in through update,
            // and the confirm click uses the values the dialog reports.
            cityDialog = new SwitchCityDialog(activity, cityCode, cityOpen, new SwitchCityDialog.OnSelectListener() {
                @Override
                public void OnSureClick(String cityCode, boolean cityOpen) {
                    presenter.jumpToCity(cityOpen, activity, cityCode);
                }
            });
        }

        String userPh = AppUserInfoUitl.getInstance().getPrivacy();
        // If the string from getPrivacy does not contain the user's mobile number, the dialog
        // waits for the privacy-confirm callback and this call returns without showing anything.
        if (!userPh.contains(AppUserInfoUitl.getInstance().getMobile())) {
            AppUserInfoUitl.getInstance().setOnPrivceSureListener(new AppUserInfoUitl.onPrivceSureListener() {
                @Override
                public void onPriviceSure() {
                    if (cityDialog != null && !cityDialog.isShowing()) {
                        /****************防止弹窗弹两次***********************/
                        cityDialog.show();
                        cityDialog.update(cityCode, cityOpen);
                    } else {
                        cityDialog.update(cityCode, cityOpen);
                    }
                }
            });
            return;
        }
        //切换城市专享

        if (cityDialog != null && !cityDialog.isShowing()) {
            /****************防止弹窗弹两次***********************/
            cityDialog.show();
            cityDialog.update(cityCode, cityOpen);
        } else {
            cityDialog.update(cityCode, cityOpen);
        }
    }

    @Override
    public void showPopup(String message) {
        // After 200 ms the scan area is set to overlap the banner by 20dp instead of 40dp, moving
        // it 20dp down, and the tip text is shown. Any exception, such as from getResources on a
        // detached fragment, is dropped and the tip simply does not appear.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    int mBannerH = (int) (getResources().getDisplayMetrics().widthPixels / 1.87);//207/388

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                    layoutParams.topMargin = mBannerH - DensityUtil2.dp2px(activity, 20);
                    layScan.setLayoutParams(layoutParams);

                    adjustNewCityPosition();

                    tvNewCity.setVisibility(View.VISIBLE);
                    tvNewCity.setText(message);
                } catch (Exception e) {
                }
            }
        }, 200);
    }

    /**
     * Moves the tip after 200 ms so the views have been laid out. The top is the sum of three
     * views' tops minus 45dp, and the left margin is half the screen width, so the tip starts at
     * the screen's centre line.
     */
    public void adjustNewCityPosition() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics dm = getResources().getDisplayMetrics();

                    RelativeLayout.LayoutParams newCityParams =
                            (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
                    newCityParams.topMargin = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop()
                            + layScan.getTop() - DensityUtil2.dp2px(activity, 45);

                    newCityParams.leftMargin = dm.widthPixels / 2;
                    tvNewCity.setLayoutParams(newCityParams);
                } catch (Exception e) {
                }
            }
        }, 200);
    }

    // Error
    @Override
    public void onError(final String message) {
        // Runs showMsg on the UI thread, so this callback can be made from any thread.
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
        // Reloads the merchant list only for request code 1000, and only while the merchant dialog
        // is open.
        if (requestCode == 1000) {
            if (merchantDialog != null && merchantDialog.isShowing()) {
                presenter.loadQrMerchants();
            }
        }
    }

    // token invalid
    LoginTokenInvalidReceiver tokenReceiver;

    class LoginTokenInvalidReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the first broadcast in each 10-second window resets auth; the delayed runnable
            // re-arms the guard.
            if (!tokenInvalidHandled) {
                tokenInvalidHandled = true;
                presenter.resetAuthAndRefresh();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tokenInvalidHandled = false;
                    }
                }, 10000);
            }
        }
    }
}
