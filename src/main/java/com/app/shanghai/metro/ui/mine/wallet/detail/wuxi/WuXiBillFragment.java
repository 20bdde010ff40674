/*
 * Shows WuXi travel bills in a pull-to-refresh RecyclerView and serves as the presenter's view.
 * Paging is cursor based: lastAssetsFlowId is the empty string on refresh and otherwise the
 * assetsFlowId of the last shown row. That cursor is sent to loadBills to fetch the entries after
 * it. The presenter field must be filled by the component visit in initBeforeLayout before
 * createPresenter attaches this fragment. loadData creates the adapter before autoRefresh so
 * onRefresh can clear it.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.wuxi;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.refresh.RefreshListener;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.output.SzBillDetail;
import com.app.shanghai.metro.utils.BigDecimalUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WuXiBillFragment extends BaseFragment implements RefreshListener, WuXiBillContract.WuXiBillView {

    /**
     * Package-private so WuXiBillFragment_MembersInjector can assign it before createPresenter
     * uses it.
     */
    WuXiBillPresenter presenter;

    @BindView(R.id.PullToRefresh)
    PullToRefreshLayout mPullToRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.image_logo)
    ImageView mImageLogo;
    @BindView(R.id.tv_head_name)
    TextView mTvHeadName;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;

    /**
     * The request cursor is kept as a string: "" asks for the first entries, and otherwise it
     * holds the last loaded row's assetsFlowId.
     */
    private String lastAssetsFlowId;

    private BaseQuickAdapter<SzBillDetail, BaseViewHolder> adapter;

    private ConvenientBanner banner;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ticket_bill;
    }

    @Override public void handleArguments(Bundle arguments) {
    }

    public static WuXiBillFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        WuXiBillFragment fragment = new WuXiBillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void initBeforeLayout() {
        // The component visit fills the presenter field, which createPresenter dereferences
        // immediately.
        getComponent(ActivityVisitor.class).visitWuXiBill(this);
    }

    @Override public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override public void initViews(View view) {
        mPullToRefresh.setCanRefresh(true);
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
    }

    @Override public void loadData() {
        // The adapter must exist before autoRefresh, since onRefresh clears its data.
        initAdapter();

        mPullToRefresh.autoRefresh();
    }

    @Override public void onResume() {
        super.onResume();
        if (banner != null) {
            banner.startTurning(3000L);
        }
    }

    @Override public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stopTurning();
        }
    }

    public void initAdapter() {
        adapter = new BaseQuickAdapter<SzBillDetail, BaseViewHolder>(R.layout.item_ticket_bill_su) {
            @Override protected void convert(BaseViewHolder helper, SzBillDetail item) {
                try {
                    // Both times go through formatTime, and the end time gets the arrive-time
                    // label and two spaces in front. The price is payAmount parsed as a Double and
                    // passed with 100.0 to BigDecimalUtils.divide. It is shown with a minus and
                    // two decimals, so 12.5 becomes -12.50, then the yuan string. A parse failure
                    // is caught here.
                    helper.setText(R.id.tv_begin_station_name, item.startStrationName)
                            .setText(R.id.tv_end_station_name, item.endStationName)
                            .setText(R.id.tv_begintime, formatTime(item.startStationTime))
                            .setText(R.id.tv_endtime, getString(R.string.ticket_arrive_time) + "  " + formatTime(item.endStationTime))
                            .setText(R.id.tv_ticket_price,
                                    String.format("-%.2f", BigDecimalUtils.divide(Double.valueOf(item.payAmount), 100.0)) +
                                            getString(R.string.yuan));
                } catch (Exception e) {
                }
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new HorizontalDivider(activity));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Expects time in the yyyyMMddHHmmss pattern, four-digit year down to seconds, and returns
     * that moment in DateUtil2.formatDateTime's display form.
     */
    public String formatTime(String time) {
        return DateUtil2.formatDateTime(DateUtil2.parseDate(time, "yyyyMMddHHmmss"));

    }

    @Override
    public void onError(String errormsg) {
        // Both indicators are stopped because the failed call may have been a refresh or a
        // load-more.
        showToast(errormsg);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override public void onRefresh() {
        // Emptying the list and resetting the cursor to "" before the request makes the reply the
        // new first page.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        lastAssetsFlowId = "";
        presenter.loadBills(lastAssetsFlowId);
    }

    @Override public void onLoadMore() {
        // the next page starts after the last loaded entry
        if (adapter.getData() != null && adapter.getData().size() > 0)
            lastAssetsFlowId = "" + adapter.getData().get(adapter.getData().size() - 1).assetsFlowId;
        presenter.loadBills(lastAssetsFlowId);
    }

    @Override public void showBills(List<SzBillDetail> list) {
        // Unlike the WenZhou fragment, no paging state is rolled back here, because the cursor is
        // read from the list itself. The presenter sends an empty list on failure or a
        // non-matching code, so nothing is added in those cases.
        adapter.addData(list);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }
}
