/*
 * Shows a pull-to-refresh list of orders with entry and exit stations, times and amount, fetched
 * page by page through the injected presenter. Pulling down resets page to 1 and asks for a
 * refresh. Scrolling to the end increments page and asks for more. The presenter answers either
 * with showOrders, carrying its full accumulated list, which replaces the adapter data, or with
 * onError. Both replies stop both pull indicators.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.qingdao;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.refresh.RefreshListener;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.output.QDOrderModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class QingDaoBillFragment extends BaseFragment implements RefreshListener, QingDaoBillContract.View2{
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout mPullToRefresh;
    @Inject
    QingDaoBillPresenter presenter;

    private BaseQuickAdapter<QDOrderModel, BaseViewHolder> adapter;
    /**
     * One-based page number, sent as a string. onRefresh resets it to 1 and onError never lets it
     * drop below 1.
     */
    private int page=1;
    /**
     * Fixed page size sent with every request. The presenter appends each reply to its list, so
     * two full replies of 20 give 40 rows.
     */
    private int pageSize=20;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_simple_list_tab;
    }

    @Override
    public void handleArguments(Bundle arguments) {

    }

    /**
     * handleArguments reads nothing, so position does not change how the fragment behaves.
     */
    public static QingDaoBillFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        QingDaoBillFragment fragment = new QingDaoBillFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void initBeforeLayout() {
        // Field injection fills presenter here. createPresenter calls attachView on it and would
        // throw if this had not run, and the attach is what routes the presenter's replies to
        // showOrders and onError.
        getComponent(ActivityVisitor.class).visitQingDaoBill (this);
    }


    @Override
    public com.app.shanghai.metro.base.BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initViews(View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        mRecyclerView.addItemDecoration(new HorizontalDivider(activity));
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
    }

    @Override
    public void loadData() {

        // The adapter starts empty and must exist before the first load, because showOrders writes
        // into it.
        adapter=new BaseQuickAdapter<QDOrderModel, BaseViewHolder>(R.layout.item_qd_bill,new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, QDOrderModel item) {
                bindItem(helper,item);
            }

            protected void bindItem(BaseViewHolder helper, QDOrderModel item) {
                // Dates arrive as yyyyMMddHHmmss and are reformatted, e.g. 20190102030405 becomes
                // "2019-01-02 03:04:05". payAmount is in fen, so 350 shows as "-3.50元".
                helper.setText(R.id.tv_entry_port,item.entryStationName)
                        .setText(R.id.tv_exit_port,item.exitStationName)
                        .setText(R.id.tv_entry_date,getString(R.string.enter_date)+"  "+ DateUtil2.convertDateFormat("yyyyMMddHHmmss","yyyy-MM-dd HH:mm:ss",item.entryDate+""))
                        .setText(R.id.tv_exit_date,getString(R.string.exit_date)+"  "+DateUtil2.convertDateFormat("yyyyMMddHHmmss","yyyy-MM-dd HH:mm:ss",item.exitDate+""))
                        .setText(R.id.tv_money, String.format("-%.2f元",Double.valueOf(item.payAmount)/100));
            }
        };
        mRecyclerView.setAdapter(adapter);
        mPullToRefresh.autoRefresh();
    }

    @Override
    public void onError(String message) {
        showToast(message);
        // The guard keeps page at least 1, so a failed refresh stays at page 1. A reply whose
        // errCode is not a success also arrives here, with an empty message.
        if(page>1) {
            page-=1;
        }
        // Both indicators are stopped because this callback does not know whether a refresh or a
        // load-more failed.
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }


    @Override
    public void onRefresh() { //更新
        page=1;
        // isRefresh true makes the presenter clear its accumulated list before adding page 1, so
        // the list restarts instead of growing.
        presenter.loadOrders(""+page,""+pageSize,true);
    }

    @Override
    public void onLoadMore() { //加载更多
        // The page is incremented before the request. If the request fails, onError steps it
        // back so the next load-more asks for the same page again.
        page+=1;
        presenter.loadOrders(""+page,""+pageSize,false);
    }

    @Override
    public void showOrders(List<QDOrderModel> orderModels) {
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
        // The presenter's list holds every page loaded since the last refresh, so replacing the
        // data keeps rows from repeating. A null list leaves the current rows shown.
        if(orderModels!=null) {
            adapter.setNewData(orderModels);
        }
    }
}
