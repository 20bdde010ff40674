/*
 * Shows the facilities of one metro station as a list of cards. initData reads the Station passed
 * in the launching intent and asks the injected StationFacilityPresenter to load facilities by
 * station name. The presenter answers through onFacilitiesLoaded, which splits the elevator text
 * of the first facility entry into groups with groupFacilities and hands them to the adapter. The
 * adapter's convert draws each group's icon, title and count, and fillDetailLayout adds one row
 * per description line. setPresenter uses the injected field, so the injection done in
 * initInjector has to happen before it, and initView must build the adapter before any data
 * arrives.
 */
package com.app.shanghai.metro.ui.stationfacility;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationBaseRes;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 车站设施
 */
public class StationFacilityActivity extends BaseActivity implements StationFacilityContract.View2 {

    /**
     * The bound views below are set by the view binding class when the layout is bound, and are
     * null again after unbind.
     */
    @BindView(R.id.mLlTop)
    LinearLayout mLlTop;
    @BindView(R.id.mImageLogo)
    ImageView mImageLogo;
    @BindView(R.id.mTvHeadName)
    TextView mTvHeadName;
    @BindView(R.id.mPullToRefresh)
    PullToRefreshLayout mPullToRefresh;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layEmpty)
    LinearLayout layEmpty;

    /**
     * Station from the launching intent; when it is null, initData shows layEmpty and sends no
     * request.
     */
    private Station station;
    /**
     * Created in initView and given new data through setNewData each time facilities arrive.
     */
    private BaseQuickAdapter<FacilityGroup, BaseViewHolder> adapter;
    /**
     * Holds the latest result of groupFacilities and is null until the first load.
     */
    private List<FacilityGroup> facilityGroups;
    /**
     * Injected through initInjector, then attached to this activity as its view in setPresenter.
     */
    @Inject
    StationFacilityPresenter presenter;

    @Override
    public int getContentLayout() {
        // Same layout as StationLevelDiagramAct, which is why both screens bind the same set of
        // view ids.
        return R.layout.activity_coming_trains;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitStationFacility(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.station_one));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // Both pull gestures are disabled, so the list is loaded only by the request made in
        // initData.
        mPullToRefresh.setCanRefresh(false);
        mPullToRefresh.setCanLoadMore(false);
        mLlTop.setBackgroundColor(getResources().getColor(R.color.color_28c389));
        mImageLogo.setVisibility(View.VISIBLE);
        adapter = new BaseQuickAdapter<FacilityGroup, BaseViewHolder>(R.layout
                .item_facility, facilityGroups) {
            @Override
            protected void convert(BaseViewHolder helper, FacilityGroup item) {
                // The icon is picked by comparing the group title with the same string resource
                // that groupFacilities uses as the elevator group's title, so both must keep
                // using that resource.
                if (item.title.equals(getString(R.string.elevator_facility))) {
                    helper.setImageResource(R.id.mImgLogo, R.drawable.elevator);
                } else {
                    helper.setImageResource(R.id.mImgLogo, R.drawable.other_facility);
                }
                helper.setText(R.id.mTvFacilityTitle, item.title);
                // The count is the facility_number format filled with the number of lines in the
                // group, e.g. a group of 3 lines passes "3".
                helper.setText(R.id.mTvFacilityData, getString(R.string.facility_number, item
                        .items.size() + ""));
                LinearLayout layoutDetail = helper.getView(R.id.mLayFacilityDetail);
                // Detail rows are rebuilt on every bind because a recycled holder may still hold
                // rows from another group.
                fillDetailLayout(layoutDetail, item);
            }
        };
        adapter.openLoadAnimation(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Replaces the children of layoutDetail with one item_facility_detail row per string in
     * item.items. A null or empty list only clears the layout, so a recycled card shows no rows
     * left over from its previous group.
     */
    private void fillDetailLayout(LinearLayout layoutDetail, FacilityGroup item) {
        if (item.items == null || item.items.size() == 0) {
            layoutDetail.removeAllViews();
            return;
        }
        layoutDetail.removeAllViews();
        for (String detailItem : item.items) {
            // Inflated with no parent, so the row's root layout params from XML are not applied
            // and addView uses the container's defaults.
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_facility_detail,
                    null);
            TextView tvFacilityDetail = (TextView) itemView.findViewById(R.id.mTvFacilityDetail);
            tvFacilityDetail.setText(detailItem);
            layoutDetail.addView(itemView);
        }

    }

    @Override
    public void initData() {
        mImageLogo.setImageDrawable(getResources().getDrawable(R.drawable.logo));
        mTvHeadName.setVisibility(View.VISIBLE);
        mTvHeadName.setText(getString(R.string.station_one));
        station = (Station) IntentNavigator.getSerializableExtra(this);
        if (station != null) {
            setActivityTitle(station.stName);
            // The station name is the key for the request; the result comes back later in
            // onFacilitiesLoaded or onError.
            presenter.loadFacilities(station.stName);
        } else {
            layEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the screen when the view registered under this click id is tapped.
     */
    @OnClick(604963125)
    void onClick(View view) {
        finish();
    }

    @Override
    public void onError(String msg) {
        mPullToRefresh.finishRefresh(2);
        showToast(msg);
    }

    @Override
    public void onFacilitiesLoaded(StationBaseRes data) {
        // Only the elevator text of the first facilityList entry is used and later entries are
        // ignored. An empty or missing list only ends the refresh state and leaves any earlier
        // list on screen.
        if (data.facilityList != null && data.facilityList.size() > 0) {
            facilityGroups = groupFacilities(data.facilityList.get(0).elevator);
            adapter.setNewData(facilityGroups);
        } else {
            mPullToRefresh.finishRefresh(2);
        }
    }

    /**
     * One card in the list: a title taken from a string resource and the cleaned description lines
     * filed under it.
     */
    public class FacilityGroup {
        String title;
        List<String> items;
    }

    /**
     * 将设施描述拆分为电梯设施和其他设施两组
     */
    public List<FacilityGroup> groupFacilities(String msg) {
        // Splits msg on the literal "<br />" tag, or uses it as a single line when the tag is
        // absent. A line that contains the elevator_facility text goes to the elevator group and
        // any other line to the other group, each passed through StringUtils.replaceBlank. Empty
        // groups are dropped, so the result holds zero, one or two groups, elevator first; a null
        // or empty msg returns null. Example: "L1<br />L2<br />L3" where only L2 contains the
        // elevator text gives an elevator group [L2] and then an other group [L1, L3].
        String[] lines = null;
        if (!TextUtils.isEmpty(msg)) {
            if (msg.contains("<br />")) {
                lines = msg.split("<br />");
            } else {
                lines = new String[]{msg};
            }
            List<FacilityGroup> groups = new ArrayList<>();
            FacilityGroup elevatorGroup = new FacilityGroup();
            List<String> elevatorItems = new ArrayList<>();
            elevatorGroup.title = getString(R.string.elevator_facility);
            FacilityGroup otherGroup = new FacilityGroup();
            List<String> otherItems = new ArrayList<>();
            otherGroup.title = getString(R.string.facility_title);
            for (int i = 0; i < lines.length; i++) {
                if (lines[i].contains(getString(R.string.elevator_facility))) {
                    elevatorItems.add(StringUtils.replaceBlank(lines[i]));
                } else {
                    otherItems.add(StringUtils.replaceBlank(lines[i]));
                }
            }
            elevatorGroup.items = elevatorItems;
            otherGroup.items = otherItems;
            if (elevatorItems.size() > 0) {
                groups.add(elevatorGroup);
            }
            if (otherItems.size() > 0) {
                groups.add(otherGroup);
            }
            return groups;
        } else {
            return null;
        }

    }
}
