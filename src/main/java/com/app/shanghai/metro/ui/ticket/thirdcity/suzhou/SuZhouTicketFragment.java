/*
 * Shows the Suzhou QR ticket screen and renders whatever its presenter returns. initViews sizes
 * the top banner from the screen width and places the scan and notice panels so they overlap its
 * lower edge. It also sets the secure and keep-screen-on window flags and initialises the
 * presenter's SDK. loadData then asks the presenter for banners, a popup and a QR code, which come
 * back through showBanners, showPopup and showQrCode. Each QR code that arrives restarts a
 * TimeCountUtil interval whose ticks request a fresh code, or, while onHide has set paused, set
 * needRefreshOnResume so that onVisibilityChanged requests one instead. Taps on the ids listed in
 * @OnClick go through onClick's switch.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.suzhou;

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

public class SuZhouTicketFragment extends BaseFragment implements SuZhouTicketView.QrCodeListener {

    /**
     * Assigned by SuZhouTicketFragment_MembersInjector.injectMembers; createPresenter dereferences
     * it, so injection has to happen before that call.
     */
    @Inject
    SuZhouQrCodePresenter presenter;


    /**
     * Shows the current QR bitmap; tapping it asks the presenter for a new code at once.
     */
    @BindView(604963907)
    ImageView imgScanCode;

    @BindView(604963843)
    View layScan;

    @BindView(604963842)
    View layHelp;

    @BindView(604963845)
    View layNotice;


    @BindView(604963904)
    TextView tvQrCodeTitle;

    @BindView(604963902)
    TextView tvOpenTip;

    @BindView(604963903)
    View lyChooseTicketType;

    @BindView(604963905)
    ImageView ivSj;

    @BindView(604963906)
    TextView tvQrCodeTip;

    @BindView(604962958)
    RelativeLayout contentLayout;

    @BindView(604963911)
    TextView tvEnQrCodeTitle;

    @BindView(604963918)
    LinearLayout layTravelReord;

    @BindView(604963255)
    ScrollTextView scrollTextView;

    @BindView(604963839)
    ConvenientBanner tickBanner;


    @BindView(604963909)
    ImageView ivAdvert;

    @BindView(604963841)
    View vMore;

    @BindView(604963847)
    TextView tvNewCity;


    /**
     * Last list passed to showQrMerchants, handed on to the merchant dialog.
     */
    private List<QrMarchant> qrMarchants;
    /**
     * Built on the first showQrMerchants and reused; while it is showing, a result for request
     * 1000 reloads the merchant list.
     */
    private MarchantListDialog qrMarchantDialog;
    /**
     * True from onHide until the next onVisibilityChanged; the QR refresh tick checks it so it
     * does not request codes while hidden.
     */
    private boolean paused;
    /**
     * Set by a refresh tick that fell while paused, so that onVisibilityChanged requests a code
     * even when isVisible is false.
     */
    private boolean needRefreshOnResume;
    /**
     * Created on the first visible showCityChange and reused afterwards; later calls only update
     * its city code and open flag.
     */
    SwitchCityDialog switchCityDialog;

    @Override
    public int getLayoutId() {
        return 604242168;
    }

    @Override
    public void initBeforeLayout() {
        // Hands this fragment to the activity's ActivityVisitor component, which is how the
        // @Inject presenter field gets its value.
        getComponent(ActivityVisitor.class).visitSuZhouTicket(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaching this fragment as the view is what routes showQrCode, showBanners and the other
        // callbacks back here.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle arguments) {

    }

    @Override
    public void initViews(View view) {
        tvEnQrCodeTitle.setVisibility(View.GONE);

        //禁止截屏
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        vMore.setVisibility(View.GONE);
        // The result of findViewById is used without a check, so each of these four ids must exist
        // in the inflated layout.
        for (int id : new int[]{R.id.view_choose_merchant, R.id.tv_my_wallet, R.id.view_travel_record, R.id.view_help_page})
            view.findViewById(id).setVisibility(View.VISIBLE); // the links onClick acts on
        // Banner height is the screen width divided by 1.87 and truncated, e.g. 1080 px wide gives
        // 577 px; the panel margins below repeat this formula so they stay aligned with the
        // banner.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) (getResources().getDisplayMetrics().widthPixels / 1.87));
        tickBanner.setLayoutParams(params);
        RelativeLayout.LayoutParams layScanParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
        // Starting 40 dp above the banner's bottom makes the scan panel overlap it, e.g. 577 px
        // minus the pixel value of 40 dp; showPopup later shifts this to 20 dp.
        layScanParams.topMargin = (int) (getResources().getDisplayMetrics().widthPixels / 1.87) - DensityUtil2.dp2px(activity, 40);
        RelativeLayout.LayoutParams layNoticeParams = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
        layNoticeParams.topMargin = (int) (getResources().getDisplayMetrics().widthPixels / 1.87) - DensityUtil2.dp2px(activity, 40);
        layNoticeParams.bottomMargin = -DensityUtil2.dp2px(activity, 3);
        layNotice.setLayoutParams(layNoticeParams);
        layScan.setLayoutParams(layScanParams);
        layScan.setVisibility(View.VISIBLE);
        ivSj.setVisibility(View.VISIBLE);
        layTravelReord.setVisibility(View.GONE);
        tvQrCodeTip.setVisibility(View.VISIBLE);
        tvQrCodeTip.setText(fromHtml(activity.getResources().getString(604570603)));
        tvQrCodeTitle.setText(getString(604570621));

        // 主屏保持常亮
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        presenter.initSdk(activity);

    }


    @Override
    public void loadData() {
        // MainActivity.instance is read statically; a null picture cache leaves the default
        // background and no click handler.
        PictureCacheModel model = MainActivity.instance.getPictureCache();
        if (model != null) {
            // Color.parseColor throws on text it cannot parse, so only a non-empty value starting
            // with '#', such as "#1E90FF", is applied, and a colour name is skipped.
            if (!TextUtils.isEmpty(model.getTicketBgColor()) && model.getTicketBgColor().startsWith("#")) {
                contentLayout.setBackgroundColor(Color.parseColor(model.getTicketBgColor()));
            }
            // The H5 link is attached only when set; showBanners may later replace both this
            // colour and this listener on the same layout through its bgColor ad.
            if (!TextUtils.isEmpty(model.getTicketBgColorClicl())) {
                contentLayout.setOnClickListener(v ->
                        IntentNavigator.openH5Page(activity, "", model.getTicketBgColorClicl()));
            }
        }
        // Results come back through showBanners, showPopup and showQrCode rather than as return
        // values.
        presenter.loadBanners();
        presenter.loadPopup();
        presenter.consultQrCode();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Runs on every visibility change in either direction: it posts EnabledEvent(true),
        // restarts the banner's auto-turn at 4500 ms, clears paused and reloads the merchant list.
        EventBus.getDefault().post(new EventModels.EnabledEvent(true));

        tickBanner.startTurning(4500);
        paused = false;
        presenter.loadMerchantList();

        // A QR code is requested when the fragment becomes visible, or when a refresh tick was
        // skipped while paused.
        if (isVisible || needRefreshOnResume) {
            presenter.consultQrCode();
        }
    }


    @Override
    public void onHide() {
        // Stopping the banner and setting paused makes the next refresh tick flag
        // needRefreshOnResume instead of requesting a code.
        super.onHide();
        if (tickBanner != null) {
            tickBanner.stopTurning();
        }

        paused = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the refresh interval started by showQrCode so its ticks stop reaching the
        // presenter after the views go away.
        TimeCountUtil.cancel();
    }

    /**
     * Ids listed here without a matching case below leave the switch with no action.
     */
    @OnClick({604963907, 604963841, 604963847, 604963721, 604963422, 604963715, 604963595, 604963753, 604963805, 604963190, 604963925})
    void onClick(View view) {
        switch (view.getId()) {
            case 604963907:
                //刷新二维码
                presenter.consultQrCode();
                break;
            // Tapping the new-city tip only hides it.
            case 604963847:
                view.setVisibility(View.GONE);
                break;
            case 604963925:
                //加载二维码商户列表
                presenter.loadQrMerchants();
                // The list comes back through showQrMerchants; the new-city tip is hidden once the
                // merchant link has been used.
                tvNewCity.setVisibility(View.GONE);
                break;
            case 604963595:
                // Riding records are opened with the CityCodeSz city code.
                IntentNavigator.openRidingRecord(activity, CityCode.CityCodeSz.getCityCode() + "");
                break;
            case 604963805:
                // Users flagged as on the old wallet open the plain wallet page; everyone else
                // opens the other-city wallet for their current QR type.
                if(AppUserInfoUitl.getInstance().isOldWallet()){
                    IntentNavigator.openMyWallet(activity);
                }else{
                    IntentNavigator.openOtherCityWallet(activity, AppUserInfoUitl.getInstance().getCurrentQrType());
                }

                break;
            case 604963753:
                // Opens the fixed help page in the in-app H5 view with an empty title.
                IntentNavigator.openH5Page(activity, "", "http://www.help-pages.example/p/q/j7d4lcsa/pages/home/index.html");

                break;
        }
    }

    @Override
    public void showQrMerchants(List<QrMarchant> qrMarchants) {
        // The dialog is built once, with the presenter's repository and this fragment as its
        // listener; later calls only swap in the new list before showing it again.
        this.qrMarchants = qrMarchants;
        if (qrMarchantDialog == null) {
            qrMarchantDialog = new MarchantListDialog(activity, this.qrMarchants, presenter.getRepository(), this);
        }
        qrMarchantDialog.setMarchants(this.qrMarchants);
        qrMarchantDialog.show();
    }

    @Override
    public void showBanners(BannerAd ad, BannerAd bottomBanner,BannerAd bgImage, BannerAd bgColor, List<BannerAd> ads, BannerAd advert) {
        // The banner carousel is left unchanged when ads is null or empty.
        if (ads != null && ads.size() > 0) {
            // URLs are collected in ads order, so the page position given to the click listener
            // indexes the matching ad.
            List<String> imageUrls = new ArrayList<>();
            for (BannerAd banner : ads) {
                imageUrls.add(banner.imageUrl);
            }

            tickBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return createViewHolder();
                }

                public NetworkImageViewHolder createViewHolder() {
                    return new NetworkImageViewHolder();
                }
            }, imageUrls).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(position -> {
                        // A clickUrl wins and is tracked by both analytics helpers; otherwise a
                        // non-empty tinyContent opens as a local HTML page titled tinyTitle; with
                        // neither, the tap does nothing.
                        if (!TextUtils.isEmpty(ads.get(position).clickUrl)) {
                            IntentNavigator.openH5Page(activity, ads.get(position).title, ads.get(position).clickUrl);
                            MobUtil.onQrTopBannerEvent(activity, ads.get(position).title);
                            JiCeUtil.getInstance().clickStatistics(activity, ads.get(position));
                        } else if (!TextUtils.isEmpty(ads.get(position).tinyContent)) {
                            HtmlBean html = new HtmlBean(ads.get(position).tinyTitle, ads.get(position).tinyContent);
                            IntentNavigator.openHtmlPage(activity, html);
                        }
                    }).setCanLoop(imageUrls.size() > 1);

            // The carousel's indicator row, looked up by the library's loPageTurningPoint id, is
            // raised 28 dp from the bottom.
            LinearLayout pointLayout = (LinearLayout) tickBanner.findViewById(R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams pointLayoutParam = (RelativeLayout.LayoutParams) pointLayout.getLayoutParams();
            pointLayoutParam.bottomMargin = DensityUtil2.dp2px(activity, 28);
            pointLayout.setLayoutParams(pointLayoutParam);

            if (imageUrls.size() > 1) {
                // Indicator drawables are set only for two or more pages.
                tickBanner.setPageIndicator(new int[]{R.drawable.banner_position, 604111805});
            }
        }
        if (ad != null) {
            // The notice ad shows tinyTitle followed by spaces in the scrolling text;
            // adjustNewCityPosition then re-places the new-city tip 200 ms later.
            scrollTextView.setText(ad.tinyTitle + "                 ");
            scrollTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(ad.clickUrl)) {
                scrollTextView.setOnClickListener(v -> {
                    IntentNavigator.openH5Page(activity, "", ad.clickUrl);
                    MobUtil.onQrTopEvent(activity, ad.title);
                    JiCeUtil.getInstance().clickStatistics(activity, ad);
                });
            }
            adjustNewCityPosition();
        }
        if (advert != null) {
            // The bottom advert spans the screen width minus 50 dp at a 7.32:1 ratio, e.g. 930 px
            // wide gives 127 px high.
            int width = ScreenUtils.getScreenWidth((Context) activity) - DensityUtil2.dp2px(activity, 50);
            LinearLayout.LayoutParams ivAdvertParam = (LinearLayout.LayoutParams) ivAdvert.getLayoutParams();
            ivAdvertParam.width = width;
            ivAdvertParam.height = (int) (width / 7.32);
            ivAdvert.setLayoutParams(ivAdvertParam);
            ImageLoader2.load(activity, ivAdvert, advert.imageUrl);
            ivAdvert.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(advert.clickUrl)) {
                ivAdvert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentNavigator.openH5Page(activity, "", advert.clickUrl);
                        MobUtil.onQrBottomEvent(activity, advert.title);
                    }
                });
            }
        }
        if (bgColor != null) {
            // The bgColor ad carries its colour in tinyTitle, checked the same way as in loadData;
            // when set, it overrides the picture-cache colour and click link.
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
        // Does nothing unless the fragment is visible to the user.
        if (isVisibleToUser) {

            // The dialog keeps the cityCode and cityOpen of its first creation; later calls pass
            // fresh values through update, and confirming calls presenter.jumpToCity with the
            // values the dialog reports.
            if (switchCityDialog == null) {
                switchCityDialog = new SwitchCityDialog(activity, cityCode, cityOpen, new SwitchCityDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick(final String cityCode, final boolean cityOpen) {
                        presenter.jumpToCity(cityOpen, activity, cityCode);
                    }
                });

            }

            // If the current mobile is not contained in getPrivacy(), showing the dialog waits for
            // the privacy-confirmation listener; otherwise it is shown now. In both paths update
            // runs after show, so the dialog carries this call's city.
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
    public void showPopup(final String popup) {
        // Runs 200 ms later on a Handler of the calling thread: the scan panel drops to the banner
        // height minus 20 dp, 20 dp lower than in initViews, and the new-city tip is positioned
        // and shown with the popup text.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any exception is swallowed, e.g. a NullPointerException when unbind has cleared
                // layScan before the delay ends.
                try {
                    RelativeLayout.LayoutParams layScanParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                    layScanParams.topMargin = (int) (getResources().getDisplayMetrics().widthPixels / 1.87) - DensityUtil2.dp2px(activity, 20);
                    layScan.setLayoutParams(layScanParams);
                    adjustNewCityPosition();
                    tvNewCity.setVisibility(View.VISIBLE);
                    tvNewCity.setText(popup);
                } catch (Exception ex) {
                }
            }
        }, 200);
    }

    /**
     * Places the new-city tip 200 ms later: its top is the sum of the tops of tvQrCodeTitle,
     * lyChooseTicketType and layScan minus 45 dp, and its left is half the screen width. With tops
     * of 30, 12 and 457 and 45 dp as 135 px, the top margin is 364.
     */
    public void adjustNewCityPosition() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    RelativeLayout.LayoutParams tvNewCityParams = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
                    tvNewCityParams.topMargin = tvQrCodeTitle.getTop() + lyChooseTicketType.getTop() + layScan.getTop() - DensityUtil2.dp2px(activity, 45);
                    tvNewCityParams.leftMargin = displayMetrics.widthPixels / 2;
                    tvNewCity.setLayoutParams(tvNewCityParams);
                } catch (Exception ex) {
                }
            }
        }, 200);
    }


    @Override
    public void onError(final String msg) {
        // showMsg is posted to the UI thread, so this callback can be invoked from any thread.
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
        // Request 1000 coming back with H5ActivitiesActivity.resultCode refreshes the QR code; any
        // other result for 1000 reloads merchants, but only while the merchant dialog is showing.
        if (requestCode == 1000 && resultCode == H5ActivitiesActivity.resultCode) {
            presenter.consultQrCode();
        } else if (requestCode == 1000 && qrMarchantDialog != null && qrMarchantDialog.isShowing()) {

            presenter.loadQrMerchants();
        }
    }

    @Override
    public void showQrCode(Bitmap codeBmp, int ttl) {
        // With no activity attached there is nothing to draw on, so the code is dropped and no
        // refresh interval starts.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //页面不存在
                if (imgScanCode != null) {
                    imgScanCode.setImageBitmap(codeBmp);
                }
                // Cancelling before starting keeps a single refresh interval, and each new code
                // restarts its countdown with 30 passed as the interval.
                TimeCountUtil.cancel();
                TimeCountUtil.intervalDelay(30, new TimeCountUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        // A tick while visible requests a new code, whose arrival here restarts
                        // the interval; while paused it only sets needRefreshOnResume.
                        if (!paused) {
                            presenter.consultQrCode();
                        } else {
                            needRefreshOnResume = true;
                        }
                    }
                });
            }
        });
    }

    @Override
    public void openUrl(String url) {
        // Presenter-supplied URLs go through the checked H5 opener rather than the openH5Page used
        // elsewhere in this fragment.
        IntentNavigator.openH5PageChecked(activity, "", url);
    }
}
