/*
 * Plans a trip between two points and lists the candidate routes. The request from the intent, or
 * the start and end picked later through station search events, feeds searchBusRoute. Its AMap
 * callback converts the result with RouteResultConverter, reorders it by the chosen recommendType
 * and hands the transits to the list adapter. Each transit's notices are then fetched one position
 * at a time through the presenter, and a promotion for a chosen station name fills the list
 * footer. When no bus route comes back, walk and ride searches fill the walk and ride views of the
 * PullToRefreshLayout instead.
 */
package com.app.shanghai.metro.ui.recommendroute;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.app.shanghai.library.R;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.util.ImageLoader2;
import com.app.shanghai.library.util.ToastUtil;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.output.Busline;
import com.app.shanghai.metro.output.GetNoticesRes;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.RoutePlaningRes;
import com.app.shanghai.metro.output.Segment;
import com.app.shanghai.metro.output.TInfo;
import com.app.shanghai.metro.output.TInfoModel;
import com.app.shanghai.metro.output.Transit;
import com.app.shanghai.metro.ui.arrivalreminding.dialog.RunInfoDialog;
import com.app.shanghai.metro.utils.GPSUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.DatePickDialog;
import com.app.shanghai.metro.widget.SelectDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives AMap route callbacks and presenter results alike; both write into the fields below, so
 * every callback reads whatever request, trip time and list the latest search left behind.
 */
