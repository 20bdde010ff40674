/*
 * Displays the station name, advertising as a picture banner or a video, and a pager of arrival
 * times. initData reads the station from the launching intent and asks the injected presenter for
 * ads and run times. The InSuccessView callbacks showStationAds, showRunTimes and showCountdown
 * then fill the views that ButterKnife bound. When no run times exist, showRunTimes asks the
 * presenter for the station's line data instead. Lifecycle methods start and stop banner paging
 * and analytics, pause the video and detach the presenter on destroy.
 */
package com.app.shanghai.metro.ui.ticket.insuccess;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.widget.NetworkImageViewHolder;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.database.TravelRecordDao;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.StationRunTime;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.StationSimpleResponse;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.output.TMarketModel;
import com.app.shanghai.metro.output.TravelScoreTag;
import com.app.shanghai.metro.ui.home.HomePresenterImpl;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator;

public class InSuccessActivity extends BaseActivity implements InSuccessContract.InSuccessView {
    @BindView(R.id.tv_instation_name) TextView tvInStationName;
    @BindView(R.id.img_info) ConvenientBanner imgInfo;
    @BindView(R.id.tv_second) TextView tvSecond;
    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.circleIndicator) CircleIndicator circleIndicator;
    @BindView(R.id.iv_dot) ImageView ivDot;
    @BindView(R.id.videoJzvdStd) VideoJzvdStd videoJzvdStd;
    @BindView(R.id.lay_adv_detail) LinearLayout layAdvDetail;
    @BindView(R.id.tv_home_tick) TextView tvHomeTick;


    /**
     * Filled by InSuccessActivity_MembersInjector; setPresenter dereferences it, so injection must
     * have happened before that call.
     */
    @Inject public InsuccessPresenter presenter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_insuccess;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitInSuccess(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.title_insuccess));
    }

    @Inject
    AppBaseInfoUtil appBaseInfoUtil;

    @Override
    public BasePresenter setPresenter() {
        // The view attached here is released again in onDestroy through detachView.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Screen width changes on rotation, so the video height is recomputed from the new width.
        adjustVideoHeight();
    }

    @Override
    public void initView() {
        // Dots are 5 dp wide and high with 3 dp spacing, converted to pixels for this screen's
        // density.
        circleIndicator.configureIndicator(DensityUtil2.dp2px(this, 5.0F), DensityUtil2.dp2px(this, 5.0F), DensityUtil2.dp2px(this, 3.0F), R.animator.indicator_animator, R.animator.indicator_animator_reverse, R.drawable.indicator_selected_bg, com.app.shanghai.library.R.drawable.shape_circle_gray_small_bg);
        adjustVideoHeight();
        FloatViewManager.getInstance().init((Context) this);
        MobUtil.onInSuccessPageEvent(this, "进站曝光");
    }

    // keeps the video at a 16:9 ratio of the screen width
    public void adjustVideoHeight() {
        // The cast requires the video view's parent to be a LinearLayout; another parent type
        // would throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoJzvdStd.getLayoutParams();
        int width = ScreenUtils.getScreenWidth((Context) this);
        layoutParams.width = width;
        // Example: a 1080 px wide screen gives a height of (int)(1080 / 1.77) = 610 px.
        layoutParams.height = (int) (width / 1.77);
        videoJzvdStd.setLayoutParams(layoutParams);
    }

    private String stationName;
    private String stationId;
    @Override
    public void initData() {
        // The plain string extra is the default name; a bundle extra, when present, overrides it
        // with its stName and also supplies stationId, which is stored in appBaseInfoUtil.
        stationName = IntentNavigator.getStringExtra(this);
        Bundle bundle = (Bundle) IntentNavigator.getBundleExtra(this);
        if(bundle!=null){
            stationName = bundle.getString("stName");
            stationId = bundle.getString("stationId");
            appBaseInfoUtil.setStationId(stationId);
        }
        tvInStationName.setText(String.format(getString(R.string.hint_instation), stationName));
        // The last travel record's entry number is reduced before the ad request: "9001" and
        // "9002" become "CF", any other value of two or more characters keeps its first two
        // ("0312" gives "03"), and a one-character, empty or null value passes unchanged.
        String inNumber = TravelRecordDao.getLastEntry(this).getInNumber();
        if (!TextUtils.isEmpty(inNumber)) {
            if (inNumber.equals("9001") || inNumber.equals("9002"))
                inNumber = "CF";
            else if (inNumber.length() > 1)
                inNumber = inNumber.substring(0, 2);
        }

        // The reduced entry number goes in as the first argument, the literal "in_station" as the
        // second and the station name as the third.
        presenter.loadStationAdver(inNumber, "in_station", stationName);
        presenter.loadStationRunTime(stationName);
        // tvHomeTick is made visible only when the pay type equals "metropay" and
        // getActiveFamily() returns 1; otherwise it keeps its layout visibility.
        if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay"))
            if (1 == AppUserInfoUitl.getInstance().getActiveFamily())
                tvHomeTick.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStationAds(List<BannerAd> banners) {
        // A null or empty list leaves both the banner and the video views untouched.
        if (banners != null && banners.size() > 0) {
            // The banner gets the same width/1.77 height as the video, so either ad form fills the
            // same space.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenWidth((Context) this)/1.77));
            imgInfo.setLayoutParams(layoutParams);
            imgInfo.setVisibility(View.VISIBLE);
            final List<String> imageUrls = new ArrayList<>();
            // Only ads with displayType "picture" become banner pages; video ads are handled in
            // the loop further down.
            for (BannerAd ad : banners) {
                if (StringUtils.equals(ad.displayType, "picture"))
                    imageUrls.add(ad.imageUrl);
            }

            // On each page change the ad at the banner's current item index in banners is reported
            // as exposed to JiCeUtil and MobUtil, and its impression URL is logged when
            // buryingPointModel exists; any exception is caught and ignored so reporting never
            // interrupts paging.
            PageChangeListener pageChangeListener = new PageChangeListener(new PageChangeListener.onPageSelectListener() {
                @Override
                public void onPageSelectListener(int position) {
                    try {
                        JiCeUtil.getInstance().exposureStatistics(InSuccessActivity.this,banners.get(imgInfo.getCurrentItem()));
                        MobUtil.onInSuccessAdvEvent(InSuccessActivity.this, banners.get(imgInfo.getCurrentItem()).title);
                        if (banners.get(imgInfo.getCurrentItem()).buryingPointModel != null) {
                            presenter.logEvent(banners.get(imgInfo.getCurrentItem()).buryingPointModel.getImpUrl());
                        }
                    }catch (Exception e){

                    }

                }

            });

            imgInfo.setOnPageChangeListener(pageChangeListener);
            // Pages load their images through NetworkImageViewHolder, and looping is enabled only
            // with two or more picture URLs, so a single picture does not cycle onto itself.
            imgInfo.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, imageUrls)
                    .setPageIndicator(new int[]{com.app.shanghai.library.R.drawable.banner_normal, com.app.shanghai.library.R.drawable.banner_position})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(position -> {
                        // A tap opens clickUrl as an H5 page when it is set; otherwise a non-empty
                        // tinyContent opens an HTML page built from tinyTitle and tinyContent;
                        // with neither, the tap does nothing. In both opening branches the click
                        // URL is logged first when buryingPointModel exists.
                        if (!TextUtils.isEmpty(banners.get(position).clickUrl)) {

                            if (banners.get(position).buryingPointModel != null) {
                                presenter.logClick(banners.get(position).buryingPointModel.getClickUrl());
                            }


                            IntentNavigator.openH5Page(InSuccessActivity.this, banners.get(position).title, banners.get(position).clickUrl);
                            MobUtil.onInSuccessEvent(InSuccessActivity.this, banners.get(position).title);
                            JiCeUtil.getInstance().clickStatistics(InSuccessActivity.this,  banners.get(position));
                        } else if (!TextUtils.isEmpty(banners.get(position).tinyContent)) {
                            if (banners.get(position).buryingPointModel != null) {
                                presenter.logClick(banners.get(position).buryingPointModel.getClickUrl());
                            }
                            IntentNavigator.openHtmlPage(InSuccessActivity.this, new HtmlBean(banners.get(position).tinyTitle, banners.get(position).tinyContent));
                        }
                    }).setCanLoop(imageUrls.size() > 1);

            // only the first video ad is played, but every video ad is reported as shown
            BannerAd adVideo = null;
            for (BannerAd ad : banners) {
                if (StringUtils.equals(ad.displayType, "video")) {
                    // Every video ad makes the detail area visible, including those after the
                    // first one.
                    layAdvDetail.setVisibility(View.VISIBLE);
                    MobUtil.onInSuccessAdvEvent(InSuccessActivity.this, ad.title);
                    JiCeUtil.getInstance().exposureStatistics(InSuccessActivity.this, ad);
                    if (ad!=null && ad.buryingPointModel != null) {
                        presenter.logEvent(ad.buryingPointModel.getImpUrl());
                    }
                    if (adVideo == null) {
                        // The player's source is the ad's imageUrl; the thumbnail comes from
                        // videoImage when set, otherwise MediaUtils.setFirstBitmap is given the
                        // video URL.
                        videoJzvdStd.setUp(ad.imageUrl, "", 0);
                        if (!TextUtils.isEmpty(ad.videoImage))
                            Glide.with(InSuccessActivity.this).load(ad.videoImage).into(videoJzvdStd.thumbImageView);
                        else
                            MediaUtils.setFirstBitmap(ad.imageUrl, videoJzvdStd.thumbImageView);
                        videoJzvdStd.setVisibility(View.VISIBLE);
                        // Once a video is set up the picture banner is hidden, so a video ad
                        // replaces the banner instead of sitting beside it.
                        imgInfo.setVisibility(View.GONE);
                        adVideo = ad;
                        // clickAd fixes this ad for the listener; only the first video ad gets a
                        // listener, because adVideo is set just above.
                        final BannerAd clickAd = ad;
                        layAdvDetail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // resetSilence runs on every tap; the reporting and the H5
                                // navigation, which uses an empty title, follow only when clickUrl
                                // is non-empty.
                                videoJzvdStd.resetSilence();
                                if (!TextUtils.isEmpty(clickAd.clickUrl)) {
                                    MobUtil.onInSuccessEvent(InSuccessActivity.this, clickAd.title);
                                    JiCeUtil.getInstance().clickStatistics(InSuccessActivity.this, clickAd);
                                    if (clickAd.buryingPointModel != null) {
                                        presenter.logClick(clickAd.buryingPointModel.getClickUrl());
                                    }
                                    IntentNavigator.openH5Page(InSuccessActivity.this, "", clickAd.clickUrl);
                                }
                            }
                        });
                    }
                }
            }

        }
    }

    @Override
    public void onNetChange() {
        super.onNetChange();
        if(videoJzvdStd!=null){
            // On a connectivity change the video re-runs checkIs4G with this activity.
            videoJzvdStd.checkIs4G(this);
        }
    }

    @Override
    public void showTravelScores(List<TravelScoreTag> tags) {


    }

    @Override
    public void showCountdown(long last) {
        // last is formatted into restart_tick; when it reaches 0 the screen closes through finish,
        // which also resets the video.
        tvSecond.setText(String.format(getString(R.string.restart_tick), "" + last));
        if (last == 0)
            finish();
    }

    @Override
    public void showRunTimes(List<StationRunTimeModelList> stationRunTimeModels) {

        if (stationRunTimeModels != null && stationRunTimeModels.size()>0) {
            // Only the first StationRunTimeModelList entry is used.
            List<StationRunTime> stationRunTimes = stationRunTimeModels.get(0).stationRunTimes;
            if (stationRunTimes!=null && stationRunTimes.size() > 0) {
                int size;
                ivDot.setVisibility(View.VISIBLE);
                // Page count is the run-time count halved and rounded up: 5 run times give 5/2+1 =
                // 3 pages, and 4 give 2.
                if (stationRunTimes.size() % 2 == 0) {
                    size = stationRunTimes.size() / 2;
                } else {
                    size = stationRunTimes.size() / 2 + 1;
                }
                List<Fragment> list = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    // Every page gets the full list plus its own index, and ArriveTimeFragment
                    // picks its two items from those.
                    ArriveTimeFragment fragment = ArriveTimeFragment.newInstanceWithRunTimes(stationRunTimes, i,stationName);
                    list.add(fragment);
                }
                FragAdapter adapter = new FragAdapter(getSupportFragmentManager(), list);
                viewPager.setAdapter(adapter);
                // The dot indicator is attached only when there is more than one page.
                if (list.size() > 1) {
                    circleIndicator.setViewPager(viewPager);
                }
            } else {
                // no run times available, fall back to the station's line list

                    presenter.loadStationSimple(stationName, new HomePresenterImpl.StationSimpleCallback() {
                        @Override
                        public void onResult(StationSimpleResponse response) {
                            // Any exception, including one from a null response, is caught and the
                            // pager stays empty; ivDot is shown before the result is checked.
                            try {
                                ivDot.setVisibility(View.VISIBLE);
                                StationSimpleRsp stationSimpleRsp = response.result;
                                if (stationSimpleRsp != null && !TextUtils.isEmpty(stationSimpleRsp.lines)) {
                                    // Here the page count comes from the comma-separated lines
                                    // string: for example, "1,2,10" gives 3 entries and 2 pages.
                                    // Each page still renders from stationModelList with its
                                    // index.
                                    String[] lines = stationSimpleRsp.lines.split(",");
                                    int size;
                                    if (lines.length % 2 == 0) {
                                        size = lines.length / 2;
                                    } else {
                                        size = lines.length / 2 + 1;
                                    }
                                    List<Fragment> list = new ArrayList<>();
                                    for (int i = 0; i < size; i++) {
                                        ArriveTimeFragment fragment = ArriveTimeFragment.newInstanceWithModels(stationSimpleRsp.stationModelList, i,stationName);
                                        list.add(fragment);
                                    }
                                    FragAdapter adapter = new FragAdapter(getSupportFragmentManager(), list);
                                    viewPager.setAdapter(adapter);
                                    if (list.size() > 1) {
                                        circleIndicator.setViewPager(viewPager);
                                    }
                                }
                            }catch (Exception e){

                            }
                        }
                    });


            }
        }

    }

    @Override
    public void showBanners(List<BannerAd> ads) {

    }

    @Override
    public void showPopupAds(ArrayList<BannerAd> popupAds) {

    }

    @Override
    public void showMarkets(List<TMarketModel> tMarketModels) {


    }

    /**
     * Pages over a fixed fragment list: getItem returns the fragment at the pager position and
     * getCount is the list size, so the list must not change after the adapter is set.
     */
    public class FragAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments; // 每个Fragment对应一个Page

        public FragAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    @Override
    public void onError(String errorMessage) {
        // Passes the presenter's error text straight to showMsg.
        showMsg(errorMessage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Banner auto-paging restarts at a 3000 ms interval on every resume and stops in onPause,
        // paired with MobclickAgent session tracking.
        imgInfo.startTurning(3000L);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        imgInfo.stopTurning();
        MobclickAgent.onPause(this);
        // The video is paused whenever the screen leaves the foreground, and restVolince is then
        // applied to it.
        if(videoJzvdStd!=null) {
            videoJzvdStd.pause();
        }
        if(videoJzvdStd!=null){
            videoJzvdStd.restVolince();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * tv_home_tick opens the home-ticket switch, back closes the screen, and tv_home opens a fixed
     * H5 page with a null title.
     */
    @OnClick({R.id.tv_home_tick, R.id.tv_home, R.id.back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home_tick:
                IntentNavigator.openHomeTicketSwitch(InSuccessActivity.this);
                break;
            case R.id.back:
              finish();
                break;
            case R.id.tv_home:
                IntentNavigator.openH5Page(this, null, "http://www.h5pages.example/p/q/j7ixe06d/pages/home/indexriqtg3s4h2.html");
                break;
        }
    }


    /**
     * The back button and the countdown both close through this method, so the video's progress
     * and player state are reset after the activity finishes.
     */
    @Override
    public void finish() {
        super.finish();
        if(videoJzvdStd!=null) {
            videoJzvdStd.myResetProgressAndTime();
            videoJzvdStd.reset();
        }
    }
}
