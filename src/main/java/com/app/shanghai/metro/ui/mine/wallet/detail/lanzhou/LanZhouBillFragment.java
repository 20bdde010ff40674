/*
 * Shows Lanzhou orders as a pull-to-refresh list paged by page number, 20 rows a page, always for
 * the same cityCode. loadData builds the adapter and starts a refresh. onRefresh empties the list
 * and requests page 1, and onLoadMore requests the next page. showBills appends each page and
 * stops both indicators. onError shows the message, stops the indicators and steps pageNum back so
 * that the failed page is asked for again.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.lanzhou;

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

public class LanZhouBillFragment extends BaseFragment implements RefreshListener, LanZhouBillContract.View2 {

    /**
     * Set by LanZhouBillFragment_MembersInjector; createPresenter dereferences it, so it must be
     * set before that call.
     */
    LanZhouBillPresenter presenter;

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

    private BaseQuickAdapter<AccrossBean, BaseViewHolder> adapter;

    /**
     * Rows asked for per page, sent unchanged with every request.
     */
    private int pageSize = 20;

    /**
     * One-based number of the most recently requested page; reset to 1 on refresh.
     */
    private int pageNum = 1;

    private ConvenientBanner banner;

    /**
     * City code sent with every request, read once from CityCode.CityCodeLzNew when the fragment
     * is constructed.
     */
    private String cityCode = CityCode.CityCodeLzNew.getCityCode();

    public static LanZhouBillFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        LanZhouBillFragment fragment = new LanZhouBillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fra_mine_wallet_detail;
    }

    @Override
    public void initBeforeLayout() {
        getComponent(ActivityVisitor.class).visitLanZhouBill(this);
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
        // The adapter has to exist first, because onRefresh reads it and would throw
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
        adapter = new BaseQuickAdapter<AccrossBean, BaseViewHolder>(R.layout.item_bill) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, AccrossBean item) {
                bindItem(baseViewHolder, item);
            }

            // Entry and exit fields come from the bean's across list. Types 1 and 3 fill the first
            // title/tip pair, and types 2 and 4 fill the second with the busspay_pay_time prefix.
            // Other types are skipped, and a later match overwrites an earlier one.
            protected void bindItem(BaseViewHolder holder, AccrossBean bean) {
                try {
                    for (AccrossBean.AcrossInfoListBean item : bean.getAcrossInfoList()) {
                        if (item.getAcrossType() == 1 || item.getAcrossType() == 3) {
                            holder.setText(R.id.tv_title1, item.getStationName())
                                    .setText(R.id.tv_tip1, item.getAcrossTime());
                        } else if (item.getAcrossType() == 2 || item.getAcrossType() == 4) {
                            holder.setText(R.id.tv_title2, item.getStationName())
                                    .setText(R.id.tv_tip2, getString(R.string.busspay_pay_time) + "  " + item.getAcrossTime());
                        }
                    }
                    // amount is divided by 100 and shown with a minus sign and two decimals plus
                    // the common_fa string, so 1200 gives "-12.00". Any exception, including one
                    // from a null across list, is caught, and tv_test then keeps its old text.
                    holder.setText(R.id.tv_test, String.format("-%.2f", BigDecimalUtils.divide(Double.valueOf(bean.getAmount()), 100.0)) + getString(R.string.common_fa));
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
        showToast(message);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
        // Page 1 is never stepped below, so a failed refresh leaves pageNum at 1. If a load-more
        // from page 2 to page 3 fails, pageNum returns to 2.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void onRefresh() {
        // Clearing first matters because showBills appends; otherwise the first page would land
        // after the old rows.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        pageNum = 1;
        presenter.loadBills(cityCode, pageSize, pageNum);
    }

    @Override
    public void onLoadMore() {
        // pageNum goes up before the request; onError steps it back if the request fails.
        pageNum++;
        presenter.loadBills(cityCode, pageSize, pageNum);
    }

    @Override
    public void showBills(List<AccrossBean> list) {
        // Appends the page to the rows already shown, then ends whichever indicator is active.
        adapter.addData(list);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }
}
