/*
 * Shows one recommended transit plan as a route overlay on an AMap view and as a scrolling list of
 * its segments, with buttons to report an error, set a departure reminder or collect the route.
 * initView reads the launch bundle, fills the pager with the plans and builds the list's header
 * and footers in setupList. initData then picks the plan at position and passes it to showRoute,
 * which fills the notice bar and the segment list and redraws the map. loadSegments looks up the
 * arrival stop of the last metro line off the main thread and either asks the presenter for
 * station info or hides the footer info. showRoute and loadSegments use the header and footer
 * views and the adapter made in setupList, so setupList must run first.
 */
package com.app.shanghai.metro.ui.recommendroute;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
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

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.app.shanghai.library.scrolllayout.ContentScrollView;
import com.app.shanghai.library.scrolllayout.ScrollLayout;
import com.app.shanghai.library.util.ActivityFinisher;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.library.util.ImageLoader2;
import com.app.shanghai.library.util.ToastUtil;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.output.RoutePlaningRes;
import com.app.shanghai.metro.output.Segment;
import com.app.shanghai.metro.output.TInfo;
import com.app.shanghai.metro.output.Transit;
import com.app.shanghai.metro.output.lineCollectDetailRes;
import com.app.shanghai.metro.output.planingDetailRes;
import com.app.shanghai.metro.ui.rightsandinterests.MyLotteriesDetailsActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.ReminderTimePickerDialog;
import com.app.shanghai.metro.R;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as its own map info-window adapter, map-loaded and marker-click listener, and as the
 * route callback that the injected routePresenter is attached to in setPresenter.
 */
