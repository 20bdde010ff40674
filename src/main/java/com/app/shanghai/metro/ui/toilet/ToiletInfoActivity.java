/*
 * Shows a list of toilet locations for one station. initData reads the station from the launching
 * intent; if one is present, its name becomes the title and the injected presenter loads its
 * facilities. Those come back through showFacilities and fill the RecyclerView adapter built in
 * initView. Each row shows a line icon and line name for the item's line number, plus the Chinese
 * and English toilet positions. Pull-to-refresh and load-more are switched off, and the back view
 * closes the screen.
 */
package com.app.shanghai.metro.ui.toilet;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.BaseInfo;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationBaseRes;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import javax.inject.Inject;

public class ToiletInfoActivity extends BaseActivity implements ToiletContract.View2 {
    @Inject
    ToiletInfoPresenter presenter;

    @BindView(R.id.tv_head_name)
    TextView mTvHeadName;
    @BindView(R.id.iv_head_img)
    ImageView mImageLogo;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout mPullToRefresh;
    @BindView(R.id.list_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.lay_empty)
    LinearLayout layEmpty;

    private Station station;
    private List<BaseInfo> facilities;
    private BaseQuickAdapter<BaseInfo,BaseViewHolder> facilityAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_toilet_info_list;
    }

    @Override
    public void setActionBar() {

    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitToiletInfo(this);
    }

    @Override
    public BasePresenter setPresenter() {
        // The presenter needs this view attached before loadFacilities runs, because it calls
        // showLoading and showFacilities on it.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        mLlTop.setVisibility(View.VISIBLE);
        mImageLogo.setVisibility(View.VISIBLE);
        mTvHeadName.setVisibility(View.VISIBLE);
        mLlTop.setBackgroundColor(getResources().getColor(R.color.white));
        mImageLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
        mTvHeadName.setText(getString(R.string.action_station_toilet_info));
        //初始化时设置不可加载，不可刷新
        mPullToRefresh.setCanRefresh(false);
        mPullToRefresh.setCanLoadMore(false);

        // facilities is still null at this point; the list arrives later through setNewData.
        facilityAdapter = new BaseQuickAdapter<BaseInfo, BaseViewHolder>(R.layout.item_entrance_exit_list, facilities) {
            @Override
            protected void convert(BaseViewHolder helper, BaseInfo item) {
                bindItem(helper,item);
            }

            protected void bindItem(BaseViewHolder holder, BaseInfo e) {
                holder.setImageResource(R.id.iv_bi_icon, ResourceUtils.getLineImage(e.lineNo));
                holder.setText(R.id.tv_bi_name, ResourceUtils.getLineName(e.lineNo));
                // The text is set every time, even to an empty string, so a recycled row never
                // keeps the position from an earlier item.
                if (TextUtils.isEmpty(e.toiletPosition)) {
                    holder.setText(R.id.tv_bi_position, "");
                } else {
                    holder.setText(R.id.tv_bi_position, e.toiletPosition);
                }
                holder.setText(R.id.tv_bi_position_en, e.toiletPositionEn);
            }
        };
        facilityAdapter.openLoadAnimation(3);
        mRecyclerView.addItemDecoration(new HorizontalDivider(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(facilityAdapter);
    }

    @Override
    public void initData() {
        // With no station extra, only a generic title is set and no request is made, so the list
        // stays empty.
        station = (Station) IntentNavigator.getSerializableExtra(this);
        if (station != null) {
            this.setActivityTitle(station.stName);
            presenter.loadFacilities(station);
        } else {
            this.setActivityTitle(getString(R.string.action_station_toilet_info));
        }
    }

    @OnClick({R.id.iv_back})
    void onClick(View view) {
        // Bound to the back view by the generated view binding.
        finish();
    }

    @Override
    public void showFacilities(StationBaseRes res) {
        // A null or empty list shows the empty layout instead of updating the adapter; res itself
        // must not be null.
        if(res.facilityList != null && res.facilityList.size() > 0) {
            facilities = res.facilityList;
            facilityAdapter.setNewData(facilities);
        } else {
            layEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String msg) {
        // Ends any refresh state on the pull layout before showing the message as a toast.
        mPullToRefresh.refreshFinish(2);
        showToast(msg);
    }

}
