/*
 * Shows a paged list of bill records in a pull-to-refresh RecyclerView. A pull gesture calls
 * onRefresh, which resets pageNo to 1. A load-more gesture calls onLoadMore, which advances it.
 * Both ask the injected presenter for pageSize rows, and the presenter answers through showBills
 * or onError. pageNo is the state shared by these methods: showBills replaces the list on page 1
 * and appends on later pages. loadData creates the adapter before autoRefresh triggers the first
 * request, because showBills writes into that adapter.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.refresh.RefreshListener;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.R2;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.output.BillListRsp;
import com.app.shanghai.metro.output.BillRsp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import javax.inject.Inject;

public class HangzhouRecordFragment extends BaseFragment implements RefreshListener, BillListContract.View2{
   /**
    * Page that is shown or being requested, counted from 1. showBills compares it with 1 to choose
    * between replacing and appending.
    */
   private int pageNo = 1;
   /**
    * Rows requested per page, sent to the presenter as a decimal string such as "20".
    */
   private int pageSize = 20;
    @BindView(R2.id.mPullToRefresh)
    PullToRefreshLayout mPullToRefresh;
    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Inject
    BillListPresenter presenter;
    private BaseQuickAdapter<BillRsp, BaseViewHolder> adapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_hangzhou_record;
    }

    @Override
    public void initBeforeLayout() {
        // Injection through the ActivityVisitor component fills the presenter field, which
        // createPresenter reads.
        getComponent(ActivityVisitor.class).visitHangzhouRecord(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaches this fragment as the presenter's view so that results come back through
        // showBills and onError.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle bundle) {
    }


    @Override
    public void initViews(View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false));
        mRecyclerView.addItemDecoration(new HorizontalDivider(activity));
        mPullToRefresh.setRefreshListener(this);
        // Enables the load-more gesture, which is what calls onLoadMore.
        mPullToRefresh.setCanLoadMore(true);
    }

    @Override
    public void loadData() {
        // Starts with an empty list; rows arrive only through showBills.
        adapter=new BaseQuickAdapter<BillRsp, BaseViewHolder>(R.layout.item_transfer_record, new ArrayList<BillRsp>()) {
            @Override
            protected void convert(BaseViewHolder helper, BillRsp item) {
                convertRecord(helper,item);
            }
            protected void convertRecord(BaseViewHolder helper, BillRsp model) {
                // endTime is sliced at fixed offsets, so it needs at least 14 characters.
                // Characters 0-3, 4-5 and 6-7 are joined with "-" for the date, and 8-9, 10-11 and
                // 12-13 with ":" for the time. A shorter string throws
                // StringIndexOutOfBoundsException. amount is parsed, divided by 100 and shown with
                // two decimals, so "350" becomes "- 3.50".
                helper.setText(R.id.mTvStartSite, model.startStation)
                        .setText(R.id.mTvEndSite, model.endStation)
                        .setText(R.id.mTvDate, model.endTime.substring(0,4)+"-"+model.endTime.substring(4,6)+"-"+model.endTime.substring(6,8))
                        .setText(R.id.mTvHour, getString(R.string.ScanToIn)+"  "+model.endTime.substring(8,10)+":"+model.endTime.substring(10,12)+":"+model.endTime.substring(12,14))
                        .setText(R.id.mTvCoin,"- "+String.format("%.2f",(Double.parseDouble(model.amount)/100))+" "+getString(R.string.yuan));
            }
        };
        mRecyclerView.setAdapter(adapter);
        // Starts the first request through onRefresh, which loads page 1.
        mPullToRefresh.autoRefresh();
    }

    @Override
    public void onError(String error) {
        showToast(error);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
        // Steps back after a failed load-more so that the next attempt asks for the same page;
        // pageNo is never taken below 1.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes showBills replace the list instead of appending. The last argument
        // to loadBills is true here and false in onLoadMore.
        pageNo =  1;
        presenter.loadBills(""+pageNo,""+pageSize,true);
    }

    @Override
    public void onLoadMore() {
        // pageNo is advanced before the request; onError steps it back if the request fails.
        pageNo++;
        presenter.loadBills(""+pageNo,""+pageSize,false);
    }

    @Override
    public void showBills(BillListRsp billListRsp) {
        // Both indicators are stopped whichever gesture started the request.
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
        // With null data the list is left unchanged, but the indicators above have already been
        // stopped.
        if (billListRsp.data != null) {
            if (pageNo == 1) {
                adapter.setNewData(billListRsp.data.data);
            } else {
                adapter.addData(billListRsp.data.data);
            }

        }
    }

}