public class RecommendRouteDetailAct extends BaseActivity implements AMap.InfoWindowAdapter, AMap.OnMapLoadedListener,
        AMap.OnMarkerClickListener, RouteDetailContract.RouteCallback {

    /**
     * Supplies the plan list for the pager, for onClick and for buildCollectDetail, while
     * busRouteResult supplies the drawable map paths; both are read with the same position index.
     */
    RoutePlaningRes routePlanRes;
    List<Transit> transits = new ArrayList<>();
    BusRouteResult busRouteResult;
    @Inject
    RouteActionHandler routePresenter;
    TextView noticeText;
    LinearLayout noticeLayout;
    planingDetailRes planDetail;
    @BindView(604963043)
    RecyclerView mRecyclerView;
    @BindView(604963084)
    ViewPager mViewPager;
    @BindView(604963469)
    LinearLayout mLlIndicator;
    @BindView(604963127)
    TextView tvStartTime;
    @BindView(604963474)
    TextView mTvSetError;
    @BindView(604963475)
    TextView mTvSetWarn;
    @BindView(604963476)
    View mViewLine;
    @BindView(604963477)
    TextView mTvCollectRoute;
    @BindView(604963471)
    LinearLayout mLayBottom;
    @BindView(604963466)
    ImageView mImgBack;
    @BindView(604963465)
    TextureMapView mMapView;
    @BindView(604963467)
    ScrollLayout mScrollLayout;
    @BindView(604963470)
    ContentScrollView mScrollContentLayout;
    private AMap aMap;
    private RouteOverlay routeOverlay;
    private MarkerOptions markerOptions;
    private ViewPagerAdapter pagerAdapter;
    private TextView startText;
    private TextView endText;
    private String startPos;
    private String endPos;
    private String startPoint;
    private String endPoint;
    private RecommendRouteDetailAdapter adapter;
    private String startTime;
    /**
     * Set by the reminder and collect click handlers just before collectRoute, and read in
     * onRouteCollected to choose which toast to show.
     */
    private boolean reminderSet;
    /**
     * Holds the subscription of the latest arrival-stop lookup so that a newer lookup can dispose
     * a pending older one.
     */
    private Disposable disposable;
    /**
     * Index of the selected plan, shared by initData, onClick and buildCollectDetail; it comes
     * from the bundle's "position" value.
     */
    private int position = 0;
    /**
     * This same list object is passed to the adapter in setupList; loadSegments refills it in
     * place.
     */
    private List<Segment> segments = new ArrayList<>();
    private ScrollLayout.ScrollListener scrollListener = new ScrollLayout.ScrollListener() {
        @Override
        public void onScrollPosition(int dragPosition) {

        }

        @Override
        public void onScroll(float scrollPercent) {

        }

        @Override
        public void onStatusChanged(ScrollLayout.Status status) {
            // Dragging the sheet all the way out (EXIT) closes the page, so this works like back
            // navigation.
            if (status.equals(ScrollLayout.Status.EXIT)) {
                finish();
            }
        }
    };
    private ViewPagerAdapter.OnPagerItemClickListener pageClickListener = new ViewPagerAdapter.OnPagerItemClickListener() {
        @Override
        public void onItemClick(View view, int position1) {

        }
    };

    @Override
    public void initMap(Bundle savedInstanceState) {
        super.initMap(savedInstanceState);
        // TextureMapView needs each lifecycle call passed on to it; onResume, onPause,
        // onSaveInstanceState and onDestroy below do the same.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_recommend_route_detail;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitRecommendRouteDetail(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.page_title_recommendRouteDetail));
    }

    @Override
    public BasePresenter setPresenter() {
        // The presenter is attached here by hand, and null is returned in place of a
        // BasePresenter.
        routePresenter.attachView(this);
        return null;
    }

    @Override
    public void initView() {
        // Allows zoom and pan but locks tilt and rotation, so the map always stays flat and
        // north-up.
        aMap = mMapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        // A fixed start view at zoom 13 that is only shown until the route overlay calls
        // zoomToSpan.
        CameraUpdate newLatLngZoom = CameraUpdateFactory.newLatLngZoom(new LatLng(31.112312, 121.171232), 13f);
        aMap.moveCamera(newLatLngZoom);
        // Any exception in this block, such as a missing bundle, a malformed point or a null plan
        // list, is caught, and every step after it is skipped.
        try {
            Bundle intent = (Bundle) IntentNavigator.getBundleExtra(this);
            if (intent != null) {
                // Without the app's class loader, getParcelable cannot rebuild the app's own
                // Parcelable classes from the bundle.
                intent.setClassLoader(getClass().getClassLoader());
                startPos = intent.getString("StartPos");
                endPos = intent.getString("EndPos");
                startPoint = intent.getString("StartPoint");
                endPoint = intent.getString("EndPoint");
                position = intent.getInt("position");
                // startTime is read from the "setStartTime" key and must use the "yyyy-MM-dd
                // HH:mm" pattern, because showRoute, setupList and onClick all reformat it from
                // that pattern.
                startTime = intent.getString("setStartTime");
                // The "StartTime" value is only displayed and is not used again.
                final String endTime = intent.getString("StartTime");
                tvStartTime.setText(endTime);
                routePlanRes = intent.getParcelable("RoutePlaningRes");
                busRouteResult = intent.getParcelable("BusRouteResult");

                // malformed points throw here and skip the rest of the setup
                String[] start = startPoint.split(",");
                new LatLonPoint(Double.valueOf(start[0]), Double.valueOf(start[1]));
                String[] end = endPoint.split(",");
                new LatLonPoint(Double.valueOf(end[0]), Double.valueOf(end[1]));
            }
            if (transits != null) {
                transits.clear();
            }
            transits.addAll(routePlanRes.transitList);
            pagerAdapter = new ViewPagerAdapter(RecommendRouteDetailAct.this, transits);
            mViewPager.setAdapter(pagerAdapter);
            // The page indicator is only hidden when there is exactly one plan.
            if (transits.size() == 1) {
                mLlIndicator.setVisibility(View.GONE);
            } else {
                mLlIndicator.setVisibility(View.VISIBLE);
            }
            ViewPagerIndicator indicator = new ViewPagerIndicator(RecommendRouteDetailAct.this
                    , RecommendRouteDetailAct.this, mViewPager, mLlIndicator, routePresenter, transits);
            mViewPager.addOnPageChangeListener(indicator);

            // Must run before showRoute, because it creates startText, endText, noticeText,
            // noticeLayout and the adapter that showRoute and loadSegments write to.
            setupList();
            mImgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MyLotteriesDetailsActivity.instance != null) {
                        IntentNavigator.openMyLotteries(RecommendRouteDetailAct.this);
                    } else {
                        ActivityFinisher.onFinish(RecommendRouteDetailAct.this);
                        finish();
                    }

                }

            });


            // An alpha of 0 makes the sheet's background fully clear, so the map shows behind it.
            mScrollLayout.getBackground().setAlpha(0);
            mScrollLayout.setOnScrollChangedListener(scrollListener);
            pagerAdapter.setListener(pageClickListener);

        } catch (Exception ignored) {
        }
    }

    @Override
    public void initData() {
        mViewPager.setCurrentItem(position);

        planingDetailRes planingDetailRes = new planingDetailRes();
        // Builds the detail from the selected plan's own segments with no notices, so on first
        // show the notice bar is always hidden.
        planingDetailRes.segmentList = transits.get(position).segmentList;
        planingDetailRes.noticeList = null;
        showRoute(position, planingDetailRes);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (MyLotteriesDetailsActivity.instance != null) {
            IntentNavigator.openMyLotteries(this);
        } else {
            ActivityFinisher.onFinish(RecommendRouteDetailAct.this);
            finish();
        }
    }

    /**
     * Redraws the whole page for one plan: notice text, segment list, the reminder button, and a
     * new map overlay from the path at the same index.
     */
    public void showRoute(int position, planingDetailRes detailRes) {
        planDetail = detailRes;
        String msg;
        // Joins the remarks with newlines and no trailing one; for example, remarks "A" and "B"
        // give "A\nB".
        if (detailRes.noticeList != null && detailRes.noticeList.size() > 0) {
            msg = "";
            for (int i = 0; i < detailRes.noticeList.size(); i++) {
                if (i != detailRes.noticeList.size() - 1) {
                    msg = msg + detailRes.noticeList.get(i).remark + "\n";
                } else {
                    msg = msg + detailRes.noticeList.get(i).remark;
                }
            }
            noticeText.setText(msg);
            noticeLayout.setVisibility(View.VISIBLE);
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
        loadSegments(detailRes);
        // The result is compared by magnitude only, so a start time 45 minutes away (2,700,000 ms)
        // hides the reminder button and its divider line, while one 90 minutes away (5,400,000 ms)
        // shows them.
        long restTime = DateUtil2.getMillisSinceNow(DateUtil2.reformatDate(startTime, "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss"));
        // no reminder option when the start time is within one hour
        if (Math.abs(restTime) < 1000 * 60 * 60) {
            mTvSetWarn.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        } else {
            mTvSetWarn.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.VISIBLE);
        }
        mLayBottom.setVisibility(View.VISIBLE);
        // Clears every marker and overlay, including any highlight markers added by showMarker,
        // before the new route is drawn.
        aMap.clear();
        // Assumes busRouteResult's paths are in the same order as the transit list, since both are
        // read with position.
        routeOverlay = new RouteOverlay(this, aMap, busRouteResult.getPaths().get(position),
                busRouteResult.getStartPos(),
                busRouteResult.getTargetPos()
        );
        // Removing before adding keeps a single copy of the route if this overlay was already
        // drawn.
        routeOverlay.removeFromMap();
        routeOverlay.addToMap();
        routeOverlay.zoomToSpan();
    }

    @Override
    public void onRouteCollected(String url) {

        // Uses reminderSet to tell a reminder result from a plain collect; only a reminder also
        // posts a SelectionEvent(true) on the default EventBus.
        if (reminderSet) {
            ToastUtil.show(getString(R.string.reminderDialogTip1));
            EventBus.getDefault().post(new EventModels.SelectionEvent(true));
        } else {
            ToastUtil.show(getString(R.string.reminderActionTip2));
        }
    }

    @Override
    public void onLoadFinished() {

    }

    /**
     * Copies the plan's segments into the adapter's list and starts the arrival-stop lookup; with
     * no segments it shows an error toast and leaves the previous list in place. The start and end
     * labels are set and the adapter is refreshed in both cases.
     */
    private void loadSegments(planingDetailRes res) {
        if (res.segmentList != null && res.segmentList.size() > 0) {
            segments.clear();
            segments.addAll(res.segmentList);
            // Keeps the segments that have lines, flattens them into lines, keeps only lines with
            // a lineNo and isMetro "1", and takes the last one's arrivalStop. For example, bus
            // then metro 9 then metro 1 gives metro 1's arrival stop. With no metro line,
            // lastOrError fails and onError runs.
            Observable.fromIterable(res.segmentList)
                    .filter(segment -> segment.buslineList != null && segment.buslineList.size() > 0)
                    .flatMap(segment -> Observable.fromIterable(segment.buslineList))
                    .filter(busline -> !TextUtils.isEmpty(busline.lineNo) && "1".equals(busline.isMetro))
                    .lastOrError()
                    .map(busline -> busline.arrivalStop)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver() {
                        @Override
                        public void onSuccess(Object o) {
                            handleArrivalStop((String) o);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Disposes a lookup still running from an earlier showRoute so that
                            // only the newest result reaches the presenter.
                            if (RecommendRouteDetailAct.this.disposable != null && !RecommendRouteDetailAct.this
                                    .disposable.isDisposed()) {
                                RecommendRouteDetailAct.this.disposable.dispose();
                            }
                            RecommendRouteDetailAct.this.disposable = d;
                        }

                        public void handleArrivalStop(String stationName) {
                            routePresenter.requestStationInfo(stationName);
                            // The lookup has finished, so the field no longer tracks a live
                            // subscription.
                            disposable = null;
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Covers both "no metro line found" and any stream failure: the
                            // footer's info block is hidden.
                            RecommendRouteDetailAct.this.showFooter(null);
                        }
                    });
        } else {
            ToastUtil.show(getString(R.string.bunButtonLayoutError1));
        }
        endText.setText(getString(R.string.to, endPos));
        startText.setText(getString(R.string.from, startPos));

        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the list's header (start label and foldable notice bar), a middle footer (end label)
     * and a bottom footer (info block and "more" link), then attaches the adapter to the
     * RecyclerView.
     */
    public void setupList() {
        View view = getLayoutInflater().inflate(R.layout.layout_recommend_route_detail_header, (ViewGroup)
                mRecyclerView.getParent(), false);
        startText = (TextView) view.findViewById(R.id.txvStart);
        noticeText = (TextView) view.findViewById(R.id.txvNotice);
        noticeLayout = (LinearLayout) view.findViewById(R.id.layRecommendNotice);
        final ToggleButton tgbtnArrow = (ToggleButton) view.findViewById(604964120);
        noticeText.setLines(1);
        // Toggles the notice between one line and unlimited lines, keeping the arrow button's
        // checked state in step.
        noticeLayout.setOnClickListener(v -> {
            if (tgbtnArrow.isChecked()) {
                tgbtnArrow.setChecked(false);
                noticeText.setLines(1);
            } else {
                tgbtnArrow.setChecked(true);
                noticeText.setSingleLine(false);
            }
        });

        adapter = new RecommendRouteDetailAdapter(routePresenter, segments);
        // The adapter gets only the time part of startTime, for example "2020-01-01 08:30" becomes
        // "08:30:00".
        adapter.setTime(DateUtil2.reformatDate(startTime, "yyyy-MM-dd HH:mm", "HH:mm:ss"));
        // Only the first and last items' station icons react, passing the start or end point; here
        // position is the item's index in the adapter data and hides the field of the same name.
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.imvStationIcon) {
                if (position == 0) {
                    RecommendRouteAct.isAppInstalled(this, startPoint);
                } else if (position == adapter.getData().size()
                        - 1) {
                    RecommendRouteAct.isAppInstalled(this, endPoint);
                }
            }
        });
        View middleFooter = getLayoutInflater().inflate(R.layout.layout_recommend_route_detail_middle, (ViewGroup)
                mRecyclerView.getParent(), false);
        View bottomFooter = getLayoutInflater().inflate(R.layout.layout_recommend_route_detail_bottom, (ViewGroup)
                mRecyclerView.getParent(), false);
        View infoMore = bottomFooter.findViewById(R.id.layInfoMore);
        infoMore.setOnClickListener(v -> {
            IntentNavigator.openInfoList(this);
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Sets a 10dp gap between the middle footer and the bottom footer.
        lp.topMargin = DensityUtil2.dp2px(this, 10f);
        bottomFooter.setLayoutParams(lp);
        endText = (TextView) middleFooter.findViewById(R.id.txvEnd);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter.addHeaderView(view);
        adapter.addFooterView(middleFooter);
        adapter.addFooterView(bottomFooter);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onError(String errMsg) {
        showToast(errMsg);
    }

    @OnClick({604963474, 604963475, 604963477})
    public void onClick(View view) {
        // Both values come from the currently selected plan, so position must be a valid index
        // into transitList.
        String station = StringUtils.stationName(routePlanRes.transitList.get(position).transitInfo);
        String lineNo = routePlanRes.transitList.get(position).transitNo;
        switch (view.getId()) {
            case R.id.tv_setError: {
                if (AppUserInfoUitl.getInstance()
                        .isLogin()) {
                    IntentNavigator.openSuggestionType(this, "");
                } else {
                    IntentNavigator.openLogin(this);
                }

            }
            break;
            case R.id.tv_setWarn: {
                if (AppUserInfoUitl.getInstance()
                        .isLogin()) {
                    // The time difference is converted to seconds before it is split into the
                    // dialog's default hours and minutes.
                    long restTime = DateUtil2.getMillisSinceNow(DateUtil2.reformatDate
                            (startTime, "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss")) / 1000;
                    // Hours and minutes are taken as magnitudes: 9000 s gives 2 h 30 min, and
                    // -5400 s gives 1 h 30 min, because abs is applied after the division and the
                    // remainder.
                    int hour = Math.abs(Integer.valueOf("" + restTime) / 3600);
                    int minute = Math.abs((Integer.valueOf("" + restTime) / 60) % 60);
                    // Caps the default at 72 hours; 300000 s would otherwise give 83 h.
                    if (hour > 72) {
                        hour = 72;
                    }
                    // An exact one hour (3600 s) becomes 0 h 59 min instead.
                    if (hour == 1 && minute == 0) {
                        hour = 0;
                        minute = 59;
                    }
                    ReminderTimePickerDialog dialog = new ReminderTimePickerDialog(this, hour, minute, 2, 0,
                            getString(R.string.reminderActionTip1) + startTime,
                            time -> {
                                // This flag makes onRouteCollected report a reminder ("1",
                                // type "02") rather than a plain collect ("0", type "01"). The two
                                // kinds also differ in the route-name separator.
                                reminderSet = true;
                                String routeName = startPos + " → " + endPos;
                                routePresenter.collectRoute(routeName, station, buildCollectDetail
                                                (),
                                        "1", time, startTime, "02");
                            });
                    dialog.show();
                } else {
                    IntentNavigator.openLogin(this);
                }
            }
            break;
            case R.id.tv_collectRoute: {
                if (AppUserInfoUitl.getInstance()
                        .isLogin()) {
                    reminderSet = false;
                    String routeName = startPos + " , " + endPos;
                    routePresenter.collectRoute(routeName, station, buildCollectDetail
                                    (),
                            "0", "", startTime, "01");
                } else {
                    IntentNavigator.openLogin(this);
                }
            }
            break;
            default: {
            }
        }
    }

    /**
     * Packs the selected plan into the body sent with collectRoute: its transit info as a station
     * name, its segments, duration, walking distance, cost, and a string of all its line numbers.
     */
    public lineCollectDetailRes buildCollectDetail() {
        lineCollectDetailRes res = new lineCollectDetailRes();
        res.transitInfo = StringUtils.stationName(routePlanRes.transitList.get(position).transitInfo);
        res.segmentList = routePlanRes.transitList.get(position).segmentList;
        res.noticeList = null;
        res.duration = routePlanRes.transitList.get(position).duration;
        res.walkingDistance = routePlanRes.transitList.get(position).walkingDistance;
        res.cost = routePlanRes.transitList.get(position).cost;
        String lineStr = "";
        for (int i = 0; i < res.segmentList.size(); i++) {
            Segment segment = res.segmentList.get(i);
            // A segment with no line list (a walk) adds nothing, as in loadSegments.
            if (segment.buslineList == null) continue;
            for (int j = 0; j < segment.buslineList.size(); j++) {
                // Each line number is followed by "|", so lines "1" then "9" give "1|9|", and a
                // plan with no lines gives "".
                lineStr = lineStr + segment.buslineList.get(j).lineNo + "|";
            }
        }
        res.lineStr = lineStr;
        return res;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps teardown from failing if the view was never bound.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onMapLoaded() {
        // If showRoute ran before the map finished loading, this draws the overlay again and fits
        // the camera once the map is ready.
        if (routeOverlay != null) {
            routeOverlay.addToMap();
            routeOverlay.zoomToSpan();
        }
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        showMarker(marker);
        return true;
    }

    private void showMarker(Marker marker) {
        // Does not change the clicked marker: it adds a second, non-draggable marker at the same
        // place with the "breathe" icon and the same title and snippet, then opens that marker's
        // info window.
        markerOptions = new MarkerOptions()
                .position(marker.getPosition())
                .title(marker.getTitle())
                .snippet(marker.getSnippet())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.breathe))
                .draggable(false);

        Marker retMarker = aMap.addMarker(markerOptions);
        retMarker.showInfoWindow();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returns a complete custom window, so the map never asks getInfoContents.
        View view = getLayoutInflater().inflate(R.layout.layout_custom_info_window,
                null);
        fillInfoWindow(marker, view);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    public void fillInfoWindow(Marker marker, View view) {
        String title = marker.getTitle();
        TextView titleTv = (TextView) view.findViewById(R.id.title);
        // A missing title or snippet shows as empty text, so the inflated view never keeps the
        // layout's placeholder text.
        if (title != null) {
            titleTv.setText(title);
        } else {
            titleTv.setText("");
        }

        String snippet = marker.getSnippet();
        TextView snippetTv = (TextView) view.findViewById(R.id.info_window_exit);
        if (snippet != null) {
            snippetTv.setText(snippet);
        } else {
            snippetTv.setText("");
        }
    }

    /**
     * Changes only the index; nothing is redrawn until showRoute or initData runs again.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void showFooter(TInfo info) {
        // Puts the presenter's info, or null to hide the block, into the adapter's footer layout.
        showFooterInfo(adapter.getFooterLayout(), info);
    }

    public void showFooterInfo(View view, TInfo tInfo) {
        // Does nothing if the adapter has no footer layout yet.
        if (view != null) {
            LinearLayout llRoot = (LinearLayout) view.findViewById(R.id.layInfo);
            ImageView ivInfoImage = (ImageView) view.findViewById(R.id.ivInfoImage);
            TextView tvInfoTitle = (TextView) view.findViewById(R.id.tvInfoTitle);
            TextView txvInfoContent = (TextView) view.findViewById(R.id.txvInfoContent);
            TextView txvInfoTinyContent = (TextView) view.findViewById(R.id.txvInfoTinyContent);

            // A missing subtitle or content line hides that TextView instead of leaving an empty
            // gap.
            if (tInfo != null) {
                llRoot.setVisibility(View.VISIBLE);
                ImageLoader2.load(this, ivInfoImage, tInfo.imageUrl);
                tvInfoTitle.setText(tInfo.infoTitle);
                txvInfoContent.setText(!StringUtils.isEmpty(tInfo.titleContent) ? tInfo.titleContent : "");
                txvInfoTinyContent.setText(!StringUtils.isEmpty(tInfo.tinyTitle) ? tInfo.tinyTitle : "");
                txvInfoTinyContent.setVisibility(StringUtils.isEmpty(tInfo.tinyTitle) ? View.GONE : View.VISIBLE);
                txvInfoContent.setVisibility(StringUtils.isEmpty(tInfo.titleContent) ? View.GONE : View.VISIBLE);

                ivInfoImage.setOnClickListener(v -> {
                    // A web link takes priority over inline HTML content; if neither is present,
                    // tapping the image does nothing.
                    if (!TextUtils.isEmpty(tInfo.infoUrl)) {
                        IntentNavigator.openH5Page(this, tInfo.infoTitle, tInfo.infoUrl);
                    } else if (!TextUtils.isEmpty(tInfo.tinyContent)) {
                        IntentNavigator.openHtmlPage(this, new HtmlBean(tInfo.infoTitle, tInfo.tinyContent));
                    }
                });
            } else {
                llRoot.setVisibility(View.GONE);
            }
        }
    }

}
