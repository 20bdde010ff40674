/*
 * Shows a paged list of trip orders in a pull-to-refresh RecyclerView and keeps it in step with
 * the presenter. loadData builds the adapter and then starts an automatic refresh. onRefresh
 * resets the page to 1 and clears the rows, while onLoadMore advances the page, and both ask the
 * presenter for that page. The presenter answers through showBills, which appends rows, or
 * onError, which shows a toast and steps the page back. The page counter and the adapter's list
 * are the state shared across these callbacks, and both answers end the refresh and load-more
 * indicators.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.xiamen;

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
import com.app.shanghai.metro.utils.BigDecimalUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.quavevo.xmbrtlib.bean.OrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class XiaMenBillFragment extends BaseFragment implements RefreshListener, XiaMenBillContract.XiaMenBillView {


    private BaseQuickAdapter<OrderBean, BaseViewHolder> adapter;
    /**
     * Holds the number of the most recently requested page, counting from 1, which onRefresh,
     * onLoadMore and onError change as requests start and fail.
     */
    private int page;    //分页
    private int pageSize = 20;
    private ConvenientBanner banner;

    XiaMenBillPresenter presenter;

    @BindView(R.id.image_logo)
    ImageView mImageLogo;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_head_name)
    TextView mTvHeadName;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout mPullToRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.clean_include_recyclerview_ptr;
    }

    public static XiaMenBillFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        XiaMenBillFragment fragment = new XiaMenBillFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitXiaMenBill(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // presenter is set by XiaMenBillFragment_MembersInjector, so injection in
        // initBeforeLayout has to run before this method or this line throws a
        // NullPointerException.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle bundle) {
    }

    @Override
    public void initViews(View view) {
        //初始化 refreshLayout
        mPullToRefresh.setCanRefresh(true);
        mPullToRefresh.setRefreshListener(this);
        //控制上拉加载更多
        mPullToRefresh.setCanLoadMore(true);
    }

    @Override
    public void loadData() {
        // The adapter has to exist before the refresh starts, because onRefresh clears
        // adapter.getData() and showBills appends to it, and either would hit a null adapter
        // otherwise.
        setupRecyclerView();
        mPullToRefresh.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            banner.startTurning(3000L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stopTurning();
        }
    }

    public void setupRecyclerView() {

        //初始化 adapter
        adapter = new BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.cell_bus_record) {
            @Override
            protected void convert(BaseViewHolder helper, OrderBean item) {
                // The from_tv field is filled from getEnterSite and to_tv from getExitSite.
                helper.setText(R.id.from_tv, item.getEnterSite())
                        .setText(R.id.to_tv, item.getExitSite())
                        .setText(R.id.time_tv, DateUtil2.formatTimestamp(item.getEnterTime() + "000"))
                        .setText(R.id.arrived_tv, getString(R.string.txt_arrived) + "  " + DateUtil2.formatTimestamp(item.getExitTime() + "000"))
                        .setText(R.id.money_tv, String.format("-%.2f",
                                BigDecimalUtils.divide(Double.valueOf(item.getPayFee()).doubleValue(), 100.0)) + getString(R.string.txt_money_unit));
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new HorizontalDivider(activity));
        mRecyclerView.setAdapter(adapter);

        //RecyclerView 点击事件处理
        adapter.setOnItemClickListener((adapter, view, position) -> {

        });
    }

    @Override
    public void onError(String message) {
        showToast(message);
        // The guard keeps the page at 1 or above. A failed refresh leaves it at 1, and a failed
        // load of page 3 returns it to 2, so the next load-more asks for page 3 again.
        if (page > 1) {
            page--;
        }
        // Both indicators are closed because the failed request may have come from either a
        // refresh or a load-more.
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onRefresh() {
        page = 1;
        // The old rows are removed before the request so the first page replaces them instead of
        // being appended. notifyDataSetChanged is needed because clearing the backing list
        // directly does not update the view.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        presenter.loadBills(page,pageSize);
    }

    @Override
    public void onLoadMore() {
        // The page moves forward before the request goes out; onError moves it back if the
        // request fails.
        ++page;
        presenter.loadBills(page,pageSize);
    }

    @Override
    public void showBills(List<OrderBean> list) {
        // Rows are appended, so pages build up until the next refresh empties the list. An empty
        // result adds nothing but still stops both indicators.
        adapter.addData(list);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }
}
