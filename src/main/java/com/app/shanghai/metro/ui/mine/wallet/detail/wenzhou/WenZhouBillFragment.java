/*
 * Shows WenZhou travel bills in a pull-to-refresh RecyclerView and acts as the presenter's view.
 * initBeforeLayout has the activity component fill the presenter field, and createPresenter then
 * attaches this fragment to that presenter. loadData builds the adapter and triggers an automatic
 * refresh. Refresh and load-more requests move pageIndex and call loadBills, and showBills appends
 * the reply and closes both indicators. pageIndex is the state shared between the request methods
 * and showBills.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.wenzhou;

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
import com.app.shanghai.metro.output.WZTravelData;
import com.app.shanghai.metro.utils.BigDecimalUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WenZhouBillFragment extends BaseFragment implements RefreshListener, WenZhouBillContract.WenZhouBillView {

    /**
     * Package-private so WenZhouBillFragment_MembersInjector can assign it; it must be set before
     * createPresenter runs.
     */
    WenZhouBillPresenter presenter;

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
     * Page size sent unchanged with every loadBills call.
     */
    private int pageSize = 20;
    /**
     * One-based number of the last requested page; it is 0 until the first refresh sets it to 1.
     */
    private int pageIndex;

    private BaseQuickAdapter<WZTravelData, BaseViewHolder> adapter;

    private ConvenientBanner banner;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ticket_bill;
    }

    @Override public void handleArguments(Bundle arguments) {
    }

    public static WenZhouBillFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        WenZhouBillFragment fragment = new WenZhouBillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void initBeforeLayout() {
        // Visiting the component is what fills the presenter field; createPresenter dereferences
        // it right away.
        getComponent(ActivityVisitor.class).visitWenZhouBill(this);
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
        // The adapter has to exist before autoRefresh, because onRefresh clears adapter.getData().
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
        adapter = new BaseQuickAdapter<WZTravelData, BaseViewHolder>(R.layout.item_ticket_bill) {
            @Override protected void convert(BaseViewHolder helper, WZTravelData item) {
                try {
                    // The end time gets the arrive-time label and two spaces in front. The price
                    // is PriceActually parsed as a Double and passed with 100.0 to
                    // BigDecimalUtils.divide. That quotient is formatted with a leading minus and
                    // two decimals, so 12.5 shows as -12.50, followed by the yuan string. A parse
                    // failure is caught here, so it does not escape convert.
                    helper.setText(R.id.tv_ticket_status, item.StatusName)
                            .setText(R.id.tv_begin_station_name, item.StationBeginName)
                            .setText(R.id.tv_end_station_name, item.StationEndName)
                            .setText(R.id.tv_begintime, item.TimeBegin)
                            .setText(R.id.tv_endtime, getString(R.string.ticket_arrive_time) + "  " + item.TimeEnd)
                            .setText(R.id.tv_ticket_price,
                                    String.format("-%.2f", BigDecimalUtils.divide(Double.valueOf(item.PriceActually), 100.0)) +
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

    @Override
    public void onError(String errormsg) {
        showToast(errormsg);
        // Both indicators are closed because the failed request may have come from either a
        // refresh or a load-more.
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override public void onRefresh() {
        // Starting over at page 1 and emptying the list first makes the reply replace the rows
        // instead of adding to them.
        pageIndex = 1;
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        presenter.loadBills(pageIndex, pageSize);
    }

    @Override public void onLoadMore() {
        // The index advances before the request; showBills steps it back if the page comes back
        // empty or fails.
        pageIndex++;
        presenter.loadBills(pageIndex, pageSize);
    }

    @Override public void showBills(List<WZTravelData> list) {
        // Only a non-empty page is added. For example, with pages 1 and 2 loaded, a load-more sets
        // pageIndex to 3, and an empty reply drops it back to 2, so the next pull asks for page 3
        // again. On page 1 the index stays at 1.
        if (list != null && list.size() > 0) {
            adapter.addData(list);
        } else if (pageIndex > 1) {
            pageIndex--;
        }
        // Both indicators are finished whichever one started the request, so neither stays
        // spinning.
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }
}
