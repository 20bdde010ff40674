/*
 * Lists the user's orders that can be invoiced, lets the user tick single orders or all of them,
 * and shows the count and total of the selection before moving to the application screen. Orders
 * arrive page by page: the presenter fetches after lastFlowId and calls back appendOrders, and
 * each load-more uses the flowId of the last listed order as the next cursor. Ticking a row flips
 * its isSelected flag and asks the presenter to recount. Select-all goes to the server instead and
 * replaces the whole list through setOrders.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.refresh.RefreshListener;
import com.app.shanghai.library.util.DensityUtil2;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.output.AppOrderModel;
import com.app.shanghai.metro.utils.BigDecimalUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StrokeElectronicInvoiceActivity extends BaseActivity implements RefreshListener, StrokeElectronicInvoiceContract.StrokeContractView {

    @Inject
    StrokeElectronicInvoicePresenter presenter;

    @BindView(R.id.refresh_view)
    PullToRefreshLayout mPullToRefresh;

    @BindView(R.id.recyEle)
    RecyclerView recyEle;

    @BindView(R.id.flCommit)
    FrameLayout flCommit;

    @BindView(R.id.tvAmount)
    TextView tvAmount;

    @BindView(R.id.tvCount)
    TextView tvCount;

    @BindView(R.id.cbAll)
    CheckBox cbAll;

    /**
     * Its data list is the single store of orders and their isSelected flags; the presenter's
     * summary and selection helpers are handed this list directly.
     */
    private BaseQuickAdapter<AppOrderModel, BaseViewHolder> adapter;
    /**
     * Paging cursor: empty for the first page, then the flowId of the last order shown.
     */
    private String lastFlowId = "";
    private int pageSize = 20;
    /**
     * Both are set only in showSelectionSummary, with the amount at two decimals, and are read
     * when the commit dialog is built.
     */
    private String selectedAmount;
    private String selectedCount;

    @Override
    public int getContentLayout() {
        return R.layout.activity_stroke_electronic_invoice;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitStrokeElectronicInvoice(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.txt_mine_stroke_invoice));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        mPullToRefresh.setRefreshListener(this);
        // Pull-down refresh is off; only pulling up for the next page is enabled.
        mPullToRefresh.setCanRefresh(false);
        mPullToRefresh.setCanLoadMore(true);
        adapter = new BaseQuickAdapter<AppOrderModel, BaseViewHolder>(R.layout.layout_stroke_invoice_item) {
            @Override
            protected void convert(BaseViewHolder viewHolder, AppOrderModel orderModel) {
                convertOrder(viewHolder, orderModel);
            }

            protected void convertOrder(BaseViewHolder helper, AppOrderModel item) {
                helper.setText(R.id.tvOrderEle, item.startStationName + "-" + item.endStationName)
                        .setText(R.id.tvTimeEle, item.endTime)
                        .setText(R.id.tvMoneyEle, item.tickAmt)
                        .setChecked(R.id.cbEleBill, item.isSelected);
            }
        };
        recyEle.setLayoutManager(new LinearLayoutManager(StrokeElectronicInvoiceActivity.this));
        recyEle.setAdapter(adapter);
        // Flips the tapped order and redraws every row, then recounts over the whole list, so the
        // summary follows the adapter's data.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppOrderModel item = (AppOrderModel) adapter.getItem(position);
                if (item.isSelected) {
                    item.isSelected = false;
                } else {
                    item.isSelected = true;
                }
                StrokeElectronicInvoiceActivity.this.adapter.notifyDataSetChanged();
                presenter.updateSelectionSummary(adapter.getData());
            }
        });
    }

    @Override
    public void initData() {
        // Requests the first page with the empty cursor; the count and amount start at zero until
        // a summary arrives.
        presenter.requestOrders(lastFlowId, pageSize);
        tvCount.setText("0");
        tvAmount.setText("0.00");
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Runs only when at least one order is listed, because the cursor comes from the last row;
        // with an empty list load-more does nothing.
        if (adapter.getData().size() - 1 > -1) {
            lastFlowId = adapter.getData().get(adapter.getData().size() - 1).flowId;
            presenter.requestOrders(lastFlowId, pageSize);
        }
    }

    @Override
    public void appendOrders(List<AppOrderModel> list) {
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
        adapter.addData(list);
        // An empty list shows the no-data layout and hides the commit bar.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.no_data, recyEle);
            flCommit.setVisibility(View.GONE);
        } else {
            flCommit.setVisibility(View.VISIBLE);
        }
        // A page of fewer than 20 orders is taken as the last one, so load-more turns off. For
        // example, a page of 20 keeps it on, a page of 7 turns it off, and a null list leaves it
        // on.
        if (list == null || list.size() >= 20) {
            mPullToRefresh.setCanLoadMore(true);
        } else {
            mPullToRefresh.setCanLoadMore(false);
        }
    }

    @Override
    public void setOrders(List<AppOrderModel> list) {
        // Replaces the list with the server's select-all result and stops paging, so no further
        // pages are loaded after a select-all.
        adapter.setNewData(list);
        mPullToRefresh.setCanLoadMore(false);
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.no_data, recyEle);
        }
    }

    @Override
    public void showSelectionSummary(String tranSum, double totalAmount) {
        tvCount.setText(tranSum);
        tvAmount.setText(BigDecimalUtils.keep2Point(totalAmount));
        selectedAmount = BigDecimalUtils.keep2Point(totalAmount);
        selectedCount = tranSum;
    }

    @Override
    public void onError(String retMessage) {
        showMsg(retMessage);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @OnClick({R.id.cbAll, R.id.tvCommit})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.cbAll:
                // The box has already toggled itself on the tap; its new state is sent to the
                // presenter.
                presenter.selectAll(cbAll.isChecked());
                break;
            case R.id.tvCommit:
                // Commit needs at least one ticked order. The dialog then shows the count and
                // amount from the last summary, and only confirming it passes the amount and the
                // ticked orders on to the application screen.
                if (presenter.hasSelectedOrders(adapter.getData())) {
                    new MessageDialog(StrokeElectronicInvoiceActivity.this, "",
                            String.format(getString(R.string.txt_stroke_select_invoice_tip), selectedCount, selectedAmount), true,
                            new MessageDialog.OnSelectListener() {
                                @Override
                                public void OnSureClick() {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("amount", selectedAmount);
                                    // The cast holds because getSelectedOrders builds an
                                    // ArrayList.
                                    bundle.putSerializable("orderList", (Serializable) presenter.getSelectedOrders(adapter.getData()));
                                    IntentNavigator.openApplyInvoice(StrokeElectronicInvoiceActivity.this, bundle);
                                }
                            })
                            .showDialog()
                            .setTitleVisible(View.GONE)
                            .setTvSureStyle()
                            .setMsgPadding(DensityUtil2.dip2px(context(), 20.0F), DensityUtil2.dip2px(context(), 20.0F));
                } else {
                    showMsg(getString(R.string.txt_invoice_select_orderError));
                }
                break;

        }
    }


    /**
     * When the next screen returns RESULT_OK, paging restarts: the cursor is cleared, the list
     * emptied, the first page requested again and the summary reset to zero. Other result codes
     * leave the list and the selection as they are.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            lastFlowId = "";
            adapter.setNewData(new ArrayList<>());
            presenter.requestOrders(lastFlowId, pageSize);
            tvCount.setText("0");
            tvAmount.setText("0.00");
        }
    }
}
