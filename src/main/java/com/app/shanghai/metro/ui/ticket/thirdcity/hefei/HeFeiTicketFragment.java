/*
 * Drives a QR ticket screen, acting as the view that TicketQrPresenter calls back into.
 * initBeforeLayout hands the fragment to the activity component, and createPresenter attaches it
 * to ticketPresenter. initViews sizes the banner and stacks the scan and notice panels over its
 * lower edge, and loadData applies cached styling and asks the presenter for banners and a popup.
 * Results come back through the show methods: ads, merchant list, city-switch dialog, new-city tip
 * and the QR bitmap. Becoming visible restarts banner paging and QR refresh, while onHide and
 * onDestroyView stop the refresh.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.hefei;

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
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.widget.SwitchCityDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HeFeiTicketFragment extends BaseFragment implements TicketQrContract.QrCodeView {


    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.layTravelReord)
    LinearLayout layTravelReord;
    @BindView(R.id.tvNoticeHandle)
    TextView tvNoticeHandle;
    @BindView(R.id.tvNoticeTips)
    TextView tvNoticeTips;
    @BindView(R.id.tvNoticeTitle)
    TextView tvNoticeTitle;
    @BindView(R.id.tickBanner)
    ConvenientBanner tickBanner;
    @BindView(R.id.ivAdvert)
    ImageView ivAdvert;
    @BindView(R.id.tvOpenTip)
    TextView tvOpenTip;
    @BindView(R.id.ivSj)
    ImageView ivSj;
    @BindView(R.id.tvQrCodeTip)
    TextView tvQrCodeTip;
    @BindView(R.id.tvQrCodeTitle)
    TextView tvQrCodeTitle;
    @BindView(R.id.tvEnQrCodeTitle)
    TextView tvEnQrCodeTitle;
    @BindView(R.id.vMore)
    View vMore;

    @BindView(R.id.imgScanCode)
    ImageView imgScanCode;

    @BindView(R.id.tvNewCity)
    TextView tvNewCity;

    @BindView(R.id.scrollTextView)
    ScrollTextView scrollTextView;

    @BindView(R.id.layScan)
    View layScan;

    @BindView(R.id.layNotice)
    View layNotice;

    @BindView(R.id.lyChooseTicketType)
    View lyChooseTicketType;

    @BindView(R.id.layHelp)
    View layHelp;

    /**
     * Never assigned in this class, yet createPresenter and every handler dereference it, so it
     * must already be set when createPresenter runs.
     */
    TicketQrPresenter ticketPresenter;
    /**
     * Created on the first visible showCityChange and reused afterwards; later calls only update
     * its city code and open flag.
     */
    SwitchCityDialog switchCityDialog;
    private List<QrMarchant> qrMarchants;
    /**
     * Built once with the first merchant list; later lists are pushed into it with setMarchants.
     */
    private MarchantListDialog qrCodeDialog;


    @Override
    public int getLayoutId() {
        return 604242168;
    }

    @Override
    public void initBeforeLayout() {
        this.getComponent(ActivityVisitor.class).visitHeFeiTicket(this);
    }


    @Override
    public BasePresenter createPresenter() {
        // Attaching before the presenter is returned lets its callbacks reach this view from the
        // first request onward.
        ticketPresenter.attachView(this);
        return ticketPresenter;
    }

    @Override
    public void handleArguments(Bundle bundle) {

    }

    @Override
    public void initViews(View view) {
        tvEnQrCodeTitle.setVisibility(View.GONE);
        // FLAG_SECURE stops screenshots and blanks the window in the recent-apps view; it is set
        // on the whole activity window and never cleared here.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        vMore.setVisibility(View.GONE);
        for (int id : new int[]{R.id.view_choose_merchant, R.id.view_help_page})
            view.findViewById(id).setVisibility(View.VISIBLE); // the links onClick acts on

        int width = getResources().getDisplayMetrics().widthPixels;
        // The banner height follows the width with a 1.87 ratio; for example, a width of 1080 px
        // gives 1080 / 1.87 = 577.5, which the cast truncates to 577.
        int height = (int) (width / 1.87);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);

        tickBanner.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layScanParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
        // The scan panel starts 40 dp above the banner's bottom edge, so it overlaps the banner;
        // at density 3 that is 577 - 120 = 457 px.
        layScanParams.topMargin = height - DensityUtil2.dip2px(activity, 40);
        layScan.setLayoutParams(layScanParams);

        layScan.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams layNoticeParams = (RelativeLayout.LayoutParams) layNotice.getLayoutParams();
        layNoticeParams.topMargin = height - DensityUtil2.dip2px(activity, 40);
        // The negative bottom margin lets the notice panel extend 3 dp past its bottom anchor.
        layNoticeParams.bottomMargin = -DensityUtil2.dip2px(activity, 3);
        layNotice.setLayoutParams(layNoticeParams);

        ivSj.setVisibility(View.VISIBLE);
        tvQrCodeTip.setVisibility(View.VISIBLE);
        layTravelReord.setVisibility(View.GONE);
        tvQrCodeTip.setText(fromHtml(activity.getResources().getString(604570603)));
        tvQrCodeTitle.setText(getString(604570613));
        // Keeping the screen on holds the QR code readable at the gate; like FLAG_SECURE, the flag
        // stays on the activity window.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    public void loadData() {
        // MainActivity.instance must be set before this runs; a null cache simply skips the
        // styling.
        PictureCacheModel model = MainActivity.instance.getPictureCache();
        if (model != null) {
            // Only strings starting with '#' reach Color.parseColor, which still throws
            // IllegalArgumentException on malformed values such as "#12".
            if (!TextUtils.isEmpty(model.getTicketBgColor()) && model.getTicketBgColor().startsWith("#"))
                contentLayout.setBackgroundColor(Color.parseColor(model.getTicketBgColor()));
            // showBanners can later replace both this color and this click listener with
            // backgroundAdvert's, since the last setter wins.
            if (!TextUtils.isEmpty(model.getTicketBgColorClicl()))
                contentLayout.setOnClickListener(v -> IntentNavigator.openH5Page(activity, "", model.getTicketBgColorClicl()));
        }

        ticketPresenter.loadBanners();
        ticketPresenter.loadPopup();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Runs when the page resumes (false) and when it is shown again (true); hiding goes to
        // onHide. Both post enabled=true and restart banner turning and QR refresh.
        EventBus.getDefault().post(new EventModels.EnabledEvent(true));
        // Pages turn every 4500 ms.
        tickBanner.startTurning(4500L);
        ticketPresenter.refreshQrCode();
        // The merchant list is requested again on every visibility change, not just once.
        ticketPresenter.loadMerchantList();
    }

    @Override
    public void onHide() {
        ticketPresenter.stopQrCodeRefresh();
        // The null check keeps this from failing if the view has not been bound.
        if (tickBanner != null)
            tickBanner.stopTurning();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping here as well keeps refresh from running after the views are gone, even when
        // onHide was not called.
        ticketPresenter.stopQrCodeRefresh();
    }

    @OnClick({R.id.view_choose_merchant, R.id.tvNewCity, R.id.imgScanCode, R.id.ivClose, R.id.view_help_page, R.id.tvNoticeHandle})
    void onClick(View v) {
        switch (v.getId()) {

            case R.id.view_choose_merchant:
            case R.id.tvNewCity:
                // The merchant link and the new-city tip both open the merchant list through
                // showQrMerchants, and the tip is hidden after the first tap on either.
                ticketPresenter.loadQrMerchants();
                tvNewCity.setVisibility(View.GONE);
                break;

            case R.id.imgScanCode:
                //刷新
                ticketPresenter.refreshQrCode();
                break;
            case R.id.ivClose:
                // Only the tapped close view is hidden.
                v.setVisibility(View.GONE);
                break;

            case R.id.view_help_page:
                //使用说明
                IntentNavigator.openH5Page(activity, "", "http://www.guide-pages.example/p/q/j7d4lcsa/pages/home/index.html");
                break;
            case R.id.tvNoticeHandle:
                //外部钱包
                IntentNavigator.openOtherCityWallet(activity, CityCode.CityCodeHf.getCityCode() + "");
                break;
        }
    }


    @Override
    public void showQrMerchants(List<QrMarchant> qrMarchants) {
        this.qrMarchants = qrMarchants;
        if (qrCodeDialog == null)
            qrCodeDialog = new MarchantListDialog(activity, this.qrMarchants, ticketPresenter.getRepository(), this);
        qrCodeDialog.setMarchants(this.qrMarchants);
        // Shown on every call, reusing the same dialog instance.
        qrCodeDialog.show();
    }

    @Override
    public void showBanners(final BannerAd scrollAdvert, BannerAd bottomBanner, BannerAd bgImage, final BannerAd backgroundAdvert, List<BannerAd> banners, final BannerAd bottomAdvert) {

        // Null or empty banners leave the banner untouched.
        if (banners != null && banners.size() > 0) {

            List<String> tickBannerList = new ArrayList<>();
            for (BannerAd bannerAd : banners) {
                // Only image URLs go into the pager; the click handler looks each page back up in
                // banners by position, so pager positions must match list indices.
                tickBannerList.add(bannerAd.imageUrl);
            }
            tickBanner.setPages(
                    new CBViewHolderCreator() {
                        @Override
                        public NetworkImageViewHolder createHolder() {
                            return new NetworkImageViewHolder();
                        }
                    }, tickBannerList)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(position -> {
                        // A click URL takes precedence over tinyContent, which opens a local HTML
                        // page built from tinyTitle; a banner with neither does nothing.
                        if (!TextUtils.isEmpty(banners.get(position).clickUrl)) {
                            IntentNavigator.openH5Page(activity, banners.get(position).title, banners.get(position).clickUrl);

                            MobUtil.onQrTopBannerEvent(activity, banners.get(position).title);
                            JiCeUtil.getInstance().clickStatistics(activity, banners.get(position));


                        }else if(!TextUtils.isEmpty(banners.get(position).tinyContent)){
                            HtmlBean htmlBean = new HtmlBean(banners.get(position).tinyTitle,banners.get(position).tinyContent);
                            IntentNavigator.openHtmlPage(activity,htmlBean);
                        }

                    }).setCanLoop(tickBannerList.size() > 1);

            LinearLayout loPageTurningPoint = (LinearLayout) tickBanner.findViewById(com.app.shanghai.library.R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams boVPhoneNumberParams = (RelativeLayout.LayoutParams) loPageTurningPoint.getLayoutParams();
            // Moves the dot indicator 28 dp above the banner's bottom, clear of the overlapping
            // scan panel.
            boVPhoneNumberParams.bottomMargin = DensityUtil2.dip2px(activity, 28);
            loPageTurningPoint.setLayoutParams(boVPhoneNumberParams);

            if (tickBannerList.size() > 1)
                tickBanner.setPageIndicator(new int[]{com.app.shanghai.library.R.drawable.banner_position, 604111805});
        }

        if (scrollAdvert != null) {
            // A run of spaces is appended after the title and trails it as blank space in the
            // scrolling text.
            scrollTextView.setText(scrollAdvert.tinyTitle + "                 ");
            scrollTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(scrollAdvert.clickUrl))
                scrollTextView.setOnClickListener(v -> {
                    IntentNavigator.openH5Page(activity, "", scrollAdvert.clickUrl);
                    MobUtil.onQrTopEvent(activity, scrollAdvert.title);
                    JiCeUtil.getInstance().clickStatistics(activity, scrollAdvert);
                });

            // Repositions the new-city tip once the scroll text is visible; see layoutNewCity for
            // the 200 ms delay.
            layoutNewCity();



        }

        if (bottomAdvert != null) {
            // The ad spans the screen width minus 50 dp, with a 7.32 ratio; at 1080 px and density
            // 3 that gives 930 wide by 127 high.
            int width = ScreenUtils.getScreenWidth((Context) activity) - DensityUtil2.dip2px(activity, 50);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivAdvert.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = (int) (width / 7.32);
            ivAdvert.setLayoutParams(layoutParams);
            ImageLoader2.load(activity, ivAdvert, bottomAdvert.imageUrl);
            ivAdvert.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(bottomAdvert.clickUrl))
                ivAdvert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentNavigator.openH5Page(activity, "", bottomAdvert.clickUrl);
                        // Only the MobUtil event is recorded here, with no JiCeUtil click
                        // statistics as in the banner and scroll-text clicks.
                        MobUtil.onQrBottomEvent(activity, bottomAdvert.title);
                    }
                });
        }

        if (backgroundAdvert != null) {
            // tinyTitle is used as a color string here, with the same '#' check as in loadData.
            if (!TextUtils.isEmpty(backgroundAdvert.tinyTitle) && backgroundAdvert.tinyTitle.startsWith("#"))
                contentLayout.setBackgroundColor(Color.parseColor(backgroundAdvert.tinyTitle));
            if (!TextUtils.isEmpty(backgroundAdvert.clickUrl))
                contentLayout.setOnClickListener(v -> IntentNavigator.openH5Page(activity, "", backgroundAdvert.clickUrl));
        }

    }

    @Override
    public void showCityChange(String cityCode, boolean cityOpen) {
        // Calls made while the fragment is not visible to the user are dropped, not queued.
        if (isVisibleToUser) {
            if (switchCityDialog == null)
                switchCityDialog = new SwitchCityDialog(activity, cityCode, cityOpen, new SwitchCityDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick(String cityCode, boolean cityOpen) {
                        ticketPresenter.jumpToCity(cityOpen, activity, cityCode);
                    }
                });

            // When the stored privacy value does not contain the current mobile number, showing
            // the dialog waits for the privacy-confirmation callback.
            if (!AppUserInfoUitl.getInstance().getPrivacy().contains(AppUserInfoUitl.getInstance().getMobile())) {
                AppUserInfoUitl.getInstance().setOnPrivceSureListener(new AppUserInfoUitl.onPrivceSureListener() {
                    @Override
                    public void onPriviceSure() {
                        // A hidden dialog is shown and then updated; one already showing only gets
                        // the new city code and open flag.
                        if (switchCityDialog != null && !switchCityDialog.isShowing()) {
                            switchCityDialog.show();
                            switchCityDialog.update(cityCode, cityOpen);
                        } else
                            switchCityDialog.update(cityCode, cityOpen);
                    }
                });
            } else {
                if (switchCityDialog != null && !switchCityDialog.isShowing()) {
                    switchCityDialog.show();
                    switchCityDialog.update(cityCode, cityOpen);
                } else
                    switchCityDialog.update(cityCode, cityOpen);
            }
        }
    }

    @Override
    public void showPopup(String tip) {
        // new Handler() posts to the calling thread's looper, so this must be called on a thread
        // that has one, and the work runs 200 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                int width = getResources().getDisplayMetrics().widthPixels;
                int height = (int) (width / 1.87);

                RelativeLayout.LayoutParams layScanParams = (RelativeLayout.LayoutParams) layScan.getLayoutParams();
                // This uses 20 dp instead of initViews' 40 dp, so the scan panel sits lower to
                // make room for the tip; at density 3 that is 577 - 60 = 517 px.
                layScanParams.topMargin = height - DensityUtil2.dip2px(activity, 20);
                layScan.setLayoutParams(layScanParams);

                layoutNewCity();

                tvNewCity.setVisibility(View.VISIBLE);
                tvNewCity.setText(tip);
            }
        }, 200L);
    }

    public void layoutNewCity(){
        // getTop values are read 200 ms after the call, so they reflect whatever layout has
        // finished by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Any exception is swallowed, for example the IllegalStateException getResources
                // throws once the fragment is detached, and the tip then keeps its previous
                // position.
                try{
                    DisplayMetrics dm = getResources().getDisplayMetrics();

                    RelativeLayout.LayoutParams layTipParams = (RelativeLayout.LayoutParams) tvNewCity.getLayoutParams();
                    // The tip is placed 45 dp above the summed tops of the title, ticket-type row
                    // and scan panel; tops of 100, 50 and 457 at density 3 give 607 - 135 = 472
                    // px.
                    layTipParams.topMargin = tvQrCodeTitle.getTop()+lyChooseTicketType.getTop()+layScan.getTop()-DensityUtil2.dip2px(activity, 45);
                    // The tip's left edge sits at the horizontal center of the screen.
                    layTipParams.leftMargin = dm.widthPixels/2;
                    tvNewCity.setLayoutParams(layTipParams);

                }catch (Exception e){

                }

            }
        },200L);
    }

    @Override
    public void onError(String message) {
        // Hopping to the UI thread lets the presenter report errors from any thread; activity must
        // be non-null here.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMsg(message);
            }
        });

    }

    @Override
    public void showQrCode(String content) {
        // Null or empty content is ignored, so the previous code image stays on screen.
        if(!TextUtils.isEmpty(content))
            Observable.just(content)
                    .map(new Function<String, Bitmap>() {
                        @Override
                        public Bitmap apply(String string) throws Exception {
                            if(activity==null){
                                // Throwing routes the stream to onError, which shows the fallback
                                // image.
                                throw new Exception();
                            }
                            // The bitmap is 300 dp square, for example 900 px at density 3.
                            return QrCodeHelper.createQrBitmap(string, DensityUtil2.dip2px(activity, 300), DensityUtil2.dip2px(activity, 300));
                        }
                    }).compose(getTransformer()).subscribe(new Observer<Bitmap>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onNext(Bitmap bitmap) {
                    if (imgScanCode != null) {
                        imgScanCode.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    if (imgScanCode != null) {
                        // Any failure in building the bitmap shows this fixed fallback image
                        // instead of a stale or blank code.
                        imgScanCode.setImageResource(604111713);
                    }
                }

                @Override
                public void onComplete() {

                }
            });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 reloads the merchants only while the merchant dialog is showing; the
        // result code and data are ignored.
        if (requestCode == 1000 && qrCodeDialog != null && qrCodeDialog.isShowing()) {
            ticketPresenter.loadQrMerchants();
        }
    }
}
