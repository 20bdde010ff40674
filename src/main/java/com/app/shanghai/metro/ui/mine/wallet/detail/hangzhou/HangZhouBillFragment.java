/*
 * Shows AccrossBean bill records page by page with pull-to-refresh and load-more. onRefresh resets
 * pageNum to 1 and clears the rows, and onLoadMore advances pageNum. Both then ask the injected
 * presenter for pageSize rows under CityCodeHzNew. showBills appends the page and ends the
 * indicators, while onError rolls pageNum back so the failed page is requested again. presenter
 * must be injected before createPresenter, and loadData builds the adapter before the first
 * refresh.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.hangzhou;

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
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.component.ActivityVisitor;
import com.app.shanghai.metro.output.AccrossBean;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.BigDecimalUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 杭州订单
 */
public class HangZhouBillFragment extends BaseFragment implements RefreshListener,HangZhouBillContract.HangZhouBillView {
    /**
     * Set by HangZhouBillFragment_MembersInjector; createPresenter dereferences it, so injection
     * has to come first.
     */
    HangZhouBillPresenter presenter;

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

    /**
     * Built in loadData; the refresh callbacks and showBills use it.
     */
    private BaseQuickAdapter<AccrossBean, BaseViewHolder> adapter;

    private ConvenientBanner banner;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill;
    }

    /**
     * Stores position in the arguments bundle; handleArguments ignores it.
     */
    public static HangZhouBillFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        HangZhouBillFragment fragment = new HangZhouBillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initBeforeLayout() {
        // Passes this fragment to the component's visitHangZhouBill; presenter must be non-null
        // before createPresenter runs.
        getComponent(ActivityVisitor.class).visitHangZhouBill(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaching this fragment lets the presenter call showBills and read view.context().
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void handleArguments(Bundle bundle) {

    }

    @Override
    public void initViews(View view) {
        // Enables refresh and load-more, with this fragment as the listener for both callbacks.
        mPullToRefresh.setCanRefresh(true);
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
    }

    /**
     * initAdapter goes first because the refresh callbacks read adapter.
     */
    @Override
    public void loadData() {
        //初始化列表
        initAdapter();


        //刷新
        mPullToRefresh.autoRefresh();

    }
    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        if (banner != null)
            banner.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        if (banner != null)
            banner.stopTurning();

    }
    /**
     * Each AccrossBean row takes its station names and times from its AcrossInfoList entries and
     * its price from getAmount.
     */
    public void initAdapter() {
        adapter = new BaseQuickAdapter<AccrossBean, BaseViewHolder>(R.layout.item_bill_fragment) {


            @Override
            protected void convert(BaseViewHolder helper, AccrossBean item) {
                convertItem(helper, item);
            }
            protected void convertItem(BaseViewHolder helper, AccrossBean item) {
                try {
                    // Types 1 and 3 fill the start fields and types 2 and 4 fill the end fields;
                    // other types are skipped, and a later entry in the same group overwrites an
                    // earlier one.
                    for (AccrossBean.AcrossInfoListBean alis : item.getAcrossInfoList()) {
                        if (alis.getAcrossType() == 1 || alis.getAcrossType() == 3) {
                            helper.setText(R.id.tv_start_name, alis.getStationName())
                                    .setText(R.id.tv_start_time, alis.getAcrossTime());
                        } else if (alis.getAcrossType() == 2 || alis.getAcrossType() == 4) {
                            helper.setText(R.id.tv_end_name, alis.getStationName())
                                    .setText(R.id.tv_end_time, getString(R.string.date_day_separator) + "  " + alis.getAcrossTime());
                        }
                    }
                    // The price is set after the loop, so amount 800 gives "-8.00" followed by the
                    // yuan string; an exception in the loop skips it, because the catch ends the
                    // whole binding.
                    helper.setText(R.id.tv_total_price, String.format("-%.2f", BigDecimalUtils.divide(new Double(item.getAmount()).doubleValue(), 100d)) + getString(R.string.yuan))
                    ;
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
     * Ends both indicators, because either a refresh or a load-more may be running.
     */
    @Override
    public void onError(String msg) {
        showToast(msg);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
        // Undoes the increment from onLoadMore: a failed request for page 3 leaves pageNum at 2,
        // so the next load-more asks for page 3 again; page 1 is never decremented.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    //分页数据
    private int pageSize = 20;
    /**
     * pageNum is the page most recently requested, starting at 1; pageSize, 20 rows, is sent with
     * every request.
     */
    private int pageNum = 1;

    @Override
    public void onRefresh() {
        // Clearing before the request lets showBills' append start the list over from page 1.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // 刷新
        pageNum = 1;
        presenter.loadBills(CityCode.CityCodeHzNew.getCityCode(), pageSize, pageNum);
    }

    @Override
    public void onLoadMore() {
        // 加载更多
        pageNum ++;
        // pageNum is raised before the request, whatever the current row count.
        presenter.loadBills(CityCode.CityCodeHzNew.getCityCode(), pageSize, pageNum);
    }

    @Override
    public void showBills(List<AccrossBean> data) {
        // Appends the page; an empty page still ends both indicators.
        adapter.addData(data);

        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }
}
