/*
 * Shows a paged list of trips, each built from its station crossings, with entry and exit station,
 * times and the charged amount. Pull-to-refresh drives paging: refresh empties the list and asks
 * for page 1, load more asks for the next page, and both go to the presenter's fetchBills with a
 * fixed city code. Results arrive through showBills, which always appends, so pages stack in the
 * order they return. The page counter is shared with onError, which steps it back after a failed
 * later page.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.ningbo;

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

public class NingBoBillFragment extends BaseFragment implements RefreshListener, NingBoBillContract.NingBoBillView {
    @Override
    public int getLayoutId() {
        return R.layout.nb_bill_fragment;
    }

    NingBoBillPresenter presenter;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.iv_userLogo)
    ImageView mImageLogo;
    @BindView(R.id.tv_userName)
    TextView mTvHeadName;

    public static NingBoBillFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        NingBoBillFragment fragment = new NingBoBillFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitNingBoBill(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // presenter is only set by the injector reached from initBeforeLayout, so that must run
        // first or attachView meets a null.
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

    private BaseQuickAdapter<AccrossBean, BaseViewHolder> adapter;

    @Override
    public void initViews(View view) {
        // The list's layout manager and divider are not set here but later in setupAdapter.
        mPullToRefresh.setCanRefresh(true);
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);

    }

    private int pageSize = 20;
    private int pageIndex = 1;

    @Override
    public void loadData() {
        // The adapter must exist before autoRefresh, since onRefresh clears its data and showBills
        // appends to it.
        setupAdapter();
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

    private ConvenientBanner banner;

    public void setupAdapter() {
        adapter = new BaseQuickAdapter<AccrossBean, BaseViewHolder>(R.layout.item_nj_bill) {
            @Override
            protected void convert(BaseViewHolder helper, AccrossBean item) {
                convertBean(helper, item);
            }

            protected void convertBean(BaseViewHolder helper, AccrossBean item) {
                // Start and end fields come from the crossing entries; if several entries fall on
                // the same side, the last one wins because setText overwrites. Any exception here,
                // such as a null crossing list or a failing amount conversion, is caught, leaving
                // the row with whatever was set before it.
                try {
                    // types 1 and 3 fill the entry station, 2 and 4 the exit station
                    for (AccrossBean.AcrossInfoListBean subItem : item.getAcrossInfoList()) {
                        if (subItem.getAcrossType() == 1 || subItem.getAcrossType() == 3) {
                            helper.setText(R.id.tv_start, subItem.getStationName());
                            helper.setText(R.id.tv_start_time, subItem.getAcrossTime());
                        }
                        if (subItem.getAcrossType() == 2 || subItem.getAcrossType() == 4) {
                            helper.setText(R.id.tv_end, subItem.getStationName());
                            helper.setText(R.id.tv_end_time, getString(R.string.entry_station_time_2) + "  " + subItem.getAcrossTime());
                        }
                    }

                    // The amount goes through BigDecimalUtils.divide by 100, is printed with two
                    // decimals after a minus sign, and the currency symbol string is appended.
                    helper.setText(R.id.tv_price, String.format("-%.2f", (BigDecimalUtils.divide(Double.valueOf(item.getAmount()), 100d))) + getString(R.string.money_icon));
                } catch (Exception e) {

                }
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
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
        showToast(message);
        // A failed page 3 sets the counter back to 2, so the next load more requests 3 again; page
        // 1 is never lowered. Both indicators stop because either action may have failed.
        if (pageIndex > 1) {
            pageIndex--;
        }
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Old rows are removed from the backing list and the adapter is notified straight away.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // Page 1 is requested only after clearing, so the appended result becomes the whole list.
        presenter.fetchBills(CityCode.CityCodeNbNew.getCityCode(), pageSize, pageIndex);
    }

    @Override
    public void onLoadMore() {
        // onError rolls the page number back if the request fails.
        pageIndex++;
        presenter.fetchBills(CityCode.CityCodeNbNew.getCityCode(), pageSize, pageIndex);
    }

    @Override
    public void showBills(List<AccrossBean> list) {
        // Rows are appended even for page 1; a fresh list depends on onRefresh having emptied the
        // data first. For example, a refresh and then one load more of 20 rows each leaves 40
        // rows.
        adapter.addData(list);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }
}
