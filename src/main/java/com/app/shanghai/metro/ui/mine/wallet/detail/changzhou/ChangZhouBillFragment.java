/*
 * Shows a list of SzBillDetail bill records with pull-to-refresh and load-more. The refresh layout
 * calls onRefresh or onLoadMore, which set a cursor (lastBillId) and ask the injected presenter
 * for bills. The presenter answers through showBills, which appends rows and ends both indicators.
 * It can also answer through onError, which shows a toast and ends them too. presenter must be
 * injected in initBeforeLayout before createPresenter runs, and loadData builds the adapter before
 * the first refresh because the refresh callbacks use it.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.changzhou;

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

/**
 * 常州账单
 */
public class ChangZhouBillFragment extends BaseFragment implements RefreshListener,ChangZhouBillContract.ChangZhouBillView {
    /**
     * Set by ChangZhouBillFragment_MembersInjector; createPresenter dereferences it, so injection
     * has to come first.
     */
    ChangZhouBillPresenter presenter;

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
     * Created in initAdapter from loadData; onRefresh, onLoadMore and showBills all use it.
     */
    private BaseQuickAdapter<SzBillDetail, BaseViewHolder> adapter;
    private ConvenientBanner banner;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill;
    }

    /**
     * Stores position in the arguments bundle; handleArguments ignores it, so it does not change
     * the list.
     */
    public static ChangZhouBillFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        ChangZhouBillFragment fragment = new ChangZhouBillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initBeforeLayout() {
        // Passes this fragment to the component's visitChangZhouBill; presenter has to be non-null
        // by the time createPresenter runs.
        getComponent(ActivityVisitor.class).visitChangZhouBill(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaching this fragment as the view lets the presenter's showLoading, showBills and
        // hideLoading calls reach it.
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
     * initAdapter has to run before autoRefresh because the refresh callbacks read adapter.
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
     * Binds each SzBillDetail to item_bill_fragment with its station names, its start and end
     * times from formatTime, and its price; the click listener does nothing.
     */
    public void initAdapter() {
        adapter = new BaseQuickAdapter<SzBillDetail, BaseViewHolder>(R.layout.item_bill_fragment) {
            @Override
            protected void convert(BaseViewHolder helper, SzBillDetail item) {
                convertItem(helper, item);
            }
            protected void convertItem(BaseViewHolder helper, SzBillDetail item) {
                // An exception from parsing or formatting ends the setText chain for that row and
                // does not reach the caller; fields not yet set keep their previous text.
                try {
                    // The amount is divided by 100 and printed with two decimals and a leading
                    // minus, so payAmount 350 gives "-3.50" followed by the yuan string; the end
                    // time is prefixed with date_day_separator and two spaces.
                    helper.setText(R.id.tv_start_name, item.startStrationName)
                            .setText(R.id.tv_end_name, item.endStationName)
                            .setText(R.id.tv_start_time,formatTime(item.startStationTime))
                            .setText(R.id.tv_end_time, getString(R.string.date_day_separator) + "  " + formatTime(item.endStationTime))
                            .setText(R.id.tv_total_price, String.format("-%.2f", BigDecimalUtils.divide(new Double(item.payAmount).doubleValue(), 100d)) + getString(R.string.yuan))
                    ;
                } catch (Exception e) {

                }
            }
        };
        // Vertical list with a horizontal divider between rows.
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
     * Parses a 14-digit yyyyMMddHHmmss string and reformats it with DateUtil2.formatDateTime; when
     * called from convertItem, any exception lands in its catch.
     */
    public String formatTime(String time) {
        Date date = DateUtil2.parseDate(time, "yyyyMMddHHmmss");
        return DateUtil2.formatDateTime(date);
    }



    /**
     * Ends both indicators, because either a refresh or a load-more may be running; the cursor is
     * left as it was.
     */
    @Override
    public void onError(String msg) {
        showToast(msg);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    /**
     * Cursor sent to loadBills: empty on refresh, otherwise the assetsFlowId of the last row
     * shown; null until onRefresh first runs.
     */
    private String lastBillId;

    @Override
    public void onRefresh() {
        // Clears the rows before the request so that showBills' append rebuilds the list from the
        // first page.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // 刷新
        lastBillId = "";
        presenter.loadBills(lastBillId);
    }

    @Override
    public void onLoadMore() {
        // 加载更多
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            // With rows present, the cursor becomes the last row's assetsFlowId as text, so a last
            // row of 1052 gives "1052"; with no rows, the previous cursor is sent again.
            lastBillId = adapter.getData().get(adapter.getData().size() - 1).assetsFlowId + "";
        }
        presenter.loadBills(lastBillId);
    }

    @Override
    public void showBills(List<SzBillDetail> data) {
        // Appends rather than replaces, which is why onRefresh clears first; an empty list still
        // stops the indicators, and the presenter relies on this when it sends empty lists.
        adapter.addData(data);

        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }
}
