/*
 * Shows the name of a station taken from the launching intent, with ads and market items fetched
 * for that station and for the exit number of the last stored travel record. The flow runs from
 * initView, which builds the market adapter, to initData, which reads the station, shortens the
 * exit number and asks the presenter for score tags, station ads, button ads and market items. The
 * presenter's results come back through the show* callbacks. Those callbacks store backAd,
 * completeAd and travelScoreTags, and the toolbar and item click handlers read these fields at
 * click time. The adapter must exist before updateVideoSize runs, because that method refreshes
 * it.
 */
package com.app.shanghai.metro.ui.ticket.outsuccess;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.R;
import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.util.ImageLoader2;
import com.app.shanghai.library.widget.NetworkImageViewHolder;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.database.TravelRecordDao;
import com.app.shanghai.metro.input.TravelScoreReq;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.TMarketModel;
import com.app.shanghai.metro.output.TravelScoreTag;
import com.app.shanghai.metro.ui.ticket.insuccess.InSuccessContract;
import com.app.shanghai.metro.ui.ticket.insuccess.InsuccessPresenter;
import com.app.shanghai.metro.ui.ticket.outsuccess.dialog.TravelScoreDialog;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MediaUtils;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.PageChangeListener;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.VideoJzvdStd;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OutSuccessActivity extends BaseActivity implements InSuccessContract.InSuccessView {
    /**
     * Null until initInjector has run; setPresenter attaches this activity as the presenter's
     * view, and initData then issues every load through it.
     */
    @Inject
    public InsuccessPresenter presenter;
    @Inject
    AppBaseInfoUtil appBaseInfoUtil;
    @BindView(R.id.recy_award)
    RecyclerView recyAward;
    /**
     * Created in initView; updateVideoSize calls notifyDataSetChanged on it, so it must be built
     * before any call to that method.
     */
    private BaseQuickAdapter<TMarketModel, BaseViewHolder> adapter;
    @BindView(R.id.tv_out_name)
    TextView tvOutName;
    private String stationName;
    private String stationId;
    @BindView(R.id.img_info)
    ConvenientBanner imgInfo;
    @BindView(R.id.iv_dot)
    ImageView ivDot;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.tv_home_tick)
    TextView tvHomeTick;
    /**
     * Both stay null until showBanners keeps the first ad of each button type; the toolbar
     * handlers read them when clicked, not when installed.
     */
    private BannerAd backAd;
    private BannerAd completeAd;
    @BindView(R.id.videoJzvdStd)
    VideoJzvdStd videoJzvdStd;
    @BindView(R.id.lay_adv_detail)
    LinearLayout layAdvDetail;
    /**
     * Null until showTravelScores stores the tags; the score dialog receives whatever value is
     * held at the moment of the click.
     */
    private List<TravelScoreTag> travelScoreTags;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation changes the screen width, so the video height and each market item's width
        // are recomputed.
        updateVideoSize();

    }


    /**
     * Sizes the video to full screen width with a 1.77 width-to-height ratio, then rebinds the
     * market items so getSpanWidth uses the new width; for example, a width of 1080 gives a height
     * of (int)(1080 / 1.77) = 610.
     */
    public void updateVideoSize(){
        int screenWidth = ScreenUtils.getScreenWidth(this);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) videoJzvdStd.getLayoutParams();
        linearParams.width = screenWidth;
        linearParams.height = (int) (screenWidth / 1.77);
        videoJzvdStd.setLayoutParams(linearParams);
        adapter.notifyDataSetChanged();


    }




    @Override
    public int getContentLayout() {
        return R.layout.activity_out_success;
    }

    @Override
    public void initInjector() {
        // Fills presenter and appBaseInfoUtil; setPresenter and initData both use them and fail
        // with a null presenter if this has not run.
        getDataServiceComponent().visitOutSuccess(this);
    }

    @Override
    public void setActionBar() {


        setActivityTitle(getString(R.string.out_scan_title));
        // Default back button. It is replaced in showBanners when a back-button ad with a
        // title arrives.
        setActivityLeft(getString(R.string.back), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here finish runs before the ad is opened, while the ad-driven handler in
                // showBanners opens the ad first and then finishes.
                finish();
                handleAdClick(backAd);
                if (backAd != null) {
                    MobUtil.onOutBack(OutSuccessActivity.this, backAd.title);
                    JiCeUtil.getInstance().clickStatistics(OutSuccessActivity.this, backAd);
                }
            }
        });
        // Opens the main screen and then the completion ad, if any; unlike the handler that
        // showBanners installs, this one does not call finish.
        setActivityRight(getString(R.string.go_home), view -> {
            IntentNavigator.openMain(OutSuccessActivity.this);
            handleAdClick(completeAd);
            if (completeAd != null) {
                MobUtil.onOutFinish(OutSuccessActivity.this, completeAd.title);
                JiCeUtil.getInstance().clickStatistics(OutSuccessActivity.this, completeAd);
            }
        });

    }

    /**
     * Picks one target in a fixed order: a "native" click type opens a function by the code in
     * clickUrl, otherwise a non-empty clickUrl opens a web page, otherwise non-empty tinyContent
     * opens an HTML page built from tinyTitle; a null ad, or an ad with neither, opens nothing.
     */
    public void handleAdClick(BannerAd ad) {
        if (ad != null) {
            if (StringUtils.equals(ad.clickType, "native")) {
                IntentNavigator.openFunctionByCode(OutSuccessActivity.this, ad.clickUrl);
            } else if (!TextUtils.isEmpty(ad.clickUrl)) {
                IntentNavigator.openH5Page(OutSuccessActivity.this, "", ad.clickUrl);
            } else if (!TextUtils.isEmpty(ad.tinyContent)) {
                IntentNavigator.openHtmlPage(OutSuccessActivity.this, new HtmlBean(ad.tinyTitle, ad.tinyContent));
            }
        }
    }

    @Override
    public BasePresenter setPresenter() {
        // The view is attached before the presenter is handed back, so callbacks from the
        // presenter reach this activity.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        MobUtil.onOutSuccessPageEvent(this, "出站曝光");
        // The list starts empty; showMarkets replaces it when market items arrive.
        adapter = new BaseQuickAdapter<TMarketModel, BaseViewHolder>(R.layout.item_out_success_award, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, TMarketModel item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, TMarketModel item) {
                ImageView img = helper.getView(R.id.img_pic);
                ImageLoader2.load(OutSuccessActivity.this.getContext(), img, item.imageUrl);
                helper.setText(R.id.tv_title, item.textTitle).setText(R.id.tv_content, item.btnTitle);

                LinearLayout layout = helper.getView(R.id.lay);
                // Each bind sets the item width to the display width divided by the current item
                // count, so the items together fill one screen width.
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(getSpanWidth(getItemCount()), LinearLayout.LayoutParams.WRAP_CONTENT);
                layout.setLayoutParams(linearParams);
            }
        };
        // Must come after the adapter is created above, since updateVideoSize calls
        // notifyDataSetChanged on it.
        updateVideoSize();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TMarketModel model = (TMarketModel) adapter.getData().get(position);
                if (model != null) {
                    MobUtil.onSixAdvert(OutSuccessActivity.this, model.title);
                }
                if (StringUtils.equals(model.btnType, "native")) {
                    // A native item with this code opens the score dialog instead of a function;
                    // the dialog hands the built request back here, and the presenter submits it.
                    if (StringUtils.equals(model.btnUrl, "0022")) {//打分逻辑
                        TravelScoreDialog travelScoreDialog = new TravelScoreDialog(OutSuccessActivity.this, travelScoreTags);
                        travelScoreDialog.setSubmitListener(new TravelScoreDialog.ScoreSubmitListener() {
                            @Override
                            public void onScoreSubmit(TravelScoreReq req) {
                                presenter.submitTravelScore(req);
                            }
                        });
                        travelScoreDialog.show();
                    } else {
                        IntentNavigator.openFunctionByCode(OutSuccessActivity.this, model.btnUrl);
                    }
                } else {
                    // Non-native items with an empty btnUrl do nothing; one exact URL opens the
                    // Alipay mini app, and any other URL opens as a web page.
                    if (!TextUtils.isEmpty(model.btnUrl)) {
                        if (StringUtils.equals(model.btnUrl, "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID")) {
                            IntentNavigator.openAlipayMiniApp(OutSuccessActivity.this);
                        } else {
                            IntentNavigator.openH5Page(OutSuccessActivity.this, "", model.btnUrl);
                        }
                    }

                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal, so the market items form a single row whose widths come from getSpanWidth.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyAward.setLayoutManager(linearLayoutManager);
        recyAward.setAdapter(adapter);
        FloatViewManager.getInstance().attach(this);

    }


    @Override
    public void initData() {
        // The plain string extra is a fallback; a bundle extra, when present, overwrites it below.
        stationName = IntentNavigator.getStringExtra(this);


        Bundle bundle = (Bundle) IntentNavigator.getBundleExtra(this);
        if (null != bundle) {
            stationName = bundle.getString("stName");
            stationId = bundle.getString("stationId");
            // The station id is stored in appBaseInfoUtil, where code outside this class can read
            // it.
            appBaseInfoUtil.setStationId(stationId);
        }
        tvOutName.setText(String.format(getString(R.string.out_name), stationName));

        presenter.loadTravelTags();
        String positionId = TravelRecordDao.getLastExit(this).getOutNumber();
        // 9001 and 9002 map to "CF", any other exit number is cut to its first two characters
        if (!TextUtils.isEmpty(positionId)) {
            if (positionId.equals("9001") || positionId.equals("9002")) {
                positionId = "CF";
            } else if (positionId.length() > 1) {
                positionId = positionId.substring(0, 2);
            }
        }


        // Each request returns through one of the show* callbacks; when no user info is loaded, an
        // empty pay type is sent.
        presenter.loadStationAdver(positionId, "out_station", stationName);
        presenter.loadBannerAds(stationName, positionId,AppUserInfoUitl.getInstance().getUserInfo() != null ? AppUserInfoUitl.getInstance().getUserInfo().metropayType : "");
        presenter.loadAppMarket(stationName, positionId,AppUserInfoUitl.getInstance().getUserInfo() != null ? AppUserInfoUitl.getInstance().getUserInfo().metropayType : "");
        // The home-ticket entry is shown only for the "metropay" pay type with an active family
        // value of exactly 1; otherwise its visibility is left as the layout set it.
        if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay")) {
            if (1 == AppUserInfoUitl.getInstance().getActiveFamily()) {
                tvHomeTick.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onError(String string) {

    }

    @Override
    public void onNetChange() {
        super.onNetChange();
        if (videoJzvdStd != null) {
            videoJzvdStd.checkIs4G(this);
        }
    }

    /**
     * Integer division of the display width; for example, 1080 pixels and 3 items give 360 each,
     * with any remainder dropped.
     */
    public int getSpanWidth(int count) {
        return getWindowManager().getDefaultDisplay().getWidth() / count;
    }

    /**
     * The binding class wires both views to this method through debouncing listeners.
     */
    @OnClick({R.id.tv_home_tick,R.id.tv_activity_entry})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home_tick:
                IntentNavigator.openHomeTicketSwitch(this);
                break;
            case R.id.tv_activity_entry:
                IntentNavigator.openH5Page(OutSuccessActivity.this, null, "http://www.campaign-site.example/pages/home/index.html");
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Auto-scroll every 3000 ms while visible; onPause stops it, so the two calls stay paired.
        imgInfo.startTurning(3000L);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        imgInfo.stopTurning();
        // Paired with MobclickAgent.onResume so the analytics session covers only the time the
        // page is visible.
        MobclickAgent.onPause(this);
        if (videoJzvdStd != null) {
            videoJzvdStd.pause();
        }
        if (videoJzvdStd != null) {
            videoJzvdStd.restVolince();
        }
    }

    @Override
    public void finish() {
        // The activity finishes first, and then the video's progress and player state are reset.
        super.finish();
        if (null!=videoJzvdStd){
            videoJzvdStd.myResetProgressAndTime();
            videoJzvdStd.reset();
        }

    }

    @Override
    public void showRunTimes(List<StationRunTimeModelList> list) {

    }

    @Override
    public void showTravelScores(List<TravelScoreTag> tags) {
        // Stored only; the tags are read when a score item is clicked.
        travelScoreTags = tags;
    }

    @Override
    public void showPopupAds(ArrayList<BannerAd> popupAds) {

    }

    @Override
    public void showBanners(List<BannerAd> buttonModels) {
        // Only ads whose showType is "back_button" or "complete_button" take effect; other types
        // are skipped.
        for (BannerAd model : buttonModels) {
            if (StringUtils.equals(model.showType, "back_button")) {
                // Only the first ad of each type is kept, so later matches reinstall a handler for
                // that same first ad.
                if (backAd == null) {
                    backAd = model;
                }
                // An ad without a title leaves the current button in place, including the default
                // one from setActionBar.
                if (backAd != null && !TextUtils.isEmpty(backAd.title)) {
                    setActivityLeft(backAd.title, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleAdClick(backAd);
                            if (backAd != null) {
                                MobUtil.onOutBack(OutSuccessActivity.this, backAd.title);
                                JiCeUtil.getInstance().clickStatistics(OutSuccessActivity.this, backAd);
                            }
                            // Here the ad is opened and logged before the page finishes, the
                            // reverse of the default back handler.
                            finish();
                        }
                    });

                }
            }
            if (StringUtils.equals(model.showType, "complete_button")) {
                if (completeAd == null) {
                    completeAd = model;
                }
                if (completeAd != null && !TextUtils.isEmpty(completeAd.title)) {
                    setActivityRight(completeAd.title, view -> {
                        handleAdClick(completeAd);
                        if (completeAd != null) {
                            MobUtil.onOutFinish(OutSuccessActivity.this, completeAd.title);
                            JiCeUtil.getInstance().clickStatistics(OutSuccessActivity.this, completeAd);
                        }
                        // The completion handler also finishes this page, whereas the default one
                        // in setActionBar only opens the main screen.
                        finish();
                    });

                }
            }
        }
    }

    @Override
    public void showStationAds(List<BannerAd> banners) {
        // A null or empty list changes nothing, so the banner keeps its layout visibility.
        if (banners != null) {
            if (banners.size() > 0) {
                // The banner height uses the same 1.77 width-to-height ratio as the video, against
                // the full screen width.
                FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenWidth(this) / 1.77));
                imgInfo.setLayoutParams(linearParams);
                imgInfo.setVisibility(View.VISIBLE);
                List<String> urls = new ArrayList<>();
                for (BannerAd banner : banners) {
                    // Only "picture" ads become banner pages; video ads are handled in the loop
                    // below.
                    if (StringUtils.equals(banner.displayType, "picture")) {
                        urls.add(banner.imageUrl);
                    }
                }

                PageChangeListener pageChangeListener = new PageChangeListener(new PageChangeListener.onPageSelectListener() {
                    @Override
                    public void onPageSelectListener(int index) {
                        try {
                            // The reported ad is looked up by the banner's current item, not by
                            // the index passed in; any exception in reporting is caught and
                            // dropped, so a failed report does not stop paging.
                            JiCeUtil.getInstance().exposureStatistics(OutSuccessActivity.this, banners.get(imgInfo.getCurrentItem()));
                            MobUtil.onOutSuccessAdvEvent(OutSuccessActivity.this, banners.get(imgInfo.getCurrentItem()).title);
                            if (banners.get(imgInfo.getCurrentItem()).buryingPointModel != null) {
                                presenter.logEvent(banners.get(imgInfo.getCurrentItem()).buryingPointModel.getImpUrl());
                            }
                        } catch (Exception ex) {


                        }
                    }
                });

                imgInfo.setOnPageChangeListener(pageChangeListener);
                // Looping is enabled only with more than one picture; a single page does not
                // cycle.
                imgInfo.setPages(new CBViewHolderCreator() {

                    @Override
                    public NetworkImageViewHolder createHolder() {
                        return new NetworkImageViewHolder();
                    }

                }, urls).setPageIndicator(new int[]{R.drawable.banner_normal, R.drawable.banner_position})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setOnItemClickListener( index -> {
                            // A click URL takes priority: it logs the click, opens the web page
                            // titled with the ad and records statistics; otherwise non-empty
                            // tinyContent opens an HTML page, logging only the burying-point
                            // click.
                            if (!TextUtils.isEmpty(banners.get(index).clickUrl)) {
                                if (banners.get(index).buryingPointModel != null) {
                                    presenter.logClick(banners.get(index).buryingPointModel.getClickUrl());
                                }
                                IntentNavigator.openH5Page(OutSuccessActivity.this, banners.get(index).title, banners.get(index).clickUrl);
                                MobUtil.onOutSuccessEvent(OutSuccessActivity.this, banners.get(index).title);
                                JiCeUtil.getInstance().clickStatistics(OutSuccessActivity.this, banners.get(index));
                            } else if (!TextUtils.isEmpty(banners.get(index).tinyContent)) {
                                if (banners.get(index).buryingPointModel != null) {
                                    presenter.logClick(banners.get(index).buryingPointModel.getClickUrl());
                                }
                                IntentNavigator.openHtmlPage(OutSuccessActivity.this, new HtmlBean(banners.get(index).tinyTitle, banners.get(index).tinyContent));
                            }
                        }).setCanLoop(urls.size() > 1);


                // every video ad is reported, only the first one is played
                BannerAd videoAd = null;
                for (BannerAd banner : banners) {
                    if (StringUtils.equals(banner.displayType, "video")) {
                        layAdvDetail.setVisibility(View.VISIBLE);
                        MobUtil.onOutSuccessAdvEvent(OutSuccessActivity.this, banner.title);
                        JiCeUtil.getInstance().exposureStatistics(OutSuccessActivity.this, banner);
                        if (banner.buryingPointModel != null) {
                            presenter.logEvent(banner.buryingPointModel.getImpUrl());
                        }
                        if (videoAd == null) {
                            videoAd = banner;
                            // The video ad's imageUrl serves as the video source.
                            videoJzvdStd.setUp(banner.imageUrl, "", 0);
                            // An explicit cover image is loaded with Glide; without one,
                            // MediaUtils supplies the thumbnail from the video URL.
                            if (!TextUtils.isEmpty(videoAd.videoImage)) {
                                Glide.with(OutSuccessActivity.this).load(videoAd.videoImage).into(videoJzvdStd.thumbImageView);
                            } else {
                                MediaUtils.setFirstBitmap(videoAd.imageUrl, videoJzvdStd.thumbImageView);
                            }
                            videoJzvdStd.setVisibility(View.VISIBLE);
                            // With a video present, the picture banner is hidden even if it has
                            // pages.
                            imgInfo.setVisibility(View.GONE);
                            BannerAd finalVideoAd = videoAd;
                            layAdvDetail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // resetSilence runs on every click, even when the ad has no
                                    // click URL and nothing opens.
                                    videoJzvdStd.resetSilence();
                                    if (!TextUtils.isEmpty(finalVideoAd.clickUrl)) {
                                        MobUtil.onOutSuccessEvent(OutSuccessActivity.this, finalVideoAd.title);
                                        JiCeUtil.getInstance().clickStatistics(OutSuccessActivity.this, finalVideoAd);
                                        if (finalVideoAd.buryingPointModel != null) {
                                            presenter.logClick(finalVideoAd.buryingPointModel.getClickUrl());
                                        }
                                        IntentNavigator.openH5Page(OutSuccessActivity.this, "", finalVideoAd.clickUrl);
                                    }
                                }
                            });

                        }
                    }
                }
            }

        }
    }

    @Override
    public void showMarkets(List<TMarketModel> tMarketModels) {
        // A null or empty list leaves the dot, title and list untouched.
        if (tMarketModels != null && tMarketModels.size() > 0) {
            ivDot.setVisibility(View.VISIBLE);
            tvGet.setVisibility(View.VISIBLE);
            recyAward.setVisibility(View.VISIBLE);
            adapter.setNewData(tMarketModels);
        }
    }

    @Override
    public void showCountdown(long time) {

    }
}
