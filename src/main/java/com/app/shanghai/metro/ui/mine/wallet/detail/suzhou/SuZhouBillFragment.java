/*
 * Shows a pull-to-refresh list of bills with entry and exit stations, times and amount, loaded in
 * batches keyed by a cursor. A refresh empties the adapter and sends an empty cursor. A load-more
 * sends the assetsFlowId of the last row shown. showBills appends each batch. The presenter calls
 * showBills on success and on failure, so both pull indicators are stopped there too.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.suzhou;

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

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class SuZhouBillFragment extends BaseFragment implements RefreshListener, SuZhouBillContract.View2 {
    @BindView(R.id.image_logo)
    ImageView mImageLogo;
    @BindView(R.id.tv_head_name)
    TextView mTvHeadName;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout mPullToRefresh;
    @Inject
    SuZhouBillPresenter presenter;

    private BaseQuickAdapter<SzBillDetail, BaseViewHolder> adapter;
    private ConvenientBanner banner;

    /**
     * Paging cursor, set to empty on refresh and to the last row's id on load-more.
     */
    private String lastAssetsFlowId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_simple_list_top_tab;
    }

    public static SuZhouBillFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        SuZhouBillFragment fragment = new SuZhouBillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initBeforeLayout() {
        // Field injection fills presenter here. createPresenter calls attachView on it and would
        // throw if this had not run.
        getComponent(ActivityVisitor.class).visitSuZhouBill(this);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle arguments) {

    }

    @Override
    public void initViews(View view) {
        mPullToRefresh.setCanRefresh(true);
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
    }

    @Override
    public void loadData() {
        initAdapter();
        // initAdapter runs first so that onRefresh and showBills find an adapter to work on.
        mPullToRefresh.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 开始自动翻页
        if (banner != null) {
            // The banner turns every 3000 ms while the fragment is resumed. The null check skips
            // both this and onPause when no banner is set.
            banner.startTurning(3000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 停止自动翻页
        if (banner != null) {
            banner.stopTurning();
        }
    }


    public void initAdapter(){

        adapter = new BaseQuickAdapter<SzBillDetail, BaseViewHolder>(R.layout.item_qd_bill) {
            @Override
            protected void convert(BaseViewHolder helper, SzBillDetail item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, SzBillDetail item) {
                // Any exception while the texts are built is caught. A record with a date or
                // amount that cannot be parsed then leaves only that row partly filled, since
                // earlier setText calls in the chain have already run.
                try {
                    // The entry date shows the bare formatted time while the exit date gets the
                    // exit_date label. payAmount is divided by 100 and shown with two decimals, so
                    // 350 gives "-3.50" followed by the yuan string.
                    helper.setText(R.id.tv_entry_port, item.startStrationName)
                            .setText(R.id.tv_exit_port, item.endStationName)
                            .setText(R.id.tv_entry_date, formatTime(item.startStationTime))
                            .setText(R.id.tv_exit_date, getString(R.string.exit_date) + "  " + formatTime(item.endStationTime))
                            .setText(R.id.tv_money, String.format("-%.2f", BigDecimalUtils.divide(Double.valueOf(item.payAmount), 100))+getString(R.string.yuan));
                } catch (Exception ee) {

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
     * Parses a yyyyMMddHHmmss string such as 20190102030405 and reformats the Date with
     * DateUtil2.formatDateTime.
     */
    public String formatTime(String time) {
        Date date = DateUtil2.parseDate(time, "yyyyMMddHHmmss");
        return DateUtil2.formatDateTime(date);
    }

    @Override
    public void onError(String message) {
        showToast(message);
        // Both indicators stop because either gesture may have started the request. The cursor is
        // left unchanged.
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onRefresh() {// 下拉重新刷新
        // The data is cleared here because showBills appends. Without this, a refresh would add
        // the first batch after the old rows.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        lastAssetsFlowId = "";
        presenter.loadBills(lastAssetsFlowId);
    }

    @Override
    public void onLoadMore() {//加载更多
        // The last row's assetsFlowId becomes the cursor, so 57 is sent as "57". An empty list
        // keeps the cursor's previous value.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            lastAssetsFlowId = adapter.getData().get(adapter.getData().size() - 1).assetsFlowId + "";
        }
        presenter.loadBills(lastAssetsFlowId);
    }

    @Override
    public void showBills(List<SzBillDetail> details) {
        // The batch is appended, not swapped in, so an empty batch from a failed request leaves
        // the rows as they are.
        adapter.addData(details);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

}
