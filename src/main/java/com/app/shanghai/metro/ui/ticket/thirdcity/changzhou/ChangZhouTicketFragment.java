/*
 * Runs the Changzhou ticket QR screen. It shows a banner carousel with a QR panel laid over the
 * banner's lower edge, plus a ticker, an ad strip and links to wallet, riding-record, help and
 * merchant pages. Dagger fills the presenter in initBeforeLayout, and createPresenter attaches
 * this fragment as its view. loadData and onVisibilityChanged start the requests, and results come
 * back through the ChangZhouView methods. Each showQrCode restarts a static TimeCountUtil
 * countdown that asks for the next code. The paused flag, set in onHide and cleared in
 * onVisibilityChanged, makes that countdown defer into pendingRefresh instead of requesting.
 * Several callbacks hop to the UI thread or post delayed work, because they move views using
 * measured offsets.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.changzhou;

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

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ChangZhouTicketFragment extends BaseFragment implements ChangZhouContract.ChangZhouView {

    @BindView(604963907)
    ImageView imgScanCode;
    @BindView(604963909)
    ImageView ivAdvert;
    @BindView(604963845)
    View layNotice;
    @BindView(604963843)
    View layScan;
    @BindView(604963906)
    TextView tvQrCodeTip;
    @BindView(604962958)
    RelativeLayout contentLayout;
    @BindView(604963842)
    View layHelp;
    @BindView(604963903)
    View lyChooseTicketType;
    @BindView(604963841)
    View vMore;
    @BindView(604963918)
    LinearLayout layTravelReord;
    @BindView(604963255)
    ScrollTextView scrollTextView;
    @BindView(604963839)
    ConvenientBanner tickBanner;
    @BindView(604963904)
     TextView tvQrCodeTitle;
    @BindView(604963905)
    ImageView ivSj;
    @BindView(604963911)
    TextView tvEnQrCodeTitle;
    @BindView(604963902)
    TextView tvOpenTip;
    @BindView(604963847)
    TextView tvNewCity;
    /**
     * Null until initBeforeLayout runs the component injection; createPresenter and every handler
     * dereference it.
     */
    @Inject
    ChangzhouQrPresenter presenter;

    /**
     * Built on the first showCityChange that runs while visible, then reused; later city values
     * are pushed in through update.
     */
    SwitchCityDialog cityDialog;

    /**
     * Built once on the first merchant result and kept; later results replace its list through
     * setMarchants.
     */
    private MarchantListDialog qrDialog;
    /**
     * True between onHide and the next onVisibilityChanged; while set, the refresh countdown
     * records pendingRefresh instead of requesting a code.
     */
    private boolean paused;
    /**
     * Set by the countdown when a refresh falls due while paused, so onVisibilityChanged requests
     * a code even on a call with isVisibleToUser false.
     */
    private boolean pendingRefresh;
    private List<QrMarchant> qrMarchants;

    @Override
    public int getLayoutId() {
        return 604242168;
    }

    @Override
    public void initBeforeLayout() {
        // Fills the @Inject presenter field through the activity's Dagger component; this has to
        // happen before createPresenter reads that field.
        getComponent(ActivityVisitor.class).visitChangZhouTicket(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaching before returning lets presenter results reach this fragment through the
        // ChangZhouView methods.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle arguments) {

    }

    @Override
    public void initViews(View root) {
        tvEnQrCodeTitle.setVisibility(View.GONE);
        // Sets FLAG_SECURE so screenshots of the QR screen are blocked, and turns the screen-on
        // flag on further down so the code stays scannable.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        vMore.setVisibility(View.GONE);
        for (int id : new int[]{R.id.view_choose_merchant, R.id.tv_my_wallet, R.id.view_travel_record, R.id.view_help_page})
            root.findViewById(id).setVisibility(View.VISIBLE); // the links onClick acts on
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // banner height follows the screen width
        int bannerHeight = (int) (dm.widthPixels / 1.87);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bannerHeight);
        tickBanner.setLayoutParams(params);
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
        // Pulls the scan panel up so it overlaps the bottom 40 dp of the banner, e.g. 577 - 120 =
        // 457 px when 40 dp converts to 120 px.
        rlp.topMargin = bannerHeight - DensityUtil2.dp2px(activity, 40.0F);
        layScan.setLayoutParams(rlp);
        // layNotice gets the same banner-relative top offset as layScan, so both start at the
        // banner's overlap line.
        rlp = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
        rlp.topMargin = bannerHeight - DensityUtil2.dp2px(activity, 40.0F);
        rlp.bottomMargin = -DensityUtil2.dp2px(activity, 3.0F);
        layNotice.setLayoutParams(rlp);

        layScan.setVisibility(View.VISIBLE);
        ivSj.setVisibility(View.VISIBLE);
        layTravelReord.setVisibility(View.GONE);
        tvQrCodeTip.setVisibility(View.VISIBLE);
        tvQrCodeTip.setText(fromHtml(activity.getResources().getString(604570603)));
        tvQrCodeTitle.setText(getString(604570611));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        presenter.initSdk(activity);
    }

    @Override
    public void loadData() {
        // Requires MainActivity.instance to be non-null; the picture cache itself may be null and
        // is then skipped.
        PictureCacheModel pictureCache = MainActivity.instance.getPictureCache();
        if (pictureCache != null) {
            // Only values starting with '#' reach Color.parseColor, which accepts #RRGGBB or
            // #AARRGGBB and throws IllegalArgumentException for other forms.
            if (!TextUtils.isEmpty(pictureCache.getTicketBgColor()) && pictureCache.getTicketBgColor().startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(pictureCache.getTicketBgColor()));
            }
            if (!TextUtils.isEmpty(pictureCache.getTicketBgColorClicl())) {
                // The lambda reads the cache again at click time, so it opens whatever URL the
                // cache holds then.
                contentLayout.setOnClickListener(v -> IntentNavigator.openH5Page(activity, "", pictureCache.getTicketBgColorClicl()));
            }
        }
        // These start the banner, popup and QR loads for the first display; onVisibilityChanged
        // asks for a QR code again on later visibility changes.
        presenter.loadBanners();
        presenter.loadPopup();
        presenter.requestQrCode();
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Posts EnabledEvent(true) on every visibility change, whether the fragment is being shown
        // or hidden.
        EventBus.getDefault().post(new EventModels.EnabledEvent(true));
        tickBanner.startTurning(4500L);
        // Cleared regardless of isVisibleToUser, so after any call here the countdown requests
        // codes directly again.
        paused = false;
        presenter.loadMerchantList();
        // Catches up a refresh missed while paused: if the countdown fired after onHide,
        // pendingRefresh is true and a code is requested even when isVisibleToUser is false.
        if (isVisibleToUser || pendingRefresh) {
            presenter.requestQrCode();
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // The null check covers onHide arriving after unbind has cleared the banner field.
        if (null != tickBanner) {
            tickBanner.stopTurning();
        }
        paused = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the static countdown so it no longer calls the presenter once the view is gone.
        TimeCountUtil.cancel();
    }
    @OnClick({604963907, 604963841, 604963847, 604963721, 604963422, 604963715, 604963595, 604963753, 604963805, 604963190, 604963925})
    void onClick(View view) {
        switch (view.getId()) {
            case 604963847:
                // 604963847 is tvNewCity's id, so tapping the new-city tip hides it.
                view.setVisibility(View.GONE);
                break;
            case 604963907:
                // 604963907 is imgScanCode's id: tapping the QR image requests a fresh code
                // without waiting for the countdown.
                presenter.requestQrCode();
                break;
            case 604963805:
                // Old-wallet users go to the plain wallet page; everyone else goes to the
                // other-city wallet opened for the current QR type.
                if (AppUserInfoUitl.getInstance().isOldWallet()) {
                    IntentNavigator.openMyWallet(activity);
                } else {
                    IntentNavigator.openOtherCityWallet(activity, AppUserInfoUitl.getInstance().getCurrentQrType());
                }
                break;
            case 604963595:
                // The riding record is opened with the CityCodeCz code.
                IntentNavigator.openRidingRecord(activity, CityCode.CityCodeCz.getCityCode() + "");
                break;
            case 604963753:
                IntentNavigator.openH5Page(activity, "", "http://www.ticket-help.example/p/q/j7d4lcsa/pages/home/index.html");
                break;
            case 604963925:
                presenter.loadQrMerchants();
                // Opening the merchant list also dismisses the new-city tip.
                tvNewCity.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void showQrMerchants(List<QrMarchant> merchants) {
        qrMarchants = merchants;
        if (qrDialog == null) {
            qrDialog = new MarchantListDialog(activity, qrMarchants, presenter.getRepository(), this);
        }
        qrDialog.setMarchants(qrMarchants);
        qrDialog.show();
    }

    @Override
    public void showBanners(BannerAd topBanner, BannerAd bottomBanner, BannerAd bgImage, BannerAd bgColor, List<BannerAd> banners, final BannerAd qrBottomBanner) {
        // A null or empty list leaves the carousel unchanged.
        if (banners != null && banners.size() > 0) {
            List<String> imgUrls = new ArrayList<>();
            for (BannerAd ad : banners) {
                imgUrls.add(ad.imageUrl);
            }
            tickBanner.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, imgUrls).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener((position) -> {
                // Click priority: a clickUrl opens an H5 page and is logged by both analytics
                // calls; otherwise tinyContent opens as an HTML page; an ad with neither does
                // nothing.
                if (!TextUtils.isEmpty(banners.get(position).clickUrl)) {
                    IntentNavigator.openH5Page(activity, banners.get(position).title, banners.get(position).clickUrl);
                    MobUtil.onQrTopBannerEvent(activity, banners.get(position).title);
                    JiCeUtil.getInstance().clickStatistics(activity, banners.get(position));
                } else if (!TextUtils.isEmpty(banners.get(position).tinyContent)) {
                    HtmlBean htmlbean = new HtmlBean(banners.get(position).tinyTitle, banners.get(position).tinyContent);
                    IntentNavigator.openHtmlPage(activity, htmlbean);
                }
            }).setCanLoop(imgUrls.size() > 1);
            // Looks up the page-dot row inside the banner widget and raises it 28 dp from the
            // banner's bottom.
            LinearLayout indicator = (LinearLayout) tickBanner.findViewById(R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            rlp.bottomMargin = DensityUtil2.dp2px(activity, 28.0F);
            indicator.setLayoutParams(rlp);
            // Page dots are set only when there are at least two pages.
            if (imgUrls.size() > 1) {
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
            // Re-runs the tvNewCity placement once the ticker is visible.
            adjustNewCityLayout();
        }
        if (qrBottomBanner != null) {
            int width = ScreenUtils.getScreenWidth((Context) activity) - DensityUtil2.dp2px(activity, 50.0F);
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) ivAdvert.getLayoutParams();
            llp.width = width;
            // Width is the screen width less 50 dp, and height keeps a 7.32:1 ratio, e.g. 930 px
            // wide gives (int)(930 / 7.32) = 127 px.
            llp.height = (int) (width / 7.32);
            ivAdvert.setLayoutParams(llp);
            ImageLoader2.load(activity, ivAdvert, qrBottomBanner.imageUrl);
            ivAdvert.setVisibility(View.VISIBLE);
            // Without a clickUrl the ad image is shown but gets no click listener.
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
        // The bgColor ad's colour is read from its tinyTitle field and overrides any colour set in
        // loadData.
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
    public void showCityChange(String cityCode, boolean cityOpen) {
        // Calls made while the fragment is not visible are dropped, not queued.
        if (isVisibleToUser) {
            if (null == cityDialog) {
                cityDialog = new SwitchCityDialog(activity, cityCode, cityOpen, new SwitchCityDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick(String cityCode, boolean cityOpen) {
                        // Confirming passes the chosen city and its open flag to
                        // presenter.jumpToCity along with the activity.
                        presenter.jumpToCity(cityOpen, activity, cityCode);
                    }
                });
            }
            // the dialog waits until the privacy terms are accepted for the current mobile
            if (!AppUserInfoUitl.getInstance().getPrivacy().contains(AppUserInfoUitl.getInstance().getMobile())) {
                // The listener captures this call's cityCode and cityOpen, so the dialog shown
                // after acceptance carries these values.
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
            } else {
                // A hidden dialog is shown and then updated; a dialog already on screen is only
                // updated with the new city.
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
    public void showPopup(final String text) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one; the body runs 200 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int bannerHeight = (int) (dm.widthPixels / 1.87);
                    RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                    // Uses a 20 dp overlap instead of the 40 dp set in initViews, moving the scan
                    // panel 20 dp lower, e.g. 577 - 60 = 517 px when 20 dp is 60 px.
                    rlp.topMargin = bannerHeight - DensityUtil2.dp2px(activity, 20.0F);
                    layScan.setLayoutParams(rlp);
                    adjustNewCityLayout();
                    tvNewCity.setVisibility(View.VISIBLE);
                    tvNewCity.setText(text);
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
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
                    // Sums three getTop values, each relative to its own parent, then lifts the
                    // tip 45 dp. getTop reads 0 before layout, which is why this runs on a delay.
                    rlp.topMargin = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop() + layScan.getTop() - DensityUtil2.dp2px(activity, 45.0F);
                    // The left edge starts at the horizontal centre, e.g. 540 px on a 1080 px wide
                    // screen.
                    rlp.leftMargin = dm.widthPixels / 2;
                    tvNewCity.setLayoutParams(rlp);
                } catch (Exception e) {
                }
            }
        }, 200);
    }

    @Override
    public void onError(String msg) {
        // runOnUiThread lets onError be called from a background thread while showMsg still runs
        // on the UI thread.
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
        // Both branches need request code 1000. The H5 result code triggers a new QR code; any
        // other result reloads merchants, but only while the merchant dialog is open.
        if (requestCode == 1000 && resultCode == H5ActivitiesActivity.resultCode) {
            presenter.requestQrCode();
        } else if (requestCode == 1000 && qrDialog != null && qrDialog.isShowing()) {
            presenter.loadQrMerchants();
        }
    }

    @Override
    public void showQrCode(final Bitmap bitmap, final int second) {
        // A null activity, e.g. after detach, drops the whole update, countdown included.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // imgScanCode is null once the binding is cleared, and the image step is
                    // skipped then.
                    if (imgScanCode != null) {
                        if (bitmap != null) {
                            imgScanCode.setImageBitmap(bitmap);
                        } else {
                            // A null bitmap shows a fallback image resource rather than leaving
                            // the previous code on screen.
                            imgScanCode.setImageResource(604111713);
                        }
                    }
                    // refresh the code after 30 seconds, or on the next show while hidden
                    TimeCountUtil.cancel();
                    // Cancelling first keeps a single countdown: each new code restarts it instead
                    // of adding a second timer.
                    TimeCountUtil.intervalDelay(30, new TimeCountUtil.IRxNext() {
                        @Override
                        public void doNext(long number) {
                            // While paused, no request is made; onVisibilityChanged replays the
                            // refresh through pendingRefresh.
                            if (!paused) {
                                presenter.requestQrCode();
                            } else {
                                pendingRefresh = true;
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void openLink(String url) {
        IntentNavigator.openH5PageChecked(activity, "", url);
    }
}
