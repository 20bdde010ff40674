/*
 * Shows Xuzhou transit bills as a paged pull-to-refresh list. After injection and attach, loadData
 * builds the adapter and starts a refresh. onRefresh empties the list and requests page 1, and
 * onLoadMore requests the next page. Both pass the CityCodeXzNew city code to the presenter's
 * reloadBills. showBills appends each returned page and closes the indicators. onError moves the
 * page counter back, so the failed page is asked for again.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.xuzhou;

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

public class XuZhouBillFragment extends BaseFragment implements RefreshListener, XuZhouBillContract.XuZhouBillView {


    private BaseQuickAdapter<AccrossBean, BaseViewHolder> adapter;
    private int pageSize = 20;
    /**
     * Last page asked for. It starts at 1 and onError never lowers it below 1.
     */
    private int page = 1;    //分页
    private ConvenientBanner banner;

    XuZhouBillPresenter presenter;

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

    public static XuZhouBillFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        XuZhouBillFragment fragment = new XuZhouBillFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initBeforeLayout() {
        // Sets presenter through the activity's component.
        getComponent(ActivityVisitor.class).visitXuZhouBill(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // presenter has to be injected through initBeforeLayout before this runs.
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
        // Pull and load-more gestures call onRefresh and onLoadMore on this fragment.
        mPullToRefresh.setRefreshListener(this);
        //控制上拉加载更多
        mPullToRefresh.setCanLoadMore(true);
    }

    @Override
    public void loadData() {
        // setupRecyclerView runs first because onRefresh and showBills use the adapter.
        setupRecyclerView();
        mPullToRefresh.autoRefresh();//自动刷新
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
        adapter = new BaseQuickAdapter<AccrossBean, BaseViewHolder>(R.layout.cell_bus_record) {
            @Override
            protected void convert(BaseViewHolder helper, AccrossBean item) {
                // Stations and times come from the acrossInfoList entries. Types 1 and 3 fill the
                // departure station and time, types 2 and 4 fill the arrival ones, and any other
                // type is skipped. When several entries fill the same side, the last one wins: for
                // types 1, 2, 3 in that order, from_tv ends with the type-3 station.
                try {
                    // A null acrossInfoList throws inside the try, so the loop and the amount are
                    // both skipped for that row.
                    List<AccrossBean.AcrossInfoListBean> acrossInfoList = item.getAcrossInfoList();
                    for (AccrossBean.AcrossInfoListBean acrossInfoListBean : acrossInfoList) {
                        if (acrossInfoListBean.getAcrossType() == 1 || acrossInfoListBean.getAcrossType() == 3) {
                            helper.setText(R.id.from_tv, acrossInfoListBean.getStationName())
                                    .setText(R.id.time_tv, acrossInfoListBean.getAcrossTime());
                        } else if (acrossInfoListBean.getAcrossType() == 2 || acrossInfoListBean.getAcrossType() == 4) {
                            helper.setText(R.id.to_tv, acrossInfoListBean.getStationName())
                                    .setText(R.id.arrived_tv, getString(R.string.txt_arrived) + "  " + acrossInfoListBean.getAcrossTime());
                        }
                    }
                    // amount is read as hundredths of the unit, so 350 shows as "-3.50" followed
                    // by the money unit.
                    helper.setText(R.id.money_tv, String.format("-%.2f", BigDecimalUtils.divide(Double.valueOf(item.getAmount()).doubleValue(), 100.0)) + getString(R.string.txt_money_unit));
                } catch (Exception e) {
                }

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
        // For example, if page 3 fails, page returns to 2 and the next load-more asks for 3 again.
        // A failure at page 1 leaves it at 1.
        if (page > 1) {
            page--;
        }
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onRefresh() {
        // Rows are cleared first because showBills only appends.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        page = 1;
        // reloadBills reuses the token data the presenter already holds and asks for a new token
        // only when it has none yet.
        presenter.reloadBills(CityCode.CityCodeXzNew.getCityCode(), pageSize, page);
    }

    @Override
    public void onLoadMore() {
        // The page moves forward before the request goes out and is moved back in onError, so
        // a retry asks for the same page again.
        ++page;
        presenter.reloadBills(CityCode.CityCodeXzNew.getCityCode(), pageSize, page);
    }

    @Override
    public void showBills(List<AccrossBean> list) {
        // An empty page adds no rows but still ends both indicators.
        adapter.addData(list);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }
}
