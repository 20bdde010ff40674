/*
 * Shows a paged list of transit bills, each row with entry and exit station, their times and the
 * amount paid. A pull-to-refresh layout drives paging: refresh resets to page 1, load more moves
 * to the next page, and both ask the injected presenter, which answers through showBills or
 * onError. The fragment's pageIndex is shared state: showBills reads it to choose between
 * replacing and appending rows, and onError steps it back after a failed later page.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.nanjing;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.refresh.RefreshListener;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.output.NJBillModel;
import com.app.shanghai.metro.output.NJBillResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class NanJingBillFragment extends BaseFragment implements RefreshListener, BillContract.BillView {


    @Override
    public int getLayoutId() {
        return R.layout.fragment_nanjing_bill;
    }

    NanJingBillPresenter presenter;

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitNanJingBill(this);
    }

    /**
     * presenter is set only by the injector reached from initBeforeLayout, so that call must come
     * first or attachView runs on null.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle arguments) {

    }

    @BindView(R.id.fragment_bill_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_bill_pull_to_refresh)
    PullToRefreshLayout mPullToRefresh;

    /**
     * Page numbers start at 1 and go to the presenter as strings, e.g. page 2 of size 20 is sent
     * as "2" and "20".
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    private BaseQuickAdapter<NJBillModel, BaseViewHolder> adapter;

    public static NanJingBillFragment newInstance(int position) {
        Bundle bundle= new Bundle();
        bundle.putInt("position",position);
        NanJingBillFragment fragment = new NanJingBillFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        mRecyclerView.addItemDecoration(new HorizontalDivider(activity));
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);

    }

    @Override
    public void loadData() {
        // The adapter starts with an empty list and is built before autoRefresh, because showBills
        // writes into it as soon as bills arrive.
        adapter = new BaseQuickAdapter<NJBillModel, BaseViewHolder>(R.layout.item_nj_bill, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, NJBillModel item) {
                convertBill(helper, item);
            }

            // The price is the value divided by 100 with two decimals and a leading minus, e.g.
            // 1250 becomes "-12.50元".
            protected void convertBill(BaseViewHolder helper, NJBillModel item) {
                // amounts arrive in cents
                helper.setText(R.id.tv_start, item.inStationName)
                        .setText(R.id.tv_end, item.outStationName)
                        .setText(R.id.tv_start_time, item.inStationTime)
                        .setText(R.id.tv_end_time, getString(R.string.entry_station_time_2) + "  " + item.outStationTime)
                        .setText(R.id.tv_price, String.format("-%.2f元", (Double.valueOf(item.payRealAmount) / 100d)));
            }
        };
        mRecyclerView.setAdapter(adapter);
        mPullToRefresh.autoRefresh();
    }

    @Override
    public void onError(String message) {
        showToast(message);
        // Both indicators stop because the failure may come from either a refresh or a load more;
        // a failed page 3 puts pageIndex back to 2, while page 1 is never lowered.
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        presenter.loadBills("" + pageIndex, "" + pageSize, true);
    }

    @Override
    public void onLoadMore() {
        // onError rolls the page number back if the request fails, so the next load-more asks for
        // the same page again.
        pageIndex++;
        presenter.loadBills("" + pageIndex, "" + pageSize, false);
    }

    @Override
    public void showBills(NJBillResp rsp) {
        // Both spinners stop before the null check, so a response without an orderList still ends
        // the refresh.
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
        if (rsp.orderList != null) {
            NJBillResp bill=rsp;
            // The first page replaces the whole list and later pages are appended after the
            // earlier ones. A null orderList leaves the current rows as they are.
            if (pageIndex == 1) {
                adapter.setNewData(bill.orderList);
            } else {
                adapter.addData(bill.orderList);
            }
        }

    }
}