public class RecommendRouteAct extends BaseActivity implements RouteSearch.OnRouteSearchListener, RecommendRouteContract.RecommendRouteView {
    @BindView(R.id.tvRecommendType)
    TextView tvRecommendType;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.mTvStartPos)
    TextView mTvStartPos;
    @BindView(R.id.mTvEndPos)
    TextView mTvEndPos;
    @BindView(R.id.mTvStartTime)
    TextView mTvStartTime;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPullToRefresh)
    PullToRefreshLayout mPullToRefresh;
    /**
     * One RouteSearch serves the bus, walk and ride queries; results come back only through the
     * on*RouteSearched callbacks of this activity, registered in initView.
     */
    private RouteSearch routeSearch;
    /**
     * Current request; origin and destination are "longitude,latitude" strings that every search
     * splits on the comma, while originName and destinationName are display text. Swaps, start and
     * end picks and handleIntent rewrite it in place.
     */
    private RoutePlaningReq routeRequest;
    private int pickTarget;  // 0-起点， 1-终点
    /**
     * Transits currently shown; the same list is handed to the adapter and written into by
     * showTransitNotices, so positions in it match adapter positions.
     */
    private List<Transit> transitList;
    /**
     * Last converted and possibly reordered result, passed whole to the detail page on a row
     * click.
     */
    private RoutePlaningRes routeResult;
    private BaseQuickAdapter<Transit, BaseViewHolder> routeAdapter;
    /**
     * Trip start in "yyyy-MM-dd HH:mm:ss"; defaults to the current time when the request carries
     * none, and is reformatted for the converter, the time label and the detail page.
     */
    private String tripTime;
    /**
     * Sort order read by showRouteResult: 2, 3 and 4 select a sort, while the initial 0 and the 1
     * set by the first dialog choice keep the converter's order.
     */
    private int recommendType;
    /**
     * Filled by RouteResultConverter on each successful bus search and sent to the detail page
     * alongside routeResult.
     */
    private BusRouteResult busRouteResult;
    private WalkRouteResult walkRouteResult;
    private RideRouteResult rideRouteResult;
    private DriveRouteResult driveRouteResult;
    /**
     * Handle of the pending delayed footer-padding update, so a newer call can cancel an older one
     * still waiting.
     */
    private Disposable refreshDisposable;
    @Inject
    RecommendRoutePresenter presenter;

    @Override
    public int getContentLayout() {
        return R.layout.act_recommend_route;
    }

    @Override
    public void initInjector() {
        // Injection has to happen here so that presenter is set before setPresenter attaches this
        // view to it.
        getDataServiceComponent().visitRecommendRoute(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.router_plan));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // The search object, its listener and the adapter are all created here, so they exist
        // before any search started from initData or a click reports back.
        routeSearch = new RouteSearch(this);
        mPullToRefresh.setCanRefresh(false);
        routeSearch.setRouteSearchListener(this);
        initRouteAdapter();
        // A row click opens the detail page with the row position and what is needed to redraw it:
        // the displayed names and time, the raw coordinates, the trip time and both the converted
        // result and the BusRouteResult it was built from. The position indexes the same
        // routeResult that is passed, since the list and routeResult come from the same
        // showRouteResult call.
        routeAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putString("StartPos", mTvStartPos.getText().toString());
            bundle.putString("StartPoint", routeRequest.origin);
            bundle.putString("EndPoint", routeRequest.destination);
            bundle.putString("EndPos", mTvEndPos.getText().toString());
            bundle.putString("StartTime", mTvStartTime.getText().toString());
            // Drops the seconds: "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd HH:mm".
            bundle.putString("setStartTime", DateUtil2.reformatDate(tripTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
            bundle.putParcelable("RoutePlaningRes", routeResult);
            bundle.putParcelable("BusRouteResult", busRouteResult);
            IntentNavigator.openRouteDetail(this, bundle);
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(routeAdapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent reruns the setup of initData through handleIntent, so the screen shows and
        // searches the newly passed request.
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void initData() {
        try {
            // Running notices are requested first and apart from the route, so they are asked for
            // even when the request is empty or the steps below throw.
            presenter.requestRunNotices();
            routeRequest = (RoutePlaningReq) IntentNavigator.getParcelableExtra(this);
            // Opened with no request (code 0010), the planner starts from an empty one that the
            // start and end picked in the search fill; no search runs until both are set.
            if (routeRequest == null) routeRequest = new RoutePlaningReq("", "", "", "");
            if (routeRequest != null) {
                mTvStartPos.setText(routeRequest.originName);
                mTvStartPos.setTag(routeRequest.origin);
                mTvEndPos.setText(routeRequest.destinationName);
                mTvEndPos.setTag(routeRequest.destination);
                // The bus search starts only when both coordinates and both names are present; the
                // empty request built above therefore shows the screen without searching.
                if (!TextUtils.isEmpty(routeRequest.origin)
                        && !TextUtils.isEmpty(routeRequest.destination)
                        && !TextUtils.isEmpty(routeRequest.originName)
                        && !TextUtils.isEmpty(routeRequest.destinationName)) {
                    searchBusRoute(0);
                }
                // Picks the promotion station: destinationName is emitted before originName, empty
                // names are filtered out and the first remaining one wins. With destination "" and
                // origin "A" the promotion is asked for "A"; with both empty, firstOrError signals
                // an error and no promotion is requested.
                Observable.just(routeRequest)
                        .flatMap(requestData ->
                                Observable.fromArray(requestData.destinationName, requestData.originName))
                        .filter(name -> !TextUtils.isEmpty(name))
                        .firstOrError()
                        .subscribeOn(Schedulers.io())
                        .subscribe(new SingleObserver<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(String s) {
                                handleName(s);
                            }

                            public void handleName(String s) {
                                presenter.requestPromotion(s);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                // A request without a trip time uses the current time at the moment of opening, in
                // the same pattern the rest of the screen parses.
                tripTime = routeRequest.tripTime;
                if (TextUtils.isEmpty(routeRequest.tripTime)) {
                    tripTime = DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss");
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same steps as initData for a request delivered by a later intent; unlike initData, a missing
     * request is not replaced by an empty one, so the labels and trip time keep their previous
     * values.
     */
    public void handleIntent(Intent intent) {
        try {
            presenter.requestRunNotices();
            routeRequest = (RoutePlaningReq) IntentNavigator.getParcelableExtra(intent);
            if (routeRequest != null) {
                mTvStartPos.setText(routeRequest.originName);
                mTvStartPos.setTag(routeRequest.origin);
                mTvEndPos.setText(routeRequest.destinationName);
                mTvEndPos.setTag(routeRequest.destination);
                if (!TextUtils.isEmpty(routeRequest.origin)
                        && !TextUtils.isEmpty(routeRequest.destination)
                        && !TextUtils.isEmpty(routeRequest.originName)
                        && !TextUtils.isEmpty(routeRequest.destinationName)) {
                    searchBusRoute(0);
                }
                Observable.just(routeRequest)
                        .flatMap(requestData ->
                                Observable.fromArray(requestData.destinationName, requestData.originName))
                        .filter(name -> !TextUtils.isEmpty(name))
                        .firstOrError()
                        .subscribeOn(Schedulers.io())
                        .subscribe(new SingleObserver<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(String s) {
                                handleName(s);
                            }

                            public void handleName(String s) {
                                presenter.requestPromotion(s);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                tripTime = routeRequest.tripTime;
                if (TextUtils.isEmpty(routeRequest.tripTime)) {
                    tripTime = DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss");
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Swaps the displayed names and the coordinates in routeRequest together, so the next search
     * runs the other way.
     */
    private void swapStartAndEnd() {
        String startPos = mTvStartPos.getText().toString();
        String endPos = mTvEndPos.getText().toString();
        // Equal display names, including both empty, leave everything untouched.
        if (TextUtils.equals(startPos, endPos)) return;
        String start = routeRequest.origin;
        String end = routeRequest.destination;
        mTvStartPos.setText(endPos);
        mTvEndPos.setText(startPos);
        routeRequest.origin = end;
        routeRequest.destination = start;
        // The checks use the names from before the swap; with start "" and end "B" the labels swap
        // but no search runs until both sides are filled.
        if (!TextUtils.isEmpty(startPos) && !TextUtils.isEmpty(endPos)) {
            searchBusRoute(0);
        }
    }

    /**
     * 根据查询返回的结果，分析并展示到UI上
     */
    public void showRouteResult(RoutePlaningRes routeResult) {
        RoutePlaningRes result;
        // Chooses the ordering from recommendType; picking the second dialog entry sets type 2 and
        // the list is reordered by sortByWalkingDistance, while types 0 and 1 show the converter's
        // order unchanged.
        switch (recommendType) {
            case 2:
                result = RouteResultConverter.sortByWalkingDistance(routeResult);
                break;
            case 3:
                result = RouteResultConverter.sortByTransferCount(routeResult);
                break;
            case 4:
                result = RouteResultConverter.sortByDuration(routeResult);
                break;
            default:
                result = routeResult;
                break;
        }
        // Shows state view 0 and schedules the footer padding update, which depends on which state
        // view is visible.
        mPullToRefresh.showState(0);
        refreshFooterPadding();
        transitList = result.transitList;
        this.routeResult = result;
        routeAdapter.setNewData(transitList);
        // A null or empty list goes to showNoRoute, which also starts the walk and ride fallback;
        // no notices or promotion are requested then.
        if (transitList == null || transitList.size() == 0) {
            showNoRoute();
            return;
        }
        // Starts the notice chain at position 0; showTransitNotices asks for each next position
        // until the last, then refreshes the list once.
        presenter.requestTransitNotices(0, transitList.get(0));
        // Finds the promotion station across all transits, segments and buslines, keeping only
        // metro lines ("1" in isMetro with a line number) and taking the arrival stop of the last
        // one found. If there is none, lastOrError fails and showPromotion(null) hides the footer
        // promotion.
        Observable.fromIterable(result.transitList)
                .filter(transit -> transit.segmentList != null && transit.segmentList.size() > 0)
                .flatMap(transit -> Observable.fromIterable(transit.segmentList))
                .filter(segment -> segment.buslineList != null && segment.buslineList.size() > 0)
                .flatMap(segment -> Observable.fromIterable(segment.buslineList))
                .filter(busline -> !TextUtils.isEmpty(busline.lineNo) && "1".equals(busline.isMetro))
                .lastOrError()
                .map(busline -> busline.arrivalStop)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        handleName(s);
                    }

                    public void handleName(String s) {
                        presenter.requestPromotion(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showPromotion((TInfo) null);
                    }
                });
    }

    private void initRouteAdapter() {
        // Rows bind transits from transitList; the footer added below holds the promotion block
        // and a link to the info list.
        routeAdapter = new BaseQuickAdapter<Transit, BaseViewHolder>(R.layout.route_result_item, transitList) {
            @Override
            protected void convert(BaseViewHolder helper, Transit item) {
                bindTransit(helper, item);
            }

            protected void bindTransit(BaseViewHolder helper, Transit item) {
                LinearLayout mLlRouteView = helper.getView(R.id.mLlRouteView);
                // The row whose position is one past the last data index hides its cost and
                // distance block.
                if (helper.getLayoutPosition() == transitList.size()) {
                    helper.setVisible(R.id.mLlCostAndDistance, false);
                } else {
                    helper.setVisible(R.id.mLlCostAndDistance, true);
                }
                // transitPoint is a tag string: containing "minTime" shows the best-time icon and
                // "minWalk" the least-walk icon, so one route can show both or neither.
                if (!TextUtils.isEmpty(item.transitPoint)) {
                    if (item.transitPoint.contains("minTime")) {
                        helper.setVisible(R.id.mIvBestTime, true);
                    } else {
                        helper.setVisible(R.id.mIvBestTime, false);
                    }
                    if (item.transitPoint.contains("minWalk")) {
                        helper.setVisible(R.id.mIvLeastWalk, true);
                    } else {
                        helper.setVisible(R.id.mIvLeastWalk, false);
                    }
                } else {
                    helper.setVisible(R.id.mIvBestTime, false);
                    helper.setVisible(R.id.mIvLeastWalk, false);
                }
                // The route diagram is drawn from the first busline of the first segment only; a
                // transit without segments or buslines leaves mLlRouteView untouched.
                List<Segment> segmentList = item.segmentList;
                if (segmentList != null && segmentList.size() > 0) {
                    List<Busline> buslineList = segmentList.get(0).buslineList;
                    if (buslineList != null && buslineList.size() > 0) {
                        Busline bus = buslineList.get(0);
                        // fillRouteView gets that busline's departure stop, last stop name and
                        // line number.
                        presenter.fillRouteView(mLlRouteView, mContext, bus.departureStop,
                                bus.lastStName, bus.lineNo);
                    }
                }
                //坐几号线，在哪个站上车，哪个站下车
                helper.setText(R.id.mTvRouteInfoTitle, StringUtils.stationName(item.transitInfo));
                //路程总时长
                helper.setText(R.id.mTvTime, DateUtil2.formatDuration(item.duration));
                //票价与步行
                if (item.cost.equals("[]") || TextUtils.isEmpty(item.cost)) {
                    helper.setVisible(R.id.mTvCost, false);
                    helper.setVisible(R.id.mTvLine, false);
                } else {
                    helper.setVisible(R.id.mTvCost, true);
                    helper.setVisible(R.id.mTvLine, true);
                    // cost is parsed as a float only after "[]" and empty have been excluded.
                    helper.setText(R.id.mTvCost, getString(R.string.str_ticket_price,Float.valueOf(item.cost)));
                }
                // "[]" marks a missing walking distance and hides the walk text; otherwise it is
                // parsed as a double for the meters format. Both this and the cost branch set
                // mTvLine, so this branch decides its final visibility.
                if (item.walkingDistance.equals("[]")) {
                    helper.setVisible(R.id.mTvWalk, false);
                    helper.setVisible(R.id.mTvLine, false);
                } else {
                    helper.setVisible(R.id.mTvWalk, true);
                    helper.setVisible(R.id.mTvLine, true);
                    helper.setText(R.id.mTvWalk, getString(R.string.str_walk_meters,Double.valueOf(item.walkingDistance)));
                }

                final TextView tvStatus = helper.getView(R.id.mTvStatus);
                LinearLayout statusLayout = helper.getView(R.id.mLlStatus);
                ToggleButton toggleButton = helper.getView(R.id.mToggleButton);
                // Each bind resets the status text to one line; tapping the status area flips the
                // toggle and switches between one line and the full text.
                tvStatus.setLines(1);
                helper.getView(R.id.mLlStatus).setOnClickListener(view -> {
                    if (toggleButton.isChecked()) {
                        toggleButton.setChecked(false);
                        tvStatus.setLines(1);
                    } else {
                        toggleButton.setChecked(true);
                        tvStatus.setSingleLine(false);
                    }

                });
                // With no notices a row hides its status and mask unless missed is "1"; a missed
                // row goes on, but with no remarks its text stays empty and the same views are
                // hidden further down.
                if (item.noticeList == null || item.noticeList.size() <= 0) {
                    if (item.missed.equals("1")) {
                    } else {
                        helper.setVisible(R.id.mLlStatus, false);
                        helper.setVisible(R.id.mLlMask, false);
                        return;
                    }
                }
                String mTvStatus = "";
                // Duplicate remarks collapse through the HashSet, whose iteration order is
                // unspecified, so lines may come in any order. Remarks "a", "b", "a" give "a\nb"
                // or "b\na"; every line but the last gets a trailing newline.
                Set<String> set = new HashSet<>();
                if (item.noticeList != null && item.noticeList.size() > 0) {
                    for (int i = 0; i < item.noticeList.size(); i++) {
                        if (!TextUtils.isEmpty(item.noticeList.get(i).remark)) {
                            set.add(item.noticeList.get(i).remark);
                        }
                    }
                    List<String> list = new ArrayList<>(set);
                    for (int i = 0; i < list.size(); i++) {
                        if (!TextUtils.isEmpty(list.get(i))) {
                            mTvStatus = i < list.size() - 1 ? mTvStatus + list.get(i) + "\n" : mTvStatus + list.get(i);
                        }
                    }
                }
                // Whitespace-only text counts as empty and hides the status and mask.
                if (TextUtils.isEmpty(mTvStatus.trim())) {
                    helper.setVisible(R.id.mLlStatus, false);
                    helper.setVisible(R.id.mLlMask, false);
                } else {
                    helper.setText(R.id.mTvStatus, mTvStatus);
                    helper.setVisible(R.id.mLlStatus, true);
                    helper.setVisible(R.id.mLlMask, true);
                    statusLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        // Inflated against the list's parent only for its layout params, then given a full-width
        // layout with a 10dp top margin before being added as the adapter footer.
        View footView = getLayoutInflater().inflate(R.layout.recommend_route_footview, (ViewGroup) mRecyclerView.getParent(), false);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) layoutParams).topMargin = DensityUtil2.dp2px(this, 10.0F);
        footView.setLayoutParams(layoutParams);
        // "Show more" in the footer opens the info list.
        footView.findViewById(R.id.mTvShowMore).setOnClickListener(v -> IntentNavigator.openInfoList(this));
        routeAdapter.addFooterView(footView);
    }

    @OnClick({R.id.rlTab, R.id.mTvStartPos, R.id.mTvEndPos, R.id.mIvSquare, R.id.mTvStartTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_route_options:
                List<String> datalist = Arrays.asList(getResources().getStringArray(R.array.type));
                RecommendDiaolog dialog = new RecommendDiaolog(RecommendRouteAct.this, datalist, i -> {
                    tvRecommendType.setText(datalist.get(i));
                    // Dialog index i becomes recommendType i+1. The search is started before the
                    // assignment, but its result comes later through onBusRouteSearched, where
                    // showRouteResult reads the new type.
                    switch (i) {
                        case 0:
                            searchBusRoute(0);
                            recommendType = 1;
                            break;
                        case 1:
                            searchBusRoute(0);
                            recommendType = 2;
                            break;
                        case 2:
                            searchBusRoute(0);
                            recommendType = 3;
                            break;
                        case 3:
                            searchBusRoute(0);
                            recommendType = 4;
                            break;
                        default:
                            break;
                    }
                });
                dialog.show();
                break;
            case R.id.tv_start_pos://起点地点
                // pickTarget tells setTipInfo which side the next station search result fills;
                // both sides pass the same "0004" key that setTipInfo matches.
                pickTarget = 0;
                IntentNavigator.openStationSearch(this, "0004");
                break;
            case R.id.tv_end_pos://终点地点
                pickTarget = 1;
                IntentNavigator.openStationSearch(this, "0004");
                break;
            case R.id.btn_back:
                swapStartAndEnd();
                break;
            case R.id.tv_start_time:
                // A stored time with a positive getMillisSinceNow is replaced by the current time
                // before it seeds the picker, and a picked time with a positive value is refused
                // with a toast.
                if (DateUtil2.getMillisSinceNow(tripTime) > 0) {
                    tripTime = DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss");
                }
                new DatePickDialog(RecommendRouteAct.this, tripTime, tripTime -> {
                    if (!TextUtils.isEmpty(tripTime)) {
                        if (DateUtil2.getMillisSinceNow(tripTime) > 0) {
                            showToast(getString(R.string.you_cant_select_the_time));
                        } else {
                            this.tripTime = tripTime;
                            mTvStartTime.setText(String.format(getString(R.string.routeResultTime), DateUtil2.reformatDate(tripTime, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm")));
                            // The search reruns with the new time unless the origin and
                            // destination coordinates are equal.
                            if(!TextUtils.equals(routeRequest.origin,routeRequest.destination)){
                                searchBusRoute(0);
                            }
                        }
                    } else {
                        // Here tripTime is the picker's empty value, so the label is cleared while
                        // this.tripTime keeps the earlier time.
                        mTvStartTime.setText(tripTime);
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    /**
     * 根据选中地址刷新线路查询
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTipInfo(EventModels.SearchResult e) {
        // Only results tagged "0004", the key this screen passes to station search, are handled.
        if (TextUtils.equals("0004", e.keyword)) {
            // An entry from history gets a fixed display name from resources in place of its own.
            if (e.fromHistory) {
                e.point.pointName = getString(R.string.str_MapDia_pos);
            }
            if (pickTarget == 0) {
                mTvStartPos.setText(e.point.pointName);
                routeRequest.origin = e.point.pointPosition;
            } else {
                mTvEndPos.setText(e.point.pointName);
                routeRequest.destination = e.point.pointPosition;
            }
            // Compares display names, not coordinates: if both sides now carry the same name, the
            // user is warned and the list is emptied instead of searched.
            if (TextUtils.equals(mTvStartPos.getText().toString(), mTvEndPos.getText().toString())) {
                ToastUtil.show(getString(R.string.different_stations));
                if (transitList != null) {
                    transitList.clear();
                    // transitList is still null before any search has shown results, and then
                    // there is nothing to clear.
                    routeAdapter.setNewData(transitList);
                }
            } else {
                searchBusRoute(0);
            }
        }
    }

    @Override
    public void onError(String errStr) {
        showToast(errStr);
    }

    public void searchWalkAndRide() {
        // Both queries are sent at once and answer through onWalkRouteSearched and
        // onRideRouteSearched independently, each updating only its own view.
        String[] start = routeRequest.origin.split(",");
        String[] end = routeRequest.destination.split(",");
        // LatLonPoint takes latitude first, so the second field is the latitude: "10.5,20.25"
        // yields latitude 20.25 and longitude 10.5.
        LatLonPoint startPoint = new LatLonPoint(Double.valueOf(start[1]),Double.valueOf(start[0]));
        LatLonPoint endPoint = new LatLonPoint(Double.valueOf(end[1]), Double.valueOf(end[0]));
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.WalkRouteQuery walkQuery = new RouteSearch.WalkRouteQuery(fromAndTo);
        RouteSearch.RideRouteQuery rideQuery = new RouteSearch.RideRouteQuery(fromAndTo);
        routeSearch.calculateWalkRouteAsyn(walkQuery);//异步路径规划步行模式查询
        routeSearch.calculateRideRouteAsyn(rideQuery);//异步路径规划骑行模式查询
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Only errorCode 1000 with a non-null result can show the walk view here; a null result or
        // any other code hides it.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (rideRouteResult.getPaths().size() > 0) {
                    driveRouteResult = result;
                    DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    if (drivePath.getDistance() != 0) {
                        mPullToRefresh.showWalkView(true);
                        mPullToRefresh.setWalkDistance(String.format(getString(R.string.str_walk_meters),drivePath.getDistance()));
                        mPullToRefresh.setWalkDuration(getString(R.string.str_time)
                                + DateUtil2.formatDuration(drivePath.getDuration() + ""));
                        mPullToRefresh.getWalkView().setOnClickListener(v ->
                                showNavigationDialog(RecommendRouteAct.this,routeRequest.destination));
                        refreshFooterPadding();
                    }
                }
            } else {
                mPullToRefresh.showWalkView(false);
            }
        } else {
            mPullToRefresh.showWalkView(false);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        // Only errorCode 1000 with at least one path is used; a first path of zero distance leaves
        // the walk view as it was, while a null result or another code hides it.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    walkRouteResult = result;
                    WalkPath walkPath = walkRouteResult.getPaths().get(0);
                    if (walkPath.getDistance() != 0) {
                        mPullToRefresh.showWalkView(true);
                        mPullToRefresh.setWalkDistance(String.format(getString(R.string.str_walk_meters),walkPath.getDistance()));
                        mPullToRefresh.setWalkDuration(getString(R.string.str_time)
                                + DateUtil2.formatDuration(walkPath.getDuration() + ""));
                        // Tapping the walk view offers navigation to the destination coordinates
                        // in an installed map app.
                        mPullToRefresh.getWalkView().setOnClickListener(v ->
                                showNavigationDialog(RecommendRouteAct.this,routeRequest.destination));
                        refreshFooterPadding();
                    }
                }
            } else {
                mPullToRefresh.showWalkView(false);
            }
        } else {
            mPullToRefresh.showWalkView(false);
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        // Same flow as walking, for the ride view: the distance is formatted with str_km_has_metro
        // and a tap opens an H5 page.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    rideRouteResult = result;
                    RidePath ridePath = rideRouteResult.getPaths().get(0);
                    if (ridePath.getDistance() != 0) {
                        mPullToRefresh.showRideView(true);
                        mPullToRefresh.setRideDistance(String.format(getString(R.string.str_km_has_metro),ridePath.getDistance()));
                        mPullToRefresh.setRideDuration(getString(R.string.str_time)
                                + DateUtil2.formatDuration(ridePath.getDuration() + ""));
                        mPullToRefresh.getRideView().setOnClickListener(v -> IntentNavigator.openH5Page(this,"", "http://h5.example/p/q/ride/index.html"));
                        refreshFooterPadding();
                    }
                }
            } else {
                mPullToRefresh.showRideView(false);
            }
        } else {
            mPullToRefresh.showRideView(false);
        }
    }

    /**
     * 获取导乘通知
     */
    @Override
    public void showTransitNotices(GetNoticesRes event) {
        // Ignores a position past the current list, which can occur when a newer showRouteResult
        // has replaced transitList while a request was pending.
        if (transitList.size() > event.position) {
            transitList.get(event.position).noticeList = event.noticeList;
            // With three transits, the answers for 0 and 1 each request the next position, and the
            // answer for 2 refreshes the adapter so all rows show their notices together.
            if (event.position == transitList.size() - 1) {
                routeAdapter.setNewData(transitList);
            } else {
                presenter.requestTransitNotices(event.position + 1, transitList.get(event.position + 1));
            }
        }
    }

    /**
     * 获取推广
     */
    @Override
    public void showPromotion(TInfo event) {
        // Writes into the adapter's footer layout; a null TInfo hides the promotion block there.
        fillFooter(routeAdapter.getFooterLayout(), event);
    }

    /**
     * 运行信息通知
     */
    @Override
    public void showRunNotices(ArrayList<Notice> noticeList) {
        // A null or empty list hides the banner; otherwise every remark is followed by four spaces
        // and a newline, and a tap opens RunInfoDialog with the whole text.
        if (noticeList == null || noticeList.size() == 0) {
            tvNotice.setVisibility(View.GONE);
        } else {
            StringBuffer notice = new StringBuffer();
            for (Notice m : noticeList) {
                notice.append(m.remark).append("    \n");
            }
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText(notice.toString());
            tvNotice.setOnClickListener(v -> {
                new RunInfoDialog(RecommendRouteAct.this, tvNotice.getText().toString()).show();
            });
        }
    }

    @Override
    public void showInfoDetail(TInfoModel event) {
        // A non-empty infoUrl wins and opens an H5 page; otherwise non-empty tinyContent opens as
        // an HTML page; with neither, nothing opens.
        if (event != null && event.informationDetail != null) {
            if (!TextUtils.isEmpty(event.informationDetail.infoUrl)) {
                IntentNavigator.openH5Page(this, event.informationDetail.infoTitle, event.informationDetail.infoUrl);
            } else if (!TextUtils.isEmpty(event.informationDetail.tinyContent)) {
                IntentNavigator.openHtmlPage(this, new HtmlBean(event.informationDetail.infoTitle, event.informationDetail.tinyContent));
            }
        }
    }

    /**
     * view is the adapter's footer layout holding the promotion views inflated in
     * initRouteAdapter; a null view does nothing.
     */
    public void fillFooter(View view, TInfo tInfo) {
        if (view != null) {
            LinearLayout mLlPromotion = view.findViewById(R.id.mLlPromotion);
            ImageView mIvPromotion = view.findViewById(R.id.mIvPromotion);
            TextView mTvPromotion = view.findViewById(R.id.mTvPromotion);
            TextView mTvPromotionSub = view.findViewById(R.id.mTvPromotionSub);
            TextView mTvPromotionDetail = view.findViewById(R.id.mTvPromotionDetail);
            if (tInfo != null) {
                mLlPromotion.setVisibility(View.VISIBLE);
                ImageLoader2.load(this, mIvPromotion, tInfo.imageUrl);
                mTvPromotion.setText(tInfo.infoTitle);
                // Empty subtitle and detail are set to "" and hidden just below, so stale text
                // from an earlier promotion does not remain.
                mTvPromotionSub.setText(StringUtils.isEmpty(tInfo.titleContent) ? "" : tInfo.titleContent);//副标题
                mTvPromotionDetail.setText(StringUtils.isEmpty(tInfo.tinyTitle) ? "" : tInfo.tinyTitle);//内容
                mTvPromotionDetail.setVisibility(StringUtils.isEmpty(tInfo.tinyTitle) ? View.GONE : View.VISIBLE);
                mTvPromotionSub.setVisibility(StringUtils.isEmpty(tInfo.titleContent) ? View.GONE : View.VISIBLE);
                // Tapping the image requests the detail for this infoId through the presenter.
                mIvPromotion.setOnClickListener(v -> presenter.requestInfoDetail(tInfo.infoId));
            } else {
                mLlPromotion.setVisibility(View.GONE);
            }
        }
    }

    private void refreshFooterPadding() {
        // Waits 200 ms before reading sizes, since getHeight() stays 0 until a layout pass has
        // run; the result is applied on the main thread because it touches views.
        Observable.just(new Object())
                .delay(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Cancels an update still waiting, so rapid calls collapse into the newest
                        // one.
                        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
                            refreshDisposable.dispose();
                        }
                        refreshDisposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        if (mPullToRefresh != null) {
                            View mRefreshHeadLayout = mPullToRefresh.getStateView(4);
                            View mRefreshFootLayout = mPullToRefresh.getStateView(0);
                            // When state view 4 is visible, state view 0 is shown with a top
                            // padding equal to state view 4's height; otherwise its padding is
                            // reset to zero.
                            if (mRefreshHeadLayout != null && mRefreshHeadLayout.getVisibility() == View.VISIBLE) {
                                mRefreshFootLayout.setVisibility(View.VISIBLE);
                                mRefreshFootLayout.setPadding(0, mPullToRefresh.getStateView(4).getHeight(), 0, 0);
                            } else {
                                mRefreshFootLayout.setPadding(0, 0, 0, 0);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshDisposable = null;
                    }

                    @Override
                    public void onComplete() {
                        refreshDisposable = null;
                    }
                });
    }

    /**
     * 公交检索
     *
     * @param mode 公交查询模式
     */
    public void searchBusRoute(int mode) {
        // Loading is shown before the check, so the early return has to hide it again.
        showLoading();
        String mStartGPS = routeRequest.origin;
        String mEndGPS = routeRequest.destination;
        String[] start = mStartGPS.split(",");
        String[] end = mEndGPS.split(",");
        // split never returns null; a length of 1 means no comma, so an empty origin "" splits to
        // [""] and stops here with a message.
        if (start == null || start.length <= 1 || end == null || end.length <= 1) {
            showMsg(getString(R.string.str_place_cannot_none));
            hideLoading();
            return;
        }
        // "longitude,latitude" is reversed into LatLonPoint(latitude, longitude), as in
        // searchWalkAndRide.
        LatLonPoint startPoint = new LatLonPoint(Double.valueOf(start[1]),Double.valueOf(start[0]));
        LatLonPoint endPoint = new LatLonPoint(Double.valueOf(end[1]), Double.valueOf(end[0]));
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, mode, "上海", 1);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市区号，第四个参数表示是否计算夜班车，0表示不计算，1表示计算
        routeSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        hideLoading();
        // Success needs code 1000 and at least one path; an empty result and any other code both
        // end in showNoRoute, the latter after a toast for the code.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                busRouteResult = new BusRouteResult();
                // A fresh BusRouteResult is filled by the converter and kept for the detail page
                // opened from a row. The trip time currently chosen on this screen is passed here,
                // as the converter's "HH:mm".
                showRouteResult(RouteResultConverter.convertBusRoute(result,busRouteResult,DateUtil2.reformatDate(tripTime, "yyyy-MM-dd HH:mm:ss", "HH:mm")));
            } else {
                showNoRoute();
            }
        } else {
            ToastUtil.showError(errorCode);
            showNoRoute();
        }
    }

    /**
     * Clears the list, shows state view 4 and, when mNetStatus is true, starts the walk and ride
     * searches whose results fill the fallback views.
     */
    public void showNoRoute() {
        routeAdapter.setNewData(null);
        mPullToRefresh.showState(4);
        if(mNetStatus){
            searchWalkAndRide();
        }
    }
    /**
     * Static so any Activity can use it; gps is a "longitude,latitude" string. Option 0 needs the
     * package checked below, converts through GPSUtil.gcj02_To_Bd09 and opens walking navigation;
     * option 1 needs the second package and opens a route with the coordinates unchanged. A
     * missing app only gets a toast.
     */
    public static void showNavigationDialog(Activity activity, String gps){
        List<String> dataList = new ArrayList<>();
        dataList.add(activity.getString(R.string.str_go_baidumap));
        dataList.add(activity.getString(R.string.str_go_gaodemap));
        SelectDialog dialog = new SelectDialog(activity, R.layout.dialog_select,
                (parent, view, position, id) -> {
                    switch (position) {
                        case 0:
                            if(isAppInstalled(activity, "com.baidu.BaiduMap")){
                                Observable.just(gps)
                                        .map(startGPS -> {
                                            // Parsing errors end in the empty onError, so a
                                            // malformed gps string opens nothing.
                                            String[] start = startGPS.split(",");
                                            return new LatLng(Double.valueOf(start[1]),Double.valueOf(start[0]));
                                        })
                                        .map(startPoint -> {
                                            // The converter returns latitude at index 0 and
                                            // longitude at index 1, matching the LatLng built from
                                            // them.
                                            double[] bdDestinationPoint = GPSUtil.gcj02_To_Bd09(startPoint.latitude, startPoint.longitude);
                                            return new LatLng(bdDestinationPoint[0],bdDestinationPoint[1]);
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<LatLng>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {

                                            }

                                            @Override
                                            public void onNext(LatLng bdDestinationPoint) {
                                                openBaiduMap(bdDestinationPoint);
                                            }

                                            public void openBaiduMap(LatLng bdDestinationPoint){
                                                IntentNavigator.openBaiduMapWalking(activity,bdDestinationPoint);
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                            }else {
                                ToastUtil.show(activity.getString(R.string.str_no_baidumap));
                            }
                            break;
                        case 1:
                            if(isAppInstalled(activity, "com.autonavi.minimap")){
                                Observable.just(gps)
                                        .map(startGPS -> {
                                            String[] start = startGPS.split(",");
                                            return new LatLng(Double.valueOf(start[1]),Double.valueOf(start[0]));
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<LatLng>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {

                                            }

                                            @Override
                                            public void onNext(LatLng latLngPoint) {
                                                openAmap(latLngPoint);
                                            }

                                            public void openAmap(LatLng latLngPoint){
                                                IntentNavigator.openAmapRoute(activity,latLngPoint);
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                            }else {
                                ToastUtil.show(activity.getString(R.string.str_no_gaode_map));
                            }
                            break;
                    }
                }, dataList,
                activity.getString(R.string.navigation));
        // The dialog is skipped for a finishing activity, whose window can no longer host it.
        if(!activity.isFinishing()){
            dialog.show();
        }
    }
    //判断app是否安装
    public static boolean isAppInstalled(Context context, String uri) {
        // Null or empty package names are reported as not installed without asking the
        // PackageManager.
        if (uri == null || "".equals(uri)) return false;
        boolean installed = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            // getApplicationInfo throws NameNotFoundException for an unknown package, which leaves
            // installed false.
            packageManager.getApplicationInfo(uri, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            installed = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return installed;
    }
}
