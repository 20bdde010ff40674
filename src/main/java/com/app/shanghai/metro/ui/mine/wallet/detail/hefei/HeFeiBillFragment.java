/*
 * Shows HeFei orders as a pull-to-refresh list with cursor paging. loadData builds the adapter and
 * starts a refresh. onRefresh empties the list and asks the presenter for the first page with an
 * empty lastId, while onLoadMore sends the id of the last row shown. Every page returns through
 * showBills, which appends it and stops both indicators; onError shows the message and stops them
 * too.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.hefei;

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
import com.app.shanghai.metro.output.HFOrderDetail;
import com.app.shanghai.metro.utils.BigDecimalUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HeFeiBillFragment extends BaseFragment implements RefreshListener, HeFeiBillContract.View2 {

    /**
     * Set by HeFeiBillFragment_MembersInjector; createPresenter dereferences it, so it must be set
     * before that call.
     */
    HeFeiBillPresenter presenter;

    @BindView(R.id.image_logo)
    ImageView mImageLogo;
    @BindView(R.id.tv_head_name)
    TextView mTvHeadName;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout mPullToRefresh;

    private BaseQuickAdapter<HFOrderDetail, BaseViewHolder> adapter;

    /**
     * Paging cursor: empty for the first page, otherwise the id of the last loaded row as a
     * string.
     */
    private String lastId;

    private ConvenientBanner banner;

    public static HeFeiBillFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        HeFeiBillFragment fragment = new HeFeiBillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fra_mine_wallet_detail;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitHeFeiBill(this);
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
    public void initViews(View rootView) {
        // Enables both pull-down refresh and pull-up load-more, with this fragment receiving
        // onRefresh and onLoadMore.
        mPullToRefresh.setCanRefresh(true);
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
    }

    @Override
    public void loadData() {
        // The adapter has to exist first, because onRefresh and onLoadMore read it and would throw
        // NullPointerException while it is null.
        initRecyclerView();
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

    public void initRecyclerView() {
        // Each row uses item_bill: the entry station and time go in the first title/tip pair, and
        // the exit station and time, prefixed with the busspay_pay_time string, go in the second.
        adapter = new BaseQuickAdapter<HFOrderDetail, BaseViewHolder>(R.layout.item_bill) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, HFOrderDetail item) {
                bindItem(baseViewHolder, item);
            }

            protected void bindItem(BaseViewHolder holder, HFOrderDetail item) {
                // If any value throws while binding, the exception is dropped; views set earlier
                // in the chain keep their new text, and later ones keep what the reused holder
                // showed.
                try {
                    // totalAmount is divided by 100 and printed with a minus sign and two
                    // decimals, then the common_fa string, so 350 becomes "-3.50" followed by that
                    // string.
                    holder.setText(R.id.tv_title1, item.entryStationName)
                            .setText(R.id.tv_title2, item.exitStationName)
                            .setText(R.id.tv_tip1, DateUtil2.formatMillis(item.entryTimeStamp, "yyyy-MM-dd HH:mm:ss"))
                            .setText(R.id.tv_tip2, getString(R.string.busspay_pay_time) + "  " + DateUtil2.formatMillis(item.exitTimeStamp, "yyyy-MM-dd HH:mm:ss"))
                            .setText(R.id.tv_test, String.format("-%.2f", BigDecimalUtils.divide(Double.valueOf(item.totalAmount), 100.0)) + getString(R.string.common_fa));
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
    public void onError(String message) {
        // Both indicators are stopped because the failed request may have come from either a
        // refresh or a load-more.
        showToast(message);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onRefresh() {
        // Clearing first matters because showBills appends; without it, a refresh would stack the
        // new first page under the old rows.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        lastId = "";
        presenter.loadBills(lastId);
    }

    @Override
    public void onLoadMore() {
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            // With no rows, lastId keeps its last value, which is empty after a refresh, so the
            // first page is asked for again. Rows with ids 7, 5, 3 give lastId "3".
            lastId = "" + adapter.getData().get(adapter.getData().size() - 1).id;
        }
        presenter.loadBills(lastId);
    }

    @Override
    public void showBills(List<HFOrderDetail> list) {
        // Appends rather than replaces; an empty list, which the presenter sends on failure or on
        // an unmatched code, only ends the indicators.
        adapter.addData(list);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }
}
