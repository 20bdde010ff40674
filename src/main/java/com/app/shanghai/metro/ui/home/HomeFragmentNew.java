package com.app.shanghai.metro.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.R;
import com.app.shanghai.library.refresh.RefreshListener;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.util.ImageLoader2;
import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.widget.NetworkImageViewHolder;
import com.app.shanghai.library.widget.VeticalDivider;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.acache.ACache;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.Icon;
import com.app.shanghai.metro.output.Info;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.WeatherResp;
import com.app.shanghai.metro.ui.arrivalreminding.dialog.RunInfoDialog;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.view.ArriveTimeHomeViewNew3;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.PageChangeListener;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tmall.ultraviewpager.UltraViewPager;
import com.tmall.ultraviewpager.UltraViewPagerIndicator;
import com.tmall.ultraviewpager.UltraViewPagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: a scrolling info list whose header holds the banners, icon grid, notices, ads and
 * station run times. Several loads fill it independently, and each show method redraws only its
 * own part of the header.
 */
public class HomeFragmentNew extends BaseFragment implements View.OnClickListener, HomeContract2.HomeView {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_new;
    }

    @BindView(R.id.fl_head)
    FrameLayout flHead;

    FrameLayout iconContainer;

    @Override
    public void initBeforeLayout() {
        // This runs before the layout is built, so anything it provides is ready before
        // createPresenter and initViews run.
        getComponent(ActivityVisitor.class).visitHomeNew(this);
    }

    /**
     * This field is never assigned in this class, so it must already be set when this runs, or
     * attachView throws.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle savedInstanceState) {

    }

    // Header views
    UltraViewPager topViewPager;
    UltraViewPagerIndicator topIndicator;
    UltraViewPager waistViewPager;
    UltraViewPagerIndicator waistIndicator;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;

    @BindView(R.id.lay_weather)
    LinearLayout layWeather;

    RecyclerView adRecycler;
    LinearLayout arriveTimeContainer;
    TextView firstTabText;
    TextView firstTabDivider;

    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout pullToRefresh;

    TextView secondTabText;
    TextView moreRunTimeText;

    @BindView(R.id.recy_info)
    RecyclerView recyInfo;

    private BaseQuickAdapter<BannerAd, BaseViewHolder> adAdapter;
    private BaseQuickAdapter<Info, BaseViewHolder> infoAdapter;

    private List<StationRunTimeModelList> firstTabRunTimes;
    private List<StationRunTimeModelList> secondTabRunTimes;
    FrameLayout runTimeContainer;
    TextView moreInfoText;

    HomePresenterImpl presenter;

    @BindView(R.id.tv_city_name)
    TextView tvCityName;

    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;

    @BindView(R.id.tv_temperature)
    TextView tvTemperature;

    @BindView(R.id.tv_weather)
    TextView tvWeather;

    @Override
    public void initViews(View rootView) {
        // The header is inflated with no parent and then added as the list adapter's header, so it
        // scrolls together with the info items.
        headerView = activity.getLayoutInflater().inflate(R.layout.fragment_home_header_new, null, false);
        topViewPager = headerView.findViewById(R.id.top_view_pager);
        topIndicator = headerView.findViewById(R.id.top_viewpager_indicator);
        waistViewPager = headerView.findViewById(R.id.waist_view_pager);
        waistIndicator = headerView.findViewById(R.id.waist_viewpager_indicator);
        iconRowTop = headerView.findViewById(R.id.icon_row_top);
        iconRowBottom = headerView.findViewById(R.id.icon_row_bottom);
        adRecycler = headerView.findViewById(R.id.ad_recycler);
        noticeText = headerView.findViewById(R.id.notice_text);
        iconContainer = headerView.findViewById(R.id.icon_container);
        arriveTimeContainer = headerView.findViewById(R.id.arrive_time_container);
        firstTabText = headerView.findViewById(R.id.first_tab_text);
        moreInfoText = headerView.findViewById(R.id.more_info_text);
        bannerView = headerView.findViewById(R.id.banner_view);
        // This must come after bannerView and the pagers are found, because it reads their layout
        // params.
        adjustBannerHeights();

        // First tab text
        firstTabText.setOnClickListener(this);
        moreInfoText.setOnClickListener(this);

        // Run time views
        runTimeContainer = headerView.findViewById(R.id.run_time_container);
        firstTabDivider = headerView.findViewById(R.id.first_tab_divider);
        secondTabText = headerView.findViewById(R.id.second_tab_text);
        secondTabText.setOnClickListener(this);
        moreRunTimeText = headerView.findViewById(R.id.more_run_time_text);
        moreRunTimeText.setOnClickListener(this);

        // Initialize view pagers
        topViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        topViewPager.setAutoMeasureHeight(true);
        topViewPager.setHGap(DensityUtil2.dp2px(getContext(), 8));
        topIndicator
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(Color.parseColor("#666666"))
                .setNormalColor(Color.parseColor("#cccccc"))
                .setRadius(DensityUtil2.dp2px(activity, 2))
                .setIndicatorPadding(DensityUtil2.dp2px(activity, 5))
                .setGravity(Gravity.CENTER_HORIZONTAL);

        waistViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        waistViewPager.setHGap(DensityUtil2.dp2px(getContext(), 8));
        waistViewPager.setAutoMeasureHeight(true);
        waistIndicator
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(Color.parseColor("#666666"))
                .setNormalColor(Color.parseColor("#cccccc"))
                .setRadius(DensityUtil2.dp2px(activity, 2))
                .setIndicatorPadding(DensityUtil2.dp2px(activity, 5))
                .setGravity(Gravity.CENTER_HORIZONTAL);

        // Items of type 1 are 5dp invisible spacers; every other item is a 125dp image card. The
        // same holder is recycled between the two kinds, so width and visibility are set on both
        // paths.
        adAdapter = new BaseQuickAdapter<BannerAd, BaseViewHolder>(R.layout.item_ad_layout, new ArrayList<>()) {

            @Override
            protected void convert(BaseViewHolder helper, BannerAd item) {
                bindBanner(helper, item);
            }

            protected void bindBanner(BaseViewHolder helper, BannerAd item) {
                if (item.type == 1) {
                    RecyclerView.LayoutParams layoutParams =
                            (RecyclerView.LayoutParams) helper.getView(R.id.ad_item_layout).getLayoutParams();
                    layoutParams.width = DensityUtil2.dp2px(mContext, 5);
                    helper.getView(R.id.ad_item_layout).setLayoutParams(layoutParams);
                    helper.getView(R.id.ad_item_layout).setVisibility(View.INVISIBLE);

                } else {
                    RecyclerView.LayoutParams layoutParams =
                            (RecyclerView.LayoutParams) helper.getView(R.id.ad_item_layout).getLayoutParams();
                    layoutParams.width = DensityUtil2.dp2px(mContext, 125);
                    helper.getView(R.id.ad_item_layout).setLayoutParams(layoutParams);
                    helper.getView(R.id.ad_item_layout).setVisibility(View.VISIBLE);

                    ImageLoader2.load(mContext, (ImageView) helper.getView(R.id.ad_image_view), item.imageUrl);
                }
            }
        };
        // A banner with a click URL opens as a web page and is counted. One without it opens its
        // short title and content as a local HTML page.
        adAdapter.setOnItemClickListener((adapter, view, position) -> {
            BannerAd bannerAd = (BannerAd) adapter.getItem(position);
            if (!TextUtils.isEmpty(bannerAd.clickUrl)) {
                IntentNavigator.openH5Page(activity, bannerAd.title, bannerAd.clickUrl);
                MobUtil.onHomeSpecialEvent(activity, bannerAd.title);
                JiCeUtil.getInstance().clickStatistics(activity, bannerAd);
            } else {
                HtmlBean htmlBean = new HtmlBean(bannerAd.tinyTitle, bannerAd.tinyContent);
                IntentNavigator.openHtmlPage(activity, htmlBean);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adRecycler.setLayoutManager(linearLayoutManager);
        adRecycler.setAdapter(adAdapter);

        adRecycler.addItemDecoration(new VeticalDivider(getResources().getDrawable(R.drawable.line_ad)));

        infoAdapter = new BaseQuickAdapter<Info, BaseViewHolder>(R.layout.item_info, new ArrayList<Info>()) {
            @Override
            protected void convert(BaseViewHolder helper, Info item) {
                bindInfo(helper, item);
            }

            protected void bindInfo(BaseViewHolder helper, Info item) {
                ImageView imageView = helper.getView(R.id.info_image_view);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                // The image height is the screen width minus 30dp, divided by 3.1. For example, a
                // 1080px screen at density 3 gives (1080 - 90) / 3.1 = 319px.
                layoutParams.height =
                        (int) ((ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30)) / 3.1);
                imageView.setLayoutParams(layoutParams);

                ImageLoader2.loadRounded(activity, imageView, item.imageUrl, 5);
                // Empty subtitle or short title fields are bound as "" and hidden, so a recycled
                // row never shows text from an earlier item.
                helper.setText(R.id.info_text, item.infoTitle)
                        .setText(R.id.content_text, !StringUtils.isEmpty(item.titleContent) ? item.titleContent : "")
                        .setText(R.id.tiny_title_text, (!StringUtils.isEmpty(item.tinyTitle)) ? item.tinyTitle : "")
                        .setVisible(R.id.tiny_title_text, !StringUtils.isEmpty(item.tinyTitle))
                        .setVisible(R.id.content_text, !StringUtils.isEmpty(item.titleContent));
            }

        };
        infoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Info info = (Info) adapter.getItem(position);
            MobUtil.onHomeInfoEvent(activity, info.infoTitle);
            // A web URL wins over short content. An item with neither is counted in analytics but
            // opens nothing.
            if (!TextUtils.isEmpty(info.infoUrl)) {
                IntentNavigator.openH5Page(activity, info.infoTitle, info.infoUrl);
            } else if (!TextUtils.isEmpty(info.tinyContent)) {
                HtmlBean htmlBean = new HtmlBean(info.infoTitle, info.tinyContent);
                IntentNavigator.openHtmlPage(activity, htmlBean);
            }
        });

        infoAdapter.addHeaderView(headerView);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(activity);
        recyInfo.setLayoutManager(linearLayoutManager2);
        recyInfo.setAdapter(infoAdapter);

        pullToRefresh.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing this lets the first show method to answer end the pull-to-refresh
                // spinner again.
                dataLoaded = false;
                presenter.loadBanners();
                presenter.loadIcons();
                presenter.loadInfos();
                presenter.locatePosition();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // The current item is read from the pager instead of the callback index. Any exception is
        // swallowed, so failed impression reporting never breaks paging.
        waistViewPager.setOnPageChangeListener(new PageChangeListener(new PageChangeListener.onPageSelectListener() {
            @Override
            public void onPageSelectListener(int index) {
                try {
                    if (waistBannerAdapter != null) {
                        JiCeUtil.getInstance()
                                .exposureStatistics(activity, waistBannerAdapter.getBanner(waistViewPager.getCurrentItem()));
                        presenter.reportImpression(waistBannerAdapter.getBanner(waistViewPager.getCurrentItem()).buryingPointModel);
                        if (!TextUtils.isEmpty(waistBannerAdapter.getBanner(waistViewPager.getCurrentItem()).title)) {
                            MobUtil.onHomeBottomAdvEvent(activity, waistBannerAdapter.getBanner(waistViewPager.getCurrentItem()).title);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }));
        // This follows the same rules as the waist pager: it reports the current item, and errors
        // are ignored.
        topViewPager.setOnPageChangeListener(new PageChangeListener(new PageChangeListener.onPageSelectListener() {
            @Override
            public void onPageSelectListener(int index) {
                try {
                    if (topBannerAdapter != null) {
                        JiCeUtil.getInstance()
                                .exposureStatistics(activity, topBannerAdapter.getBanner(topViewPager.getCurrentItem()));
                        presenter.reportImpression(topBannerAdapter.getBanner(topViewPager.getCurrentItem()).buryingPointModel);
                        if (!TextUtils.isEmpty(topBannerAdapter.getBanner(topViewPager.getCurrentItem()).title)) {
                            MobUtil.onHomeTopAdvEvent(activity, topBannerAdapter.getBanner(topViewPager.getCurrentItem()).title);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }));
    }

    /**
     * Banner heights follow fixed width-to-height ratios of the screen width minus 15dp on each
     * side. On a 1080px screen at density 3 the usable width is 990. That gives a notice banner of
     * 990 / 2.11 = 469px, a top pager of 990 / 2.57 + 45 = 430px and a waist pager of 990 / 6.09 +
     * 30 = 192px.
     */
    public void adjustBannerHeights() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int dp = screenWidth - DensityUtil2.dp2px(activity, 15 * 2);
        // 2.11
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        layoutParams.height = (int) (dp / 2.11);
        bannerView.setLayoutParams(layoutParams);

        // 2.57
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) topViewPager.getLayoutParams();
        layoutParams2.height = (int) (dp / 2.57) + DensityUtil2.dp2px(activity, 15);
        topViewPager.setLayoutParams(layoutParams2);

        // 6.09
        int height = (int) (dp / 6.09) + DensityUtil2.dp2px(activity, 10);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) waistViewPager.getLayoutParams();
        layoutParams3.height = height;
        waistViewPager.setLayoutParams(layoutParams3);

        // Adapters built before the resize are refreshed so their pages take the new heights.
        if (topBannerAdapter != null) {
            topBannerAdapter.notifyDataSetChanged();
        }

        if (waistBannerAdapter != null) {
            waistBannerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Location, unread count and notices are not loaded here, because onVisibilityChanged requests
     * them each time the page shows.
     */
    @Override
    public void loadData() {
        presenter.loadBanners();
        presenter.loadIcons();
        presenter.loadInfos();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        presenter.locatePosition();
        presenter.loadUnreadCount();
        presenter.loadNotices();

        // A missing or unknown ticket type falls through to Shanghai. The old and new codes of the
        // same city map to the same name.
        String TicketType = SharePreferenceUtils.getString("TicketType");
        if (StringUtils.equals(TicketType, CityCode.CityCodeHz.getCityCode())) {
            tvCityName.setText(getString(R.string.app_city_hangzhou));
        } else if (StringUtils.equals(TicketType, CityCode.CityCodeHzNew.getCityCode())) {
            tvCityName.setText(getString(R.string.app_city_hangzhou));
        } else if (StringUtils.equals(TicketType, CityCode.CityCodeNb.getCityCode())) {
            tvCityName.setText(getString(R.string.app_city_ningbo));
        } else if (StringUtils.equals(TicketType, CityCode.CityCodeNbNew.getCityCode())) {
            tvCityName.setText(getString(R.string.app_city_ningbo));
        } else if (StringUtils.equals(TicketType, CityCode.CityCodeWz.getCityCode())) {
            tvCityName.setText(getString(R.string.app_city_wenzhou));
        } else if (StringUtils.equals(TicketType, CityCode.CityCodeHf.getCityCode())) {
            tvCityName.setText(getString(R.string.app_city_hefei));
        } else if (StringUtils.equals(TicketType, CityCode.CityCodeXm.getCityCode())) {
            tvCityName.setText(getString(R.string.app_city_xiamen));
        } else if (StringUtils.equals(TicketType, CityCode.CityCodeSz.getCityCode())) {
            tvCityName.setText(getString(R.string.app_city_shenzhen));
        } else if (StringUtils.equals(TicketType, CityCode.CityCodeNj.getCityCode())) {
            tvCityName.setText(getString(R.string.app_city_nanjing));
        } else if (StringUtils.equals(TicketType, CityCode.CityCodeQd.getCityCode())) {
            tvCityName.setText(getString(R.string.app_city_qingdao));
        } else if (StringUtils.equals(TicketType, CityCode.CityCodeWx.getCityCode())) {
            tvCityName.setText(getString(R.string.app_city_wuxi));
        } else if (StringUtils.equals(TicketType, CityCode.CityCodeXzNew.getCityCode())) {
            tvCityName.setText(getString(R.string.app_city_xuzhou));
        } else if (StringUtils.equals(TicketType, CityCode.CityCodeCz.getCityCode())) {
            tvCityName.setText(getString(R.string.app_city_changzhou));
        } else if (StringUtils.equals(TicketType, CityCode.CityCodeLzNew.getCityCode())) {
            tvCityName.setText(getString(R.string.app_city_lanzhou));
        } else {
            tvCityName.setText(getString(R.string.app_city_shanghais));
        }
        // Auto-scroll is resumed only for pagers that already have banners, matching onHide, which
        // stops it.
        if (topViewPager.getAdapter() != null) {
            topViewPager.setAutoScroll(5000);
        }
        if (waistViewPager.getAdapter() != null) {
            waistViewPager.setAutoScroll(5000);
        }
    }

    @Override
    public void onHide() {
        super.onHide();

        TimeCountUtil.cancel();
        if (bannerView != null) {
            bannerView.stopTurning();
        }
        topViewPager.disableAutoScroll();
        waistViewPager.disableAutoScroll();
    }

    /**
     * Opening messages requires login. A logged-out user is sent to the login page.
     */
    @OnClick
    void click(View v) {
        switch (v.getId()) {
            case R.id.flMessage:
                if(AppUserInfoUitl.getInstance().isLogin()){
                    IntentNavigator.openMessageTotal(activity);
                    MobUtil.onMessageEvent(activity, "消息列表");
                    JiCeUtil.getInstance().clickStatistics(activity,
                            JiCeUtil.JiCePositionCode.Message.getPositionCode(), JiCeUtil.JiCePositionCode.Home.getPositionCode());
                }else{
                    IntentNavigator.openLogin(activity);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The tab's color and weight are set together with selectedTab, so showStationRunTimes
            // keeps this tab after new data arrives.
            case R.id.first_tab_text:
                // 切换到第一个tab
                firstTabText.setTextColor(getResources().getColor(R.color.colorPrimary));
                firstTabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                secondTabText.setTextColor(getResources().getColor(R.color.tab_text_unselected));
                secondTabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                updateArriveTimeViews(firstTabRunTimes);
                selectedTab = 1;
                break;
            case R.id.second_tab_text:
                // 切换到第二个tab
                secondTabText.setTextColor(getResources().getColor(R.color.colorPrimary));
                secondTabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                firstTabText.setTextColor(getResources().getColor(R.color.tab_text_unselected));
                firstTabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                updateArriveTimeViews(secondTabRunTimes);
                selectedTab = 2;
                break;
            case R.id.more_run_time_text:
                IntentNavigator.openCollection(activity);
                break;
            case R.id.more_info_text:
                IntentNavigator.openInfoList((Context) activity);
                MobUtil.onHomeInfoMoreEvent(activity, "更多");
                break;
            default:
                break;
        }
    }




    private View headerView;

    /**
     * This is true once any section has answered since the last refresh, so finishRefresh is
     * called only once per refresh.
     */
    private boolean dataLoaded;

    // First tab is selected by default
    private int selectedTab = 1;

    @Override
    public void onError(String msg) {
    }

    private HomeBannerAdapter topBannerAdapter;
    private HomeBannerWaistAdapter waistBannerAdapter;

    /**
     * An empty list leaves the previous adapter and pages in place. Looping and auto-scroll start
     * only with more than one banner.
     */
    @Override
    public void showTopBanners(List<BannerAd> mBanners) {
        if (!dataLoaded) {
            dataLoaded = true;
            pullToRefresh.finishRefresh();
        }
        if (mBanners.size() > 0) {
            if (mBanners.size() > 1) {
                topViewPager.setInfiniteLoop(true);
                topViewPager.setAutoScroll(5000);
            } else {
                topViewPager.setInfiniteLoop(false);
            }
            topBannerAdapter = new HomeBannerAdapter(activity, mBanners, presenter);
            topViewPager.setAdapter(topBannerAdapter);
            topIndicator.setViewPager((UltraViewPagerView) topViewPager.getViewPager());
        }
    }


    /**
     * An empty list hides both the pager and its indicator. A single banner is shown without
     * looping.
     */
    @Override
    public void showSpecialBottomBanners(ArrayList<BannerAd> list) {
        if (!dataLoaded) {
            dataLoaded = true;
            pullToRefresh.finishRefresh();
        }
        if (list.size() > 0) {
            if (list.size() > 1) {
                waistViewPager.setInfiniteLoop(true);
                waistViewPager.setAutoScroll(5000);
                waistIndicator.setVisibility(View.VISIBLE);
            } else {
                waistViewPager.setInfiniteLoop(false);
            }
            waistBannerAdapter = new HomeBannerWaistAdapter(activity, list, presenter);
            waistViewPager.setAdapter(waistBannerAdapter);
            waistIndicator.setViewPager((UltraViewPagerView) waistViewPager.getViewPager());
            waistViewPager.setVisibility(View.VISIBLE);
            waistIndicator.setVisibility(View.VISIBLE);
        } else {
            waistViewPager.setVisibility(View.GONE);
            waistIndicator.setVisibility(View.GONE);

        }
    }

    private ArrayList<String> stringList = new ArrayList<>();

    @Override
    public void showNotices(ArrayList<Notice> noticeList) {
        if (noticeList == null || noticeList.size() == 0) {
            noticeText.setVisibility(View.GONE);
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            for (Notice notice : noticeList) {
                stringBuffer.append(notice.remark).append("    " + "\n");
            }
            noticeText.setVisibility(View.VISIBLE);
            // The text is set 50ms later instead of at once, so the view is visible before its
            // text changes.
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    noticeText.setText(stringBuffer.toString());
                }
            }, 50L);

            noticeText.setOnClickListener(v -> {
                RunInfoDialog infoDialog = new RunInfoDialog(activity, noticeText.getText().toString());
                infoDialog.show();
            });
        }


    }

    /**
     * A type 1 spacer is inserted at index 0 of the given list itself, so the first real ad starts
     * 5dp from the edge. The caller's list grows by one item.
     */
    @Override
    public void showMiddleBanners(ArrayList<BannerAd> list) {
        if (!dataLoaded) {
            dataLoaded = true;
            pullToRefresh.finishRefresh();
        }
        adRecycler.setVisibility(View.VISIBLE);
        BannerAd spacer = new BannerAd();
        spacer.type = 1;
        list.add(0, spacer);
        adAdapter.setNewData(list);
    }

    LinearLayout iconRowTop;
    LinearLayout iconRowBottom;

    /**
     * Counts of 8 and 10 get even rows: 4+4 and 5+5, with 10 using smaller icons and 12sp text.
     * Any other count puts the first 5 icons in the top row and the rest below.
     */
    @Override
    public void showIcons(ArrayList<Icon> iconList) {
        iconContainer.setVisibility(View.VISIBLE);
        if (!dataLoaded) {
            dataLoaded = true;
            pullToRefresh.finishRefresh();
        }
        // Rows are cleared first, so calling this again rebuilds the grid and never appends to it.
        iconRowTop.removeAllViews();
        iconRowBottom.removeAllViews();
        // An empty list hides only the top row. Since the bottom row was just cleared, the
        // container stays visible but empty.
        if (iconList == null || iconList.size() == 0) {
            iconRowTop.setVisibility(View.GONE);
            return;
        } else {
            iconRowTop.setVisibility(View.VISIBLE);
        }

        int size = iconList.size();
        for (int i = 0; i < iconList.size(); i++) {
            Icon icon = iconList.get(i);
            View candidateIconView = activity.getLayoutInflater().inflate(R.layout.item_icon, null);
            ImageView iconImageView = candidateIconView.findViewById(R.id.icon_view);
            TextView iconTextView = candidateIconView.findViewById(R.id.icon_text);
            iconTextView.setText(icon.iconTitle);
            ImageLoader2.load(activity, iconImageView, icon.iconUrl);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            candidateIconView.setLayoutParams(layoutParams);
            candidateIconView.setOnClickListener(v -> {
                // Native icons pass fowardUrl as a function code. Other icons open it as a web
                // page, or open their short content if there is no URL.
                if (StringUtils.equals(icon.iconType, "native")) {
                    IntentNavigator.openFunctionByCode(activity, icon.fowardUrl);
                    MobUtil.onHomeMiddleEvent(activity, icon.iconTitle);
                } else {
                    if (!TextUtils.isEmpty(icon.fowardUrl)) {
                        IntentNavigator.openH5Page(activity, icon.iconTitle, icon.fowardUrl);
                    } else if (!TextUtils.isEmpty(icon.tinyContent)) {
                        HtmlBean htmlBean = new HtmlBean(icon.iconTitle, icon.tinyContent);
                        IntentNavigator.openHtmlPage(activity, htmlBean);
                    }
                    MobUtil.onHomeMiddleEvent(activity, icon.iconTitle);
                }

            });

            if (size == 8) {
                iconImageView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil2.dp2px(activity, 35),
                        DensityUtil2.dp2px(activity, 35)));
                iconTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                if (i < 4) {
                    iconRowTop.addView(candidateIconView);
                } else {
                    iconRowBottom.addView(candidateIconView);
                }
            } else  if (size == 10) {
                iconImageView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil2.dp2px(activity, 34),
                        DensityUtil2.dp2px(activity, 34)));
                iconTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                if (i < 5) {
                    iconRowTop.addView(candidateIconView);
                } else {
                    iconRowBottom.addView(candidateIconView);
                }
            } else {
                iconImageView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil2.dp2px(activity, 35),
                        DensityUtil2.dp2px(activity, 35)));
                iconTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                if (i < 5) {
                    iconRowTop.addView(candidateIconView);
                } else {
                    iconRowBottom.addView(candidateIconView);
                }
            }
        }
        // With fewer than 6 icons the top row is the last row, so it gets the 15dp bottom margin
        // itself.
        if (size < 6) {//新增图标不足6个时全部显示在顶行，底行不显示
            iconRowBottom.setVisibility(View.GONE);
            LinearLayout.LayoutParams tmpParams = (LinearLayout.LayoutParams) iconRowTop.getLayoutParams();
            tmpParams.bottomMargin = DensityUtil2.dp2px(activity, 15);
            iconRowTop.setLayoutParams(tmpParams);
        } else {
            LinearLayout.LayoutParams tmpParams = (LinearLayout.LayoutParams) iconRowTop.getLayoutParams();
            tmpParams.bottomMargin = DensityUtil2.dp2px(activity, 0);
            iconRowTop.setLayoutParams(tmpParams);

            iconRowBottom.setVisibility(View.VISIBLE);
            // The blank gets weight 10 - size, so the bottom row adds up to 5 slots and its icons
            // line up with the top row. With 6 icons: one icon plus weight 4. With 7: two icons
            // plus 3. With 9: four icons plus 1.
            if ((size % 2 == 1) || size == 6) {//新增图标为奇数时，图标不能平铺整行时在底行留一个空元素占位
                TextView blank = new TextView(activity);
                blank.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 10 - iconList.size()));
                iconRowBottom.addView(blank);
            }
        }

    }

    ConvenientBanner bannerView;
    TextView noticeText;

    /**
     * The pager loops, and page indicator images are set, only when there is more than one image.
     * An empty list hides the banner.
     */
    @Override
    public void showNoticeBanners(ArrayList<BannerAd> list) {
        if (list.size() > 0) {
            bannerView.setVisibility(View.VISIBLE);
            List<String> urls = new ArrayList<>();
            for (BannerAd bean : list) {
                urls.add(bean.imageUrl);
            }
            bannerView.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public NetworkImageViewHolder createHolder() {
                    return new NetworkImageViewHolder();
                }
            }, urls)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(position -> {
                        // The click handler reads the captured list by position, so the list must
                        // stay in step with the URLs given to the banner.
                        if (!TextUtils.isEmpty(list.get(position).clickUrl)) {
                            IntentNavigator.openH5Page(activity, list.get(position).title, list.get(position).clickUrl);
                            MobUtil.onHomeNoticeEvent(activity, list.get(position).title);
                            JiCeUtil.getInstance().clickStatistics(activity, list.get(position));
                        } else if (!TextUtils.isEmpty(list.get(position).tinyContent)) {
                            HtmlBean htmlBean = new HtmlBean(list.get(position).tinyTitle, list.get(position).tinyContent);
                            IntentNavigator.openHtmlPage(activity, htmlBean);
                        }
                    }).setCanLoop(urls.size() > 1);
            if (urls.size() > 1) {
                bannerView.setPageIndicator(new int[]{R.drawable.banner_normal, R.drawable.banner_position});
            }
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showInfos(ArrayList<Info> infoList) {
        if (!dataLoaded) {
            dataLoaded = true;
            pullToRefresh.finishRefresh();
        }
        // Info items replace the list below the header. The header is left untouched.
        infoAdapter.setNewData(infoList);
    }

    @Override
    public void showWeather(WeatherResp wResp) {
        layWeather.setVisibility(View.VISIBLE);
        tvWeather.setText(wResp.weather);
        // The temperature is shown in degrees Celsius.
        tvTemperature.setText(wResp.temperature + "℃");
        ivWeather.setImageResource(ResourceUtils.getWeatherIcon(wResp.weather));
    }


    @Override
    public void onResume() {
        super.onResume();

        bannerView.startTurning(4500L);
    }

    @Override
    public void showStationRunTimes(List<StationRunTimeModelList> first, List<StationRunTimeModelList> second) {
        firstTabRunTimes = first;
        secondTabRunTimes = second;

        // Show tabs based on data availability
        if (first != null && first.size() > 0) {
            runTimeContainer.setVisibility(View.VISIBLE);
            firstTabText.setVisibility(View.VISIBLE);
            if (selectedTab == 1) {
                updateArriveTimeViews(first);
            }
            moreRunTimeText.setVisibility(View.VISIBLE);
        } else {
            firstTabText.setVisibility(View.GONE);
            moreRunTimeText.setVisibility(View.GONE);
        }

        if (second != null && second.size() > 0) {
            runTimeContainer.setVisibility(View.VISIBLE);
            secondTabText.setVisibility(View.VISIBLE);
            // If only the second list has items, it becomes the selected tab with no divider,
            // whatever was selected before.
            if(firstTabText.getVisibility() == View.VISIBLE) {
                firstTabDivider.setVisibility(View.VISIBLE);
                if (selectedTab == 2) {
                    updateArriveTimeViews(second);
                }
            }else {
                updateArriveTimeViews(second);
                selectedTab = 2;
                firstTabDivider.setVisibility(View.GONE);
            }
        } else {
            secondTabText.setVisibility(View.GONE);
            if (selectedTab == 2 && firstTabText.getVisibility() == View.VISIBLE) {
                selectedTab = 1;
                updateArriveTimeViews(first);
            }
        }

        if (selectedTab == 1) {
            firstTabText.setTextColor(getResources().getColor(R.color.colorPrimary));
            firstTabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            secondTabText.setTextColor(getResources().getColor(R.color.tab_text_unselected));
            secondTabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (selectedTab == 2) {
            secondTabText.setTextColor(getResources().getColor(R.color.colorPrimary));
            secondTabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            firstTabText.setTextColor(getResources().getColor(R.color.tab_text_unselected));
            firstTabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // The run-time section is cleared and hidden only when both lists are present and empty. A
        // null list leaves the current rows.
        if (first != null && first.size() == 0 &&
                second != null && second.size() == 0) {
            arriveTimeContainer.removeAllViews();
            runTimeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Existing rows are rebound in place. If there are more rows than items, all are dropped and
     * rebuilt. If there are fewer, getChildAt returns null past the end and new rows are appended.
     */
    public void updateArriveTimeViews(List<StationRunTimeModelList> runTimeList) {
        // Drop existing rows when the new list is shorter than what is shown
        if (arriveTimeContainer.getChildCount() > runTimeList.size()) {
            arriveTimeContainer.removeAllViews();
        }

        if (arriveTimeContainer.getChildCount() > 0) {
            for (int i = 0; i < runTimeList.size(); i++) {
                ArriveTimeHomeViewNew3 arriveTimeHomeView = (ArriveTimeHomeViewNew3) arriveTimeContainer.getChildAt(i);
                if (arriveTimeHomeView != null) {
                    arriveTimeHomeView.bindStation(runTimeList.get(i));
                } else {
                    arriveTimeHomeView = new ArriveTimeHomeViewNew3(activity, runTimeList.get(i), presenter);
                    arriveTimeContainer.addView(arriveTimeHomeView);
                }
            }
        } else {
            for (StationRunTimeModelList candidate : runTimeList) {
                final ArriveTimeHomeViewNew3 arriveTimeHomeView = new ArriveTimeHomeViewNew3(activity, candidate, presenter);
                arriveTimeContainer.addView(arriveTimeHomeView);
            }
        }
    }


    @Override
    public void showUnreadCount(int unreadCount) {
        // Counts of 100 or more show "99+", and zero or less hides the badge.
        if (unreadCount > 0) {
            tvMessageCount.setVisibility(View.VISIBLE);
            if (unreadCount >= 100) {
                tvMessageCount.setText("99+");
            } else {
                tvMessageCount.setText(unreadCount + "");
            }
        } else {
            tvMessageCount.setVisibility(View.GONE);
        }
    }

    @Override
    public ACache getCache() {
        return ACache.get(activity);
    }

}
