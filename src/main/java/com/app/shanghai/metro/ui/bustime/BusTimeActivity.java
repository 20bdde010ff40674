/*
 * Shows first and last departure times for the lines at one station, using a StationSimpleRsp
 * passed in through the intent. initView reads that response, fills the header with the station
 * name and builds a list adapter. initData then fills the list, or shows the empty layout if there
 * are no station models. For each StationModel row, the adapter shows the line's image and name
 * and builds one timetable row per direction through fillTimeTable. Three header buttons ask the
 * injected presenter for a route with a fixed type string, and the presenter reports back through
 * onError and onLoadComplete.
 */
package com.app.shanghai.metro.ui.bustime;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.FirstLastTimeModel;
import com.app.shanghai.metro.output.StationFirstLastModel;
import com.app.shanghai.metro.output.StationModel;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BusTimeActivity extends BaseActivity implements View.OnClickListener, BusTimeContract.BusTimeView {
    @Inject
    BusTimePresenterImpl presenter;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_head_name)
    TextView mTvHeadName;
    @BindView(R.id.image_logo)
    ImageView mImageLogo;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout mPullToRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Each StationModel is one line at the station; its rows of times are built in convertStation.
     */
    private BaseQuickAdapter<StationModel, BaseViewHolder> adapter;

    TextView footerTitle;

    /**
     * Read once in initView and used again in initData, so initView must run first.
     */
    private StationSimpleRsp stationRsp;

    @Override
    public int getContentLayout() {
        return R.layout.activity_bustime_list;
    }

    @Override
    public void initInjector() {
        // This puts the injected BusTimePresenterImpl into the presenter field, which setPresenter
        // then uses.
        getDataServiceComponent().visitBusTime(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.title_bus_time));
    }

    @Override
    public BasePresenter setPresenter() {
        // Attaches this activity as the presenter's view so its callbacks have a target.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // May be null if no extra was passed. Then the header skips the station name and initData
        // shows the empty layout.
        stationRsp = (StationSimpleRsp) IntentNavigator.getSerializableExtra(this);

        mLlTop.setVisibility(View.VISIBLE);
        mImageLogo.setVisibility(View.VISIBLE);
        mTvHeadName.setVisibility(View.VISIBLE);
        mLlTop.setBackgroundColor(getResources().getColor(R.color.white));
        mImageLogo.setImageDrawable(getResources().getDrawable(R.drawable.icon_bus));
        if (stationRsp != null) {
            mTvHeadName.setText(getString(R.string.str_bus_name));
            mTvHeadName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvName.setText(stationRsp.stationName);
            tvName.setVisibility(View.VISIBLE);

        }

        // Both pull-to-refresh and load-more are turned off, so the list only changes through
        // initData.
        mPullToRefresh.setCanRefresh(false);
        mPullToRefresh.setCanLoadMore(false);
        mPullToRefresh.setCanRefresh(false);

        // Each item is drawn with the item_bus_time_ layout; fillTimeTable adds a separate
        // item_bus_time view for every time row inside it.
        adapter = new BaseQuickAdapter<StationModel, BaseViewHolder>(R.layout.item_bus_time_) {
            @Override
            protected void convert(BaseViewHolder helper, StationModel item) {
                convertStation(helper, item);
            }

            protected void convertStation(BaseViewHolder helper, StationModel item) {
                ResourceUtils.getLineColor(item.lineNo);
                helper.setImageResource(R.id.logo_image, ResourceUtils.getLineImage(item.lineNo));
                ((TextView) helper.getView(R.id.tv_station_name)).setText(ResourceUtils.getLineName(item.lineNo));
                // The times are added to this container, so its child count grows with the number
                // of directions in the item.
                LinearLayout layout = helper.getView(R.id.lay_content);
                fillTimeTable(layout, item);

            }
        };

        // Inflated against the recycler's parent for layout parameters but not attached; its three
        // buttons send their clicks to this activity's onClick.
        View header = getLayoutInflater().inflate(R.layout.item_divider_view, (ViewGroup) mRecyclerView.getParent(), false);
        footerTitle = (TextView) header.findViewById(R.id.water_numble_text);
        header.findViewById(R.id.btn_add_day).setOnClickListener(this);
        header.findViewById(R.id.btn_sub_day).setOnClickListener(this);
        header.findViewById(R.id.btn_refresh).setOnClickListener(this);


        View footer = getLayoutInflater().inflate(R.layout.item_bustime_footer, (ViewGroup) mRecyclerView.getParent(), false);
        // The footer comes after the last station row.
        adapter.addFooterView(footer);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // A null response, a null list and an empty list all end with the empty layout visible and
        // no rows.
        if (stationRsp != null && stationRsp.stationModelList != null && stationRsp.stationModelList.size() > 0) {
            adapter.setNewData(stationRsp.stationModelList);
        } else {
            layEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The search icon closes this screen and returns to the one before it.
     */
    @OnClick(R.id.imageview_search)
    void onSearchIconClick(View view) {
        finish();

    }

    @Override
    public void onLoadComplete() {


    }

    @Override
    public void onError(String errorMessage) {
        showToast(errorMessage);
    }

    /**
     * Each of the three buttons sends its own fixed type string to the presenter; any other view
     * id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_day:
                presenter.requestRoute("01");
                break;
            case R.id.btn_sub_day:
                presenter.requestRoute("02");
                break;
            case R.id.btn_refresh:
                presenter.requestRoute("03");
                break;
        }
    }

    /**
     * The detail models of the item are flattened into one list of times, so directions from all
     * of them become rows in the same container. For example, detail models with 2 and 1 time
     * entries give 3 rows. A null item or a null detail list leaves the container as it is.
     */
    private void fillTimeTable(LinearLayout lay, StationModel item) {
        if (item != null && item.stationFirstLastDetailModelList != null) {
            // The row view may be reused for another item, so earlier time rows are cleared first,
            // or they would pile up.
            lay.removeAllViews();
            List<FirstLastTimeModel> timeModels = new ArrayList<>();
            for (StationFirstLastModel stationFirstLastModel : item.stationFirstLastDetailModelList) {
                // A detail model with a null time list would throw here, because addAll does not
                // accept null.
                timeModels.addAll(stationFirstLastModel.firstLastTimeModelList);
            }
            for (FirstLastTimeModel firstLastTimeModel : timeModels) {
                // No parent is given, so the root's layout parameters from the XML are not applied
                // before addView.
                View view = getLayoutInflater().inflate(R.layout.item_bus_time, null);
                TextView show = (TextView) view.findViewById(R.id.tv_end_station);
                TextView tvToward = (TextView) view.findViewById(R.id.tv_toward);
                TextView tvFirst = (TextView) view.findViewById(R.id.tv_first);
                TextView tvLast = (TextView) view.findViewById(R.id.tv_last);
                tvToward.setText(firstLastTimeModel.direction);
                tvFirst.setText(DateUtil2.toHourMinute(firstLastTimeModel.startTime));
                tvLast.setText(DateUtil2.toHourMinute(firstLastTimeModel.endTime));
                lay.addView(view);
            }
        }
    }

}
