/*
 * Shows one saved route in detail: start and end labels, a list of route segments, route notices,
 * duration, cost and walking distance. initView wraps a RecommendRouteDetailAdapter, which shares
 * the segments list, in a header and footer. initData reads the lineCollect passed in, asks the
 * presenter for its detail and parses the start and end names. showLineDetail writes the notices,
 * segments and figures into the views made earlier, so setupHeaderViews must run before any detail
 * arrives.
 */
package com.app.shanghai.metro.ui.mine.collect;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.library.util.ToastUtil;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.output.Segment;
import com.app.shanghai.metro.output.Transit;
import com.app.shanghai.metro.output.lineCollect;
import com.app.shanghai.metro.output.lineCollectDetailRes;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteDetailAdapter;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CollectionLineDetailActivity extends BaseActivity implements CollectionLineDetailContract.CollectionLineDetailView {
    @Inject
    CollectionLineDetailPresenterImpl presenter;

    @BindView(R.id.recy)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.being_in_transit)
    TextView tvName;
    @BindView(R.id.tv_get_off_vehicle_remind)
    TextView mTvGettingOffRemind;
    @BindView(R.id.text1)
    TextView tvTime;
    @BindView(R.id.text2)
    TextView tvRouteCost;
    @BindView(R.id.text3)
    TextView tvImage;
    @BindView(R.id.text4)
    TextView tvStepNum;
    @BindView(R.id.ll_top)
    LinearLayout mTopLayout;

    private RecommendRouteDetailAdapter routeAdapter;
    private TextView startStationText, endStationText;
    /**
     * Stay empty strings when collectName has no comma.
     */
    private String startName = "", endName = "";
    List<Transit> transits = new ArrayList<>();
    /**
     * routeAdapter gets this same list object, so bindSegments refills it in place instead of
     * replacing it.
     */
    private List<Segment> segments = new ArrayList<>();
    lineCollectDetailRes lineDetail;
    LinearLayout noticeLayout;
    TextView noticeText;

    @Override
    public int getContentLayout() {
        return R.layout.activity_line_collect_detail;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitCollectionLineDetail(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.lineDetailsTitle));
    }

    @Override
    public BasePresenter setPresenter() {
        // fetchLineDetail dereferences view.context(), so the view has to be attached before
        // initData calls it.
        presenter.attachView(this);
        return null;
    }

    @Override
    public void initView() {
        setupHeaderViews();
    }

    @Override
    public void initData() {
        // The extra must be a lineCollect; the request is sent with its lineCollectId before the
        // names are parsed.
        lineCollect collect = (lineCollect) IntentNavigator.getParcelableExtra(this);
        presenter.fetchLineDetail(collect.lineCollectId);
        // Only the first two comma parts are used. Example: "A,B" gives startName A and endName B.
        if (collect.collectName.contains(",")) {
            String[] parts = collect.collectName.split(",");
            startName = parts[0];
            endName = parts[1];
        }
        // Departure time followed by the R.string.start text.
        tvStartTime.setText(collect.departureTime + getString(R.string.start));
    }

    @Override
    public void showLineDetail(lineCollectDetailRes lineDetail) {
        this.lineDetail = lineDetail;
        String remarks;
        // Notices are joined with a newline between entries and none after the last, so three
        // remarks give "r1\nr2\nr3". With no notices, the notice block is hidden.
        if (this.lineDetail.noticeList != null && this.lineDetail.noticeList.size() > 0) {
            remarks = "";
            for (int i = 0; i < this.lineDetail.noticeList.size(); i++) {
                if (i != this.lineDetail.noticeList.size() - 1) {
                    remarks = remarks + this.lineDetail.noticeList.get(i).remark + "\n";
                } else {
                    remarks = remarks + this.lineDetail.noticeList.get(i).remark;
                }
            }
            noticeText.setText(remarks);
            noticeLayout.setVisibility(View.VISIBLE);
        } else {
            noticeLayout.setVisibility(View.GONE);
        }

        bindSegments(this.lineDetail);
        bindRouteInfo();
    }

    private void bindRouteInfo() {
        tvName.setText(StringUtils.stationName(lineDetail.transitInfo));
        tvTime.setText(DateUtil2.formatDuration(lineDetail.duration));
        // Cost is hidden when it is empty or the literal "[]". Otherwise Float.valueOf parses it,
        // and text that is not a number throws NumberFormatException.
        if (TextUtils.isEmpty(lineDetail.cost) || lineDetail.cost.equals("[]")) {
            tvRouteCost.setVisibility(View.GONE);
            tvImage.setVisibility(View.GONE);
        } else {
            tvRouteCost.setVisibility(View.VISIBLE);
            tvImage.setVisibility(View.VISIBLE);
            tvRouteCost.setText(getString(R.string.routeDetail_cost, Float.valueOf(lineDetail.cost)));
        }

        // This block sets tvImage again, so tvImage's final visibility follows walkingDistance,
        // not cost. The distance is parsed with Double.valueOf before formatting.
        if (lineDetail.walkingDistance.equals("[]")) {
            tvImage.setVisibility(View.GONE);
            tvStepNum.setVisibility(View.GONE);
        } else {
            tvImage.setVisibility(View.VISIBLE);
            tvStepNum.setVisibility(View.VISIBLE);
            tvStepNum.setText(getString(R.string.routeDetail_about_steps, Double.valueOf(lineDetail.walkingDistance)));
        }
    }

    /**
     * 处理换乘站列表
     * @param lineDetail 线路详情
     */
    private void bindSegments(lineCollectDetailRes lineDetail) {
        // A non-empty segment list replaces the shared list's contents. An empty or null list only
        // shows a toast and keeps the previous segments.
        if (lineDetail.segmentList != null && lineDetail.segmentList.size() > 0) {
            segments.clear();
            segments.addAll(lineDetail.segmentList);
        } else {
            ToastUtil.show(getString(R.string.routTipRoute));
        }
        // Both labels are set on every call, even without segments, using the names parsed in
        // initData.
        endStationText.setText(getString(R.string.routeDetail_end_station, endName));
        startStationText.setText(getString(R.string.routeDetail_start_station, startName));
        routeAdapter.notifyDataSetChanged();
    }

    public void setupHeaderViews() {
        // Inflating against the RecyclerView's parent with attachToRoot false keeps the header's
        // XML layout parameters without adding the header to that parent.
        View segmentHeader = getLayoutInflater().inflate(R.layout.header_recommend_route_detail_segment, (ViewGroup) mRecyclerView.getParent(), false);
        startStationText = segmentHeader.findViewById(R.id.tv_route_detail_start_station);
        noticeText = segmentHeader.findViewById(R.id.txt_addition_notice);
        noticeLayout = segmentHeader.findViewById(R.id.layout_addition_content);
        ToggleButton toggleButton = segmentHeader.findViewById(R.id.toggleButton1);
        // The notice starts collapsed to one line. Tapping the notice area flips the toggle and
        // switches between one line and unlimited lines.
        noticeText.setLines(1);
        noticeLayout.setOnClickListener(v -> {
            if (toggleButton.isChecked()) {
                toggleButton.setChecked(false);
                noticeText.setLines(1);
            } else {
                toggleButton.setChecked(true);
                noticeText.setSingleLine(false);
            }
        });
        // The adapter gets the presenter and the shared segments list, which stays empty until
        // bindSegments fills it.
        routeAdapter = new RecommendRouteDetailAdapter(presenter, segments);
        View segmentFooter = getLayoutInflater().inflate(R.layout.footer_recommend_route_detail_segment, (ViewGroup) mRecyclerView.getParent(), false);
        endStationText = segmentFooter.findViewById(R.id.tv_route_detail_end_station);
        // 必须要setLayoutManager，否则子布局显示不出
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        routeAdapter.addHeaderView(segmentHeader);
        routeAdapter.addFooterView(segmentFooter);
        routeAdapter.setExpanded(false);
        mRecyclerView.setAdapter(routeAdapter);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }
}
