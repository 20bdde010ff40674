/*
 * Drives the trip tab: a pull-to-refresh list of nearby stations, with a header for picking start
 * and end points, home and work shortcuts, a notice ticker and the first saved line reminder, and
 * a footer with shortcut entries and an auto-turning ad banner. The fragment asks
 * NearbyTripPresenter to locate and load, and the NearbyView show callbacks fill the header, the
 * footer and the adapter. Start and end points sit in fields shared by the click handler, the
 * location callback and EventBus subscribers. pendingPointType records which of the two fields the
 * next station search result should fill. Scrolling fades the toolbar in as the header image
 * leaves the screen.
 */
package com.app.shanghai.metro.ui.goout;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.help.Tip;
import com.app.shanghai.library.guide.ScreenUtils;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.refresh.RefreshListener;
import com.app.shanghai.library.util.ActivityFinisher;
import com.app.shanghai.library.util.ToastUtil;
import com.app.shanghai.library.widget.NetworkImageViewCircleHolder;
import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.library.widget.tag.LabelTag;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.bean.SearchPointBean;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.lineCollect;
import com.app.shanghai.metro.output.stationCollect;
import com.app.shanghai.metro.spmodel.PictureCacheModel;
import com.app.shanghai.metro.ui.arrivalreminding.dialog.RunInfoDialog;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.app.shanghai.metro.widget.MessageDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TripFragment extends BaseFragment implements View.OnClickListener, NearbyContract.NearbyView {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trip;
    }


    @Override
    public void initBeforeLayout() {
        // Asks the activity's component to visit this fragment before layout; handleArguments
        // makes the same call, so the visit can happen twice when both run.
        getComponent(ActivityVisitor.class).visitTrip(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // presenter is set by visitTrip in initBeforeLayout or handleArguments; createPresenter
        // must run after one of them, or this call hits a null field.
        presenter.attachView(this);
        return presenter;
    }




    /**
     * The presenter behind every load, locate and reminder call in this class; nothing in this
     * class assigns it, so it stays null until the visit sets it.
     */
    NearbyTripPresenter presenter;
    @Override
    public void handleArguments(Bundle bundle) {
        getComponent(ActivityVisitor.class).visitTrip(this);
    }

    @BindView(R.id.toolbar)
    LinearLayout mToolBar;
    @BindView(R.id.refresh)
    PullToRefreshLayout mPullToRefresh;
    RecyclerView recyclerView;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.title_name)
    TextView mTvTitle;
    @Override
    public void initViews(View view) {

        // The RecyclerView is not bound by annotation, so it is looked up here once and kept
        // across later initViews calls.
        if (recyclerView == null) {
            recyclerView = view.findViewById(R.id.recyclerView);
        }

        // A pull refresh reloads notices and the location, which in turn reloads nearby stations;
        // reminders are only reloaded for a logged-in user. finishRefresh is called in
        // showNearbyStations or onError, so one of those must follow or the spinner keeps running.
        mPullToRefresh.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadNotices();
                presenter.locate();
                if(AppUserInfoUitl.getInstance().isLogin()) {
                    presenter.loadReminds();
                }
            }

            @Override
            public void onLoadMore() {
            }
        });

        // The header is inflated against the list's parent for layout params but not attached,
        // because the adapter adds it as a header row below.
        View headerView = activity.getLayoutInflater().inflate(R.layout.fragment_trip_header, ((ViewGroup) recyclerView.getParent()), false);
        headerImage = headerView.findViewById(R.id.tripImage);
        noticeText = headerView.findViewById(R.id.no_live);
        emptyHint = headerView.findViewById(R.id.no_result);
        startStationText = headerView.findViewById(R.id.trip_start_station);
        endStationText = headerView.findViewById(R.id.trip_end_station);
        tripImage = headerView.findViewById(R.id.tripImage);
        // The cached picture model may be null; then the image falls back to its placeholder and
        // gets no click handler.
        PictureCacheModel pictureCacheModel= MainActivity.instance.getPictureCache();
        // fix image height to width 2.41
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tripImage.getLayoutParams();
        // Keeps the header picture at width divided by 2.41, for example 1080 px wide gives 1080 /
        // 2.41 = 448.1, cut to 448 px high.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(activity) / 2.41);
        tripImage.setLayoutParams(layoutParams);
        Glide.with(activity).load(pictureCacheModel!=null?pictureCacheModel.getTripPicture():"").placeholder(R.drawable.trip_img).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(tripImage);
        if(pictureCacheModel!=null&& !TextUtils.isEmpty(pictureCacheModel.getTripClick())) {
            tripImage.setOnClickListener(v -> {
                IntentNavigator.openH5Page(activity,"",pictureCacheModel.getTripClick());
            });
        }
        headerView.findViewById(R.id.favor_read).setOnClickListener(this);
        headerView.findViewById(R.id.bus_endorse).setOnClickListener(this);
        headerView.findViewById(R.id.no_live).setOnClickListener(this);
        headerView.findViewById(R.id.trip_start_station).setOnClickListener(this);
        headerView.findViewById(R.id.trip_end_station).setOnClickListener(this);
        headerView.findViewById(R.id.map_button).setOnClickListener(this);
        headerView.findViewById(R.id.reading_game).setOnClickListener(this);
        headerView.findViewById(R.id.swap_button).setOnClickListener(this);
        headerView.findViewById(R.id.plan_trip_button).setOnClickListener(this);
        collectLayout = headerView.findViewById(R.id.collect_line);
        departureTimeText = headerView.findViewById(R.id.tv_lineTime);
        collectNameText = headerView.findViewById(R.id.tv_collectName);
        headerView.findViewById(R.id.tv_changeline).setOnClickListener(this);
        headerView.findViewById(R.id.tv_selectline).setOnClickListener(this);

        // Every station row opens the station detail for the same position in the stations field,
        // so that field must stay in step with the adapter's data.
        stationAdapter = new StationInfoAdapter(stations);
        stationAdapter.setOnItemClickListener((adapter, view1, position) -> IntentNavigator.openStationDetail(activity, stations.get(position)));
        recyclerView.setAdapter(stationAdapter);
        recyclerView.addOnScrollListener(new ScrollListener());
        // The distance the list must scroll before the toolbar is fully opaque: header image
        // height minus toolbar height, measured here before any data arrives.
        scrollThreshold = ActivityFinisher.getViewHeight(headerImage) - ActivityFinisher.getViewHeight(mToolBar);
        // footer
        View footerView = activity.getLayoutInflater().inflate(R.layout.fragment_trip_footer, ((ViewGroup) recyclerView.getParent()), false);
        footerView.findViewById(R.id.itemEnterway).setOnClickListener(this);
        footerView.findViewById(R.id.lineList).setOnClickListener(this);
        footerView.findViewById(R.id.find_toilet).setOnClickListener(this);
        footerView.findViewById(R.id.itemFindToilet).setOnClickListener(this);
        footerView.findViewById(R.id.line_runImage).setOnClickListener(this);
        noticeIcon = footerView.findViewById(R.id.notice);
        adBanner = footerView.findViewById(604962971);
        // The header and footer are added after the adapter is set, so they wrap whatever station
        // rows it shows.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        stationAdapter.addHeaderView(headerView);
        stationAdapter.addFooterView(footerView);
    }

    /**
     * Banners and history load for everyone; saved places and line reminders need a logged-in
     * user.
     */
    @Override
    public void loadData() {
        presenter.loadBanners();
        presenter.loadHistory();
        if(AppUserInfoUitl.getInstance().isLogin()) {
            presenter.loadCollections();
            presenter.loadReminds();
        }
    }

    private ImageView headerImage;
    private int scrollThreshold;
    private int scrollOffset;
    private  ImageView tripImage;

    @Override
    public void onResume() {
        super.onResume();
        // The banner turns every 3000 ms while resumed, and onHide stops it.
        adBanner.startTurning(3000L);
        // visible comes from onHiddenChanged, so reminders only reload on resume when the tab is
        // shown and the user is logged in.
        if(visible&&AppUserInfoUitl.getInstance().isLogin()){
            presenter.loadReminds();
        }

    }
    private boolean visible;
    @Override
    public void onPauseChanged(boolean isPause) {
        super.onPauseChanged(isPause);
        if(isPause){
            MobclickAgent.onPageEnd("trip"); //统计页面
        }else{
            MobclickAgent.onPageStart("trip");
        }
    }
    /**
     * Fades the toolbar in over the first scrollThreshold pixels of scrolling and holds it opaque
     * after that.
     */
    class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // scrollOffset is a running sum of dy, so it tracks the list's total vertical scroll
            // from the top.
            scrollOffset += dy;
            if (scrollOffset < scrollThreshold) {
                mLine.setVisibility(View.GONE);
                // Alpha grows linearly with scroll: with a threshold of 400 and an offset of 100,
                // alpha is 255 × 100 / 400 = 63.75, cut to 63; the title text is then argb(255,
                // 192, 192, 192) at 0.25 opacity, darkening as the bar becomes opaque.
                int alpha = (int) (255.0f * scrollOffset / scrollThreshold);
                Drawable d = mToolBar.getBackground();
                d.setAlpha(alpha);
                mTvTitle.setTextColor(Color.argb(255, 255 - alpha, 255 - alpha, 255 - alpha));
                mTvTitle.setAlpha((float) scrollOffset / (float) scrollThreshold);
            } else {
                mLine.setVisibility(View.VISIBLE);
                mToolBar.getBackground().setAlpha(255);
                mTvTitle.setAlpha(1.0f);
                mTvTitle.setTextColor(getResources().getColor(com.app.shanghai.library.R.color.font_gray_3));
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        presenter.locate();
        presenter.loadNotices();
    }

    private ScrollTextView noticeText;
    private TextView emptyHint;
    private TextView startStationText;
    private TextView endStationText;
    private SearchPointBean startPoint;
    private SearchPointBean endPoint;
    /**
     * 0 means no field is waiting, 1 means the next search result fills the start, 2 means it
     * fills the end.
     */
    private int pendingPointType = 0;
    private ArrayList<Station> stations;
    private StationInfoAdapter stationAdapter;
    private TextView departureTimeText;
    private TextView collectNameText;
    private LinearLayout collectLayout;
    private ImageView noticeIcon;
    private ConvenientBanner adBanner;
    /**
     * Hold the saved places flagged "01" and "02" by showCollections; null means that shortcut has
     * nothing to route to yet.
     */
    private stationCollect homeCollect;
    private stationCollect workCollect;
    private lineCollect selectedLine;
    private boolean loaded;
    private List<BannerAd> bannerAds;
    /**
     * One handler for every header and footer control registered in initViews, told apart by view
     * id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no_live:
                RunInfoDialog infoDialog = new RunInfoDialog(activity, noticeText.getText().toString());
                infoDialog.show();
                break;
            case R.id.trip_start_station:
                // Both station fields open the same search, with the same keyword that setTipInfo
                // checks; only pendingPointType tells the result which field to fill.
                pendingPointType = 1;
                IntentNavigator.openStationSearch(activity, "0001");
                break;
            case R.id.trip_end_station:
                pendingPointType = 2;
                IntentNavigator.openStationSearch(activity, "0001");
                break;
            case R.id.swap_button:
                swapStations();
                break;
            case R.id.plan_trip_button:
                // Clears the pending field so a late search result cannot overwrite a point after
                // planning starts.
                pendingPointType = 0;
                planRoute();
                break;
            case R.id.favor_read:
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    if (homeCollect == null) {
                        // With no home place saved, the dialog's confirm action takes the user to
                        // the collection screen to add one; logged-out users are sent to login
                        // instead.
                        new MessageDialog(activity, getString(R.string.attention), String.format(getString(R.string.not_content), getString(R.string.homeName)), true, () ->{

                            IntentNavigator.openCollection(activity);
                        }).show();
                    } else {
                        pendingPointType = 0;
                        planRouteToCollect(homeCollect);
                    }
                } else {
                    new MessageDialog(activity, getString(R.string.attention), getString(R.string.is_login), true, () ->{

                        IntentNavigator.openLogin(activity);
                    } ).show();
                }
                break;
            case R.id.bus_endorse:
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    if (workCollect == null) {
                        new MessageDialog(activity, getString(R.string.attention), String.format(getString(R.string.not_content), getString(R.string.workName)), true, () ->{

                            IntentNavigator.openCollection(activity);
                        }).show();
                    } else {
                        pendingPointType = 0;
                        planRouteToCollect(workCollect);
                    }
                } else {
                    new MessageDialog(activity, getString(R.string.attention), getString(R.string.is_login), true, () -> {

                        IntentNavigator.openLogin(activity);
                    }).show();
                }
                break;
            case R.id.tv_changeline:
                IntentNavigator.openTripRemind(activity);
                break;
            case R.id.tv_selectline:
                if (selectedLine != null) {
                    IntentNavigator.openTripRemindDetail(activity, selectedLine);
                }
                break;
            case R.id.lineList:
                IntentNavigator.openLineListRun(activity);
                break;
            case R.id.line_runImage:
                IntentNavigator.openLineList(activity);
                break;
            case R.id.find_toilet:
                IntentNavigator.openChoiceStation(activity,"station");
                break;
            case R.id.itemFindToilet:
                IntentNavigator.openChoiceStation(activity,"toilet");
                break;
            case R.id.itemEnterway:
                IntentNavigator.openChoiceStation(activity,"enter_passages");
                break;
            default:
                break;
        }
    }

    /**
     * Needs both points set and the two shown names different before it opens route planning with
     * each point's name and position.
     */
    private void planRoute() {
        if (startPoint == null || endPoint == null) {
            ToastUtil.show(getString(R.string.input_start_end_station));
        } else if (TextUtils.equals(startStationText.getText().toString(), endStationText.getText().toString())) {
            ToastUtil.show(getString(R.string.start_not_same_end));
        } else {
            RoutePlaningReq req = new RoutePlaningReq(startPoint.pointName, startPoint.pointPosition, endPoint.pointName, endPoint.pointPosition);
            IntentNavigator.openRoutePlan(activity, req);
        }
    }

    /**
     * Plans from the current start point to a saved place's name and location; with no start point
     * it returns without any message.
     */
    private void planRouteToCollect(stationCollect stationCollect) {
        if (startPoint != null) {
            RoutePlaningReq req = new RoutePlaningReq(startPoint.pointName, startPoint.pointPosition, stationCollect.collectName, stationCollect.location);
            IntentNavigator.openRoutePlan(activity, req);
        }
    }


    private SearchPointBean tipPoint;

    @Override
    public void showLocation(Tip result) {
        // Builds the position string as "longitude,latitude" from the tip's point, then starts the
        // nearby station and point-of-interest searches around it.
        tipPoint = new SearchPointBean(result.getName(), result.getPoint().getLongitude() + "," + result.getPoint().getLatitude());
        presenter.loadNearbyStations(result.getPoint());
        presenter.searchNearbyPois(result.getPoint());
        // The located point only replaces a start the user picked when that start is null or
        // carries the my-location name, so a chosen station stays put.
        if (startPoint == null || startPoint.pointName.equals(getString(R.string.my_loaction))) {
            startPoint = tipPoint;
        }
    }

    @Override
    public void showNearbyStations(ArrayList<Station> stations) {
        loaded = true;
        if (stations == null || stations.size() == 0) {
            emptyHint.setVisibility(View.GONE);
        } else {
            emptyHint.setVisibility(View.VISIBLE);
        }
        mPullToRefresh.finishRefresh();
        // Stores the new list and hands it to the adapter, so the rows and the row clicks both
        // use it.
        this.stations = stations;
        onStationsUpdated();
    }

    public void onStationsUpdated() {
        // Replaces the adapter's rows with the current stations field, the same list the row click
        // handler reads.
        stationAdapter.setNewData(stations);
    }

    @Override
    public void showRealtime(List<StationRunTimeModelList> models) {

    }

    @Override
    public void showHistory(ArrayList<LabelTag> stations) {
    }

    /**
     * Hides the ticker and its icon when there are no notices; otherwise joins every remark, each
     * followed by four spaces and a newline, into one scrolling text.
     */
    @Override
    public void showNotices(ArrayList<Notice> notices) {
        if (notices == null || notices.size() == 0) {
            noticeText.setVisibility(View.GONE);
            noticeIcon.setVisibility(View.GONE);
        } else {
            StringBuffer buffer = new StringBuffer();
            for (Notice notice : notices) {
                buffer.append(notice.remark).append("    \n");
            }
            noticeText.setVisibility(View.VISIBLE);
            noticeText.setText(buffer.toString());
            noticeIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both shortcuts are cleared first, so a null or empty list leaves neither set; if several
     * places share a flag, the last one in the list wins.
     */
    @Override
    public void showCollections(ArrayList<stationCollect> list) {
        homeCollect = null;
        workCollect = null;
        if (list != null) {
            for (stationCollect stationCollect : list) {
                if (TextUtils.equals("01", stationCollect.collectFlag)) {
                    homeCollect = stationCollect;
                } else if (TextUtils.equals("02", stationCollect.collectFlag)) {
                    workCollect = stationCollect;
                }
            }
        }
    }

    /**
     * Only the first reminder is shown and kept as selectedLine for the detail button; an empty or
     * null list hides the whole block.
     */
    @Override
    public void showReminds(ArrayList<lineCollect> lines) {
        if (lines != null && lines.size() > 0) {
            collectLayout.setVisibility(View.VISIBLE);
            selectedLine = lines.get(0);
            departureTimeText.setText(selectedLine.departureTime);
            collectNameText.setText(selectedLine.collectName);
        } else {
            collectLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the ads and, when there is at least one, sizes the banner to width divided by 4.01,
     * for example 1080 / 4.01 = 269.3, cut to 269 px, then shows one page per image URL.
     */
    @Override
    public void showBanners(List<BannerAd> ads) {
        bannerAds = ads;
        if (ads.size() > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adBanner.getLayoutParams();
            layoutParams.height = (int) (ScreenUtils.getScreenWidth(activity) / 4.01);
            adBanner.setLayoutParams(layoutParams);
            adBanner.setVisibility(View.VISIBLE);
            List<String> urls = new ArrayList<>();
            for (BannerAd ad : ads) {
                urls.add(ad.imageUrl);
            }
            // Looping is only turned on when there is more than one page.
            adBanner.setPages(new CBViewHolderCreator<NetworkImageViewCircleHolder>() {

                        @Override
                        public NetworkImageViewCircleHolder createHolder() {
                            return new NetworkImageViewCircleHolder();
                        }
                    }, urls)
                    .setPageIndicator(new int[]{com.app.shanghai.library.R.drawable.banner_normal, com.app.shanghai.library.R.drawable.banner_position})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener((position) -> {
                        // A click prefers the ad's link, which also logs a trip event, and falls
                        // back to its inline HTML; an ad with neither does nothing.
                        if (!TextUtils.isEmpty(ads.get(position).clickUrl)) {
                            IntentNavigator.openH5Page(activity, ads.get(position).title, ads.get(position).clickUrl);
                            MobUtil.onTripEvent(activity,ads.get(position).title);
                        } else if (!TextUtils.isEmpty(ads.get(position).tinyContent)) {
                            HtmlBean htmlBean = new HtmlBean(ads.get(position).tinyTitle, ads.get(position).tinyContent);
                            IntentNavigator.openHtmlPage(activity, htmlBean);
                        }
                    })
                    .setCanLoop(urls.size() > 1);
        }
    }

    /**
     * Swaps the shown names and the point objects together, so planRoute still pairs each name
     * with its point; equal names leave everything unchanged.
     */
    private void swapStations() {
        String startName = startStationText.getText().toString();
        String endName = endStationText.getText().toString();
        if (TextUtils.equals(startName, endName)) {
            return;
        }
        SearchPointBean oldStart = startPoint;
        SearchPointBean oldEnd = endPoint;
        startStationText.setText(endName);
        endStationText.setText(startName);
        startPoint = oldEnd;
        endPoint = oldStart;
    }

    /**
     * Receives station search results on the main thread; only results with the same keyword the
     * trip search uses are taken.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTipInfo(EventModels.SearchResult result) {
        if (TextUtils.equals("0001", result.keyword)) {
            if (result.fromHistory) {
                // A result from history is renamed to the my-location string on the shared event
                // object, which also lets showLocation replace it when it becomes the start.
                result.point.pointName = getString(R.string.my_loaction);
            }
            // With pendingPointType 0 the result is dropped, since no field asked for it.
            if (pendingPointType == 1) {
                startPoint = result.point;
                startStationText.setText(startPoint.pointName);
            } else if (pendingPointType == 2) {
                endPoint = result.point;
                endStationText.setText(endPoint.pointName);
            }
        }
    }

    /**
     * A checked state reloads saved places and reminders; an unchecked one drops both shortcuts
     * and the selected line and hides the reminder block.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(EventModels.ToggleState event) {
        if (event.checked) {
            presenter.loadCollections();
            presenter.loadReminds();
        } else {
            selectedLine = null;
            homeCollect = null;
            workCollect = null;
            collectLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressChange(EventModels.ClearEvent clearEvent) {
        presenter.loadCollections();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTripRemind(EventModels.SelectionEvent selection) {
        presenter.loadReminds();
    }

    @Override
    public void onError(String msg) {
        mPullToRefresh.finishRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visible = !hidden;
    }
    @Override
    public void onHide() {
        super.onHide();
        TimeCountUtil.cancel();
        adBanner.stopTurning();
        TimeCountUtil.cancel();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
