/*
 * Builds the home screen as a vertical list of info items. The list's header holds three image
 * carousels, a two-row icon grid, a horizontal banner list and a scrolling notice line. The
 * presenter fills each part through the HomeView show callbacks, so initViews must run first: it
 * inflates the header and creates the adapters those callbacks use. Both loadData and
 * pull-to-refresh ask the presenter to reload, passing the loaded flag. Click handlers look up the
 * list kept by the last show call and open a web page when the item has a URL, otherwise an HTML
 * page built from its short content. Lifecycle methods start and stop the carousels and cancel
 * TimeCountUtil.
 */
package com.app.shanghai.metro.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.library.R;
import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.refresh.RefreshListener;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.utils.ImageLoadUtil;
import com.app.shanghai.library.widget.NetworkImageViewCircleHolder;
import com.app.shanghai.library.widget.NetworkImageViewHolder;
import com.app.shanghai.library.widget.NetworkImageViewHolderNormal;
import com.app.shanghai.library.widget.ScrollTextView;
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
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.SharedPrefUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.widget.PopBannerDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements HomeContract.HomeView {
    /**
     * frameTopBanner is hidden when showTopBanners gets an empty list; frameInfo is hidden when
     * showInfos gets nothing.
     */
    private FrameLayout frameTopBanner, frameInfo;
    private ConvenientBanner<String> topBanner;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout mPullToRefresh;
    /**
     * Not annotated for binding; initViews looks it up in the root view only while it is still
     * null.
     */
    RecyclerView recyInfo;
    private RecyclerView recyBanner;
    private LinearLayout layIconTop, layIconBottom;
    private ScrollTextView scrollNotice;
    private BaseQuickAdapter<Info, BaseViewHolder> infoAdapter;
    private BaseQuickAdapter<BannerAd, BaseViewHolder> bannerAdapter;
    /**
     * These lists are kept because carousel and adapter click listeners receive only a position;
     * each show call replaces the matching list.
     */
    private ArrayList<BannerAd> topBanners;
    private ArrayList<Icon> icons;
    private ArrayList<Info> infos;
    private ArrayList<BannerAd> bottomBanners;
    /**
     * Package access so HomeFragment_MembersInjector can assign it; createPresenter needs it set.
     */
    HomePresenter presenter;
    private ConvenientBanner bottomBanner;
    private LinearLayout layContainer;
    private ConvenientBanner noticeBanner;
    private View headerView;
    private ACache cache;
    /**
     * Stays false until the first loadData call has passed it to the presenter, then stays true
     * for the fragment's life.
     */
    private boolean loaded;
    /**
     * Titles of "everytime" popups already shown by this fragment instance; kept only in memory,
     * so a recreated fragment shows them again.
     */
    private ArrayList<String> shownTitles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitHome(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // presenter must already be injected here, otherwise this call throws a
        // NullPointerException.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle arguments) {

    }

    @Override
    public void initViews(View view) {
        try {
            cache = ACache.get(activity);
            if (recyInfo == null) {
                recyInfo = view.findViewById(R.id.recy_info);
            }
            // The header is inflated without a parent and later added as the info adapter's
            // header, so every header widget scrolls with the info list.
            headerView = activity.getLayoutInflater().inflate(R.layout.layout_home_header, null, false);
            topBanner = headerView.findViewById(R.id.banner);
            scrollNotice = headerView.findViewById(R.id.marqueeTextView);
            layContainer = headerView.findViewById(R.id.lay_container);
            frameTopBanner = headerView.findViewById(R.id.frame_banner);
            layIconTop = headerView.findViewById(R.id.lay_icon_top);
            layIconBottom = headerView.findViewById(R.id.lay_icon_bottom);
            frameInfo = headerView.findViewById(R.id.frame_info);
            recyBanner = headerView.findViewById(R.id.recy_banner);
            bottomBanner = headerView.findViewById(R.id.banner_bottom);
            noticeBanner = headerView.findViewById(R.id.banner_notice);
            // Notice carousel height is screen width divided by 2.1, truncated: a 1080 px wide
            // screen gives 514 px.
            int height = (int) (getResources().getDisplayMetrics().widthPixels / 2.1);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) noticeBanner.getLayoutParams();
            lp.height = height;
            noticeBanner.setLayoutParams(lp);
            headerView.findViewById(R.id.tv_more_info).setOnClickListener(v -> {
                IntentNavigator.openInfoList(activity);
            });
            // Created over the infos field, which is still null here; showInfos later supplies the
            // data through setNewData.
            infoAdapter = new BaseQuickAdapter<Info, BaseViewHolder>(R.layout.item_home_info, infos) {
                @Override
                protected void convert(BaseViewHolder helper, Info item) {
                    convertInfo(helper, item);
                }

                protected void convertInfo(BaseViewHolder helper, Info item) {
                    ImageView image = helper.getView(R.id.iv_main);
                    ImageLoadUtil.loadImage(activity, image, item.imageUrl);
                    // tinyTitle fills the second text line, or the line is set to empty text when
                    // tinyTitle is missing.
                    helper.setText(R.id.tv_publish_name, item.infoTitle).
                            setText(R.id.tv_publish_time, !TextUtils.isEmpty(item.tinyTitle) ? item.tinyTitle : "");
                }
            };
            // Starts with an empty list; showBannerList replaces the data.
            bannerAdapter = new BaseQuickAdapter<BannerAd, BaseViewHolder>(R.layout.item_home_banner_new, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, BannerAd item) {
                    convertBanner(helper, item);
                }

                protected void convertBanner(BaseViewHolder helper, BannerAd item) {
                }
            };
            // If clickUrl is set, this opens it and logs the special event. Otherwise it opens an
            // HTML page from tinyTitle and tinyContent without checking tinyContent, unlike the
            // carousel handlers.
            bannerAdapter.setOnItemClickListener((adapter, view1, position) -> {
                BannerAd item = (BannerAd) adapter.getItem(position);
                if (!TextUtils.isEmpty(item.clickUrl)) {
                    IntentNavigator.openH5Page(activity, item.title, item.clickUrl);
                    MobUtil.onHomeSpecialEvent(activity, item.title);
                } else {
                    HtmlBean htmlBean = new HtmlBean(item.tinyTitle, item.tinyContent);
                    IntentNavigator.openHtmlPage(activity, htmlBean);
                }
            });
            infoAdapter.setOnItemClickListener((adapter, view12, position) -> {
                // Reads the infos field rather than the adapter, so the field must refer to the
                // list the adapter shows; showInfos assigns both together. If neither infoUrl nor
                // tinyContent is set, the tap does nothing.
                if (!TextUtils.isEmpty(infos.get(position).infoUrl)) {
                    IntentNavigator.openH5Page(activity, infos.get(position).infoTitle, infos.get(position).infoUrl);
                } else if (!TextUtils.isEmpty(infos.get(position).tinyContent)) {
                    HtmlBean htmlBean = new HtmlBean(infos.get(position).infoTitle, infos.get(position).tinyContent);
                    IntentNavigator.openHtmlPage(activity, htmlBean);
                }
            });
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(activity);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyBanner.setLayoutManager(mLinearLayoutManager);
            recyBanner.setAdapter(bannerAdapter);
            // Inserts a drawable divider between the horizontally scrolling banner cards.
            recyBanner.addItemDecoration(new VeticalDivider(getResources().getDrawable(R.drawable.divider_10dp)));

            recyInfo.setLayoutManager(new LinearLayoutManager(activity));
            infoAdapter.addHeaderView(headerView);
            // A 20dp spacer, using the window background colour, is added as a footer below the
            // last info item.
            View view1 = new View(activity);
            view1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil2.dp2px(activity, 20.0F)));
            view1.setBackgroundResource(R.color.bg_window);
            infoAdapter.addFooterView(view1);
            recyInfo.setAdapter(infoAdapter);

            // A pull reloads with the current loaded flag and then calls locateAndSearch. The
            // spinner stops only when a callback that calls refreshFinish runs, or onError does.
            mPullToRefresh.setRefreshListener(new RefreshListener() {
                @Override
                public void onRefresh() {
                    HomeFragment.this.presenter.loadData(loaded);
                    HomeFragment.this.presenter.locateAndSearch();
                }

                @Override
                public void onLoadMore() {
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void loadData() {
        // The presenter is called before the flag is set, so the very first call passes false and
        // every later one passes true.
        presenter.loadData(loaded);
        loaded = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each carousel turns every 3000 ms while the fragment is resumed; onPause stops them so
        // pages do not turn in the background.
        topBanner.startTurning(3000L);
        bottomBanner.startTurning(3000L);
        noticeBanner.startTurning(3000L);
    }

    @Override
    public void onPause() {
        super.onPause();
        topBanner.stopTurning();
        bottomBanner.stopTurning();
        noticeBanner.stopTurning();
        // TimeCountUtil.cancel is also called from onHide and onDestroyView, so the timer is
        // cancelled on any of the three exits.
        TimeCountUtil.cancel();
    }

    @Override
    public void onPauseChanged(boolean hidden) {
        super.onPauseChanged(hidden);
        // Analytics page timing for "home": hiding ends the page and showing starts it.
        if (hidden) {
            MobclickAgent.onPageEnd("home");
        } else {
            MobclickAgent.onPageStart("home");
        }
    }

    @Override
    public void showTopBanners(ArrayList<BannerAd> topBanners) {
        // Stops the refresh spinner and reveals the header as soon as top-banner data arrives,
        // even when the list is empty.
        mPullToRefresh.refreshFinish();
        headerView.setVisibility(View.VISIBLE);
        final List<String> networkImages = new ArrayList<>();
        this.topBanners = topBanners;
        // An empty list only hides the frame; the carousel keeps whatever pages it had.
        if (this.topBanners.size() == 0) {
            frameTopBanner.setVisibility(View.GONE);
        } else {
            frameTopBanner.setVisibility(View.VISIBLE);
            for (BannerAd banner : this.topBanners) {
                networkImages.add(banner.imageUrl);
            }

            // Each call replaces all pages; the creator builds one NetworkImageViewHolder per
            // page.
            topBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return createViewHolder();
                }

                public NetworkImageViewHolder createViewHolder() {
                    return new NetworkImageViewHolder();
                }
            }, networkImages).setPageIndicator(new int[]{R.drawable.banner_normal, R.drawable.banner_position})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(position -> {
                        // The position indexes topBanners, whose order matches networkImages. With
                        // no clickUrl and no tinyContent, the tap does nothing.
                        if (!TextUtils.isEmpty(HomeFragment.this.topBanners.get(position).clickUrl)) {
                            IntentNavigator.openH5Page(activity, HomeFragment.this.topBanners.get(position).title, HomeFragment.this.topBanners.get(position).clickUrl);
                            MobUtil.onHomeTopEvent(activity, HomeFragment.this.topBanners.get(position).title);
                        } else if (!TextUtils.isEmpty(HomeFragment.this.topBanners.get(position).tinyContent)) {
                            HtmlBean htmlBean = new HtmlBean(HomeFragment.this.topBanners.get(position).tinyTitle, HomeFragment.this.topBanners.get(position).tinyContent);
                            IntentNavigator.openHtmlPage(activity, htmlBean);
                        }
                    }).setCanLoop(networkImages.size() > 1);
        }
    }

    @Override
    public void showPopups(ArrayList<BannerAd> popups) {
        // Each popup is checked on its own; several can open in one call, one dialog each.
        if (popups.size() != 0) {
            for (BannerAd banner : popups) {
                boolean needShow = false;
                String display = null;
                // Today's date is formatted as yyyy-MM-dd to compare with the date stored for
                // "everyday-first" popups.
                String time = DateUtil2.formatCurrentTime("yyyy-MM-dd");
                // Stored state is keyed by banner.title, so popups with the same title share one
                // record.
                display = SharedPrefUtils.getSpInstance().getProp(activity, banner.title);
                /**
                 * 展示规则，first首次，everytime每次，everyday-first一天一次
                 */
                if (TextUtils.equals("first", banner.displayRule)) {
                    // "first": shows only when nothing is stored for the title, then stores "1",
                    // so it never shows again on this device.
                    if (TextUtils.isEmpty(display)) {
                        SharedPrefUtils.getSpInstance().putProp(activity, banner.title, "1");
                        needShow = true;
                    }
                } else if (TextUtils.equals("everyday-first", banner.displayRule)) {
                    // "everyday-first": shows when the stored date differs from today, then stores
                    // today's date, so it shows at most once per calendar day.
                    if (!TextUtils.equals(time, display)) {
                        SharedPrefUtils.getSpInstance().putProp(activity, banner.title, DateUtil2.formatCurrentTime("yyyy-MM-dd"));
                        needShow = true;
                    }
                } else if (TextUtils.equals("everytime", banner.displayRule)) {
                    // "everytime": shows once per fragment instance, tracked in shownTitles. Any
                    // other displayRule value never shows.
                    if (!shownTitles.contains(banner.title)) {
                        shownTitles.add(banner.title);
                        needShow = true;
                    }
                }
                if (needShow) {
                    new PopBannerDialog(activity, banner.imageUrl, banner.clickUrl, new PopBannerDialog.OnSelectListener() {
                        @Override
                        public void OnImageClick() {
                            // Skips navigation when clickUrl is empty or is the literal text
                            // "null".
                            if (!TextUtils.isEmpty(banner.clickUrl) && !banner.clickUrl.equals("null")) {
                                IntentNavigator.openH5Page(activity, banner.title, banner.clickUrl);
                                MobUtil.onHomePopEvent(activity, banner.title);
                            }
                        }
                    }).show();
                }
            }
        }
    }

    @Override
    public void finishRefresh(ArrayList<BannerAd> banners) {
        // The banners argument is ignored; this only stops the refresh spinner.
        mPullToRefresh.refreshFinish();
    }

    @Override
    public void showBannerList(ArrayList<BannerAd> banners) {
        recyBanner.setVisibility(View.VISIBLE);
        // Makes the list visible and swaps in the new data; nothing here hides it again when the
        // list is empty.
        bannerAdapter.setNewData(banners);
    }

    @Override
    public void showBottomBanners(ArrayList<BannerAd> bannerAds) {
        // Stored before the size check so the click listener indexes the latest list. An empty
        // list leaves the carousel as it was.
        bottomBanners = bannerAds;
        if (bannerAds.size() > 0) {
            // Bottom carousel height is screen width divided by 4.01, truncated: a 1080 px wide
            // screen gives 269 px.
            int height2 = (int) (ScreenUtils.getScreenWidth(activity) / 4.01);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bottomBanner.getLayoutParams();
            lp.height = height2;
            bottomBanner.setLayoutParams(lp);
            bottomBanner.setVisibility(View.VISIBLE);
            final List<String> networkImages = new ArrayList<>();
            for (BannerAd banner : bannerAds) {
                networkImages.add(banner.imageUrl);
            }
            bottomBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return createViewHolder();
                }

                // The bottom carousel uses the circle holder, while the top one uses
                // NetworkImageViewHolder.
                public NetworkImageViewCircleHolder createViewHolder() {
                    return new NetworkImageViewCircleHolder();
                }
            }, networkImages).setPageIndicator(new int[]{R.drawable.banner_normal, R.drawable.banner_position})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).
                    setOnItemClickListener(position -> {
                        if (!TextUtils.isEmpty(bottomBanners.get(position).clickUrl)) {
                            IntentNavigator.openH5Page(activity, bottomBanners.get(position).title, bottomBanners.get(position).clickUrl);
                            MobUtil.onHomeBottomEvent(activity, bottomBanners.get(position).title);
                        } else if (!TextUtils.isEmpty(bottomBanners.get(position).tinyContent)) {
                            HtmlBean htmlBean = new HtmlBean(bottomBanners.get(position).tinyTitle, bottomBanners.get(position).tinyContent);
                            IntentNavigator.openHtmlPage(activity, htmlBean);
                        }
                    }).setCanLoop(networkImages.size() > 1);
        }
    }

    @Override
    public void showIcons(ArrayList<Icon> icons) {
        // Like showTopBanners, this stops the spinner and reveals the header whenever icon data
        // arrives.
        mPullToRefresh.refreshFinish();
        headerView.setVisibility(View.VISIBLE);
        this.icons = icons;
        // Both rows are cleared before rebuilding, so repeated calls do not duplicate icons.
        layIconTop.removeAllViews();
        layIconBottom.removeAllViews();
        // With no icons, only the top row is hidden; the already emptied bottom row keeps its
        // previous visibility.
        if (icons == null || icons.size() == 0) {
            layIconTop.setVisibility(View.GONE);
        } else {
            layIconTop.setVisibility(View.VISIBLE);
            int total = this.icons.size();
            for (int i = 0; i < this.icons.size(); i++) {
                Icon icon = this.icons.get(i);
                View view = activity.getLayoutInflater().inflate(R.layout.item_image_link, null);
                ImageView image = view.findViewById(R.id.iv_img);
                TextView tv = view.findViewById(R.id.tv_title);
                tv.setText(icon.iconTitle);
                ImageLoadUtil.loadImage(activity, image, icon.iconUrl);
                // Zero width with weight 1 gives every icon an equal share of its row.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                view.setLayoutParams(lp);
                view.setOnClickListener(v -> {
                    // A "native" icon passes fowardUrl to openFunctionByCode as a function code.
                    // Other icons open fowardUrl as a web page, or fall back to an HTML page from
                    // tinyContent. Both branches log the middle event.
                    if (icon.iconType.equals("native")) {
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
                // Exactly 8 icons split 4 and 4. Any other count puts the first 5 on top and the
                // rest below, so 7 icons split 5 and 2.
                if (total == 8) {
                    if (i < 4) {
                        layIconTop.addView(view);
                    } else {
                        layIconBottom.addView(view);
                    }
                } else {
                    if (i < 5) {
                        layIconTop.addView(view);
                    } else {
                        layIconBottom.addView(view);
                    }
                }
            }
            // With fewer than 6 icons everything fits in the top row, so the bottom row is hidden.
            if (total < 6) {
                layIconBottom.setVisibility(View.GONE);
            } else {
                layIconBottom.setVisibility(View.VISIBLE);
                // A blank spacer with weight 10 minus the icon count fills the unused slots, so
                // bottom icons keep the width of the top row's five. For example, 6 icons gives 1
                // icon plus weight 4, 7 gives 2 plus 3, and 9 gives 4 plus 1. Counts of 8 and 10
                // fill their rows and get no spacer.
                if (total % 2 == 1 || total == 6) {
                    TextView tv = new TextView(activity);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 10 - this.icons.size());
                    tv.setLayoutParams(lp);
                    layIconBottom.addView(tv);
                }
            }
        }
    }

    @Override
    public void showInfos(ArrayList<Info> infos) {
        // With no infos the section is hidden, but the spinner is not stopped and the adapter
        // keeps its old data.
        if (infos == null || infos.size() == 0) {
            frameInfo.setVisibility(View.GONE);
        } else {
            frameInfo.setVisibility(View.VISIBLE);
            mPullToRefresh.refreshFinish();
            headerView.setVisibility(View.VISIBLE);
            // The field and the adapter get the same list together, keeping the click listener's
            // position lookup in step with what is shown.
            this.infos = infos;
            infoAdapter.setNewData(this.infos);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TimeCountUtil.cancel();
    }

    @Override
    public ACache getCache() {
        return cache;
    }

    @Override
    public boolean isNetworkAvailable() {
        // Returns the hosting activity's mNetStatus field.
        return activity.mNetStatus;
    }

    @Override
    public void showStationRunTime(List<StationRunTimeModelList> stations) {

    }

    @Override
    public void showNotices(ArrayList<Notice> notices) {
        if (notices == null || notices.size() == 0) {
            scrollNotice.setVisibility(View.GONE);
        } else {
            // Each remark is followed by four spaces and a newline before being shown in the
            // scrolling line.
            StringBuffer noticeText = new StringBuffer();
            for (Notice notice : notices) {
                noticeText.append(notice.remark).append("    \n");
            }
            scrollNotice.setVisibility(View.VISIBLE);
            scrollNotice.setText(noticeText.toString());
            // A tap opens RunInfoDialog with the full joined text currently shown.
            scrollNotice.setOnClickListener(v -> {
                RunInfoDialog runInfoDialog = new RunInfoDialog(activity,
                        scrollNotice.getText().toString());
                runInfoDialog.show();
            });
        }
    }

    @Override
    public void showWeather(WeatherResp weatherResp) {
    }

    @Override
    public void showNoticeBanners(ArrayList<BannerAd> banners) {
        // An empty list changes nothing, so earlier notice pages stay visible.
        if (banners.size() > 0) {
            noticeBanner.setVisibility(View.VISIBLE);
            final List<String> networkImages = new ArrayList<>();
            for (BannerAd banner : banners) {
                networkImages.add(banner.imageUrl);
            }
            noticeBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return createViewHolder();
                }

                public NetworkImageViewHolderNormal createViewHolder() {
                    return new NetworkImageViewHolderNormal();
                }
            }, networkImages).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).
                    setOnItemClickListener(position -> {
                        if (!TextUtils.isEmpty(banners.get(position).clickUrl)) {
                            IntentNavigator.openH5Page(activity, banners.get(position).title, banners.get(position).clickUrl);
                            MobUtil.onHomeNoticeEvent(activity, banners.get(position).title);
                        } else if (!TextUtils.isEmpty(banners.get(position).tinyContent)) {
                            HtmlBean htmlBean = new HtmlBean(banners.get(position).tinyTitle,
                                    banners.get(position).tinyContent);
                            IntentNavigator.openHtmlPage(activity, htmlBean);
                        }
                    }).setCanLoop(networkImages.size() > 1);
            // The page indicator is added only when there is more than one page, matching the
            // looping rule above.
            if (networkImages.size() > 1) {
                noticeBanner.setPageIndicator(new int[]{R.drawable.banner_normal, R.drawable.banner_position});
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // locateAndSearch runs on every visibility change, whether the fragment is being shown or
        // hidden.
        presenter.locateAndSearch();
    }

    @Override
    public void onHide() {
        super.onHide();
        TimeCountUtil.cancel();
    }

    @Override
    public void onError(String message) {
        // Any error reported by the presenter only stops the spinner; views keep their previous
        // content.
        mPullToRefresh.refreshFinish();
    }
}
