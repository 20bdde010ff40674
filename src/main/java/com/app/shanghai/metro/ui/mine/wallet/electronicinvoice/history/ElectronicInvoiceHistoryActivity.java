/*
 * Shows the user's invoice applications as a list that loads in pages, with pull to refresh and
 * load more. Each request goes through the presenter with a cursor (the applyId of the last row,
 * or "" for the first page) and a page size of 20. The presenter's answer arrives in showInvoices,
 * which appends rows, stops both refresh animations and turns off load more once a short page
 * arrives. onResume and onRefresh reset the cursor and clear the list before loading again;
 * onLoadMore continues from the last row. Tapping a row opens its detail screen, and an empty list
 * offers a shortcut to the invoice application screen.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.refresh.RefreshListener;
import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.InvoiceApplyModel;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import javax.inject.Inject;

public class ElectronicInvoiceHistoryActivity extends BaseActivity implements RefreshListener, ElectronicInvoiceHistoryContract.View2 {

    @Inject
    ElectronicInvoiceHistoryPresenter presenter;


    @BindView(R.id.recy_histroy)
    RecyclerView recyHistroy;
    @BindView(R.id.m_pull_to_refresh)
    PullToRefreshLayout mPullToRefresh;


    private BaseQuickAdapter<InvoiceApplyModel, BaseViewHolder> adapter;
    /**
     * Paging cursor sent to the server; "" requests the first page.
     */
    private String lastApplyId = "";
    /**
     * Sent as the page size, while showInvoices compares against a literal 20, so both must change
     * together.
     */
    private int pageSize = 20;


    @Override
    public int getContentLayout() {
        return R.layout.activity_electronic_invoice_history;
    }

    @Override
    public void initView() {
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);

        adapter = new BaseQuickAdapter<InvoiceApplyModel, BaseViewHolder>(R.layout.item_electronic_invoice_history) {

            @Override
            protected void convert(BaseViewHolder helper, InvoiceApplyModel item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder holder, InvoiceApplyModel item) {
                // createTime is treated as epoch milliseconds and shown to the second.
                holder.setText(R.id.tv_time, DateUtil2.formatMillis(item.createTime, "yyyy-MM-dd HH:mm:ss"))
                        .setText(R.id.tv_invoice_title, item.payerregistername)
                        .setText(R.id.tv_money, item.amount);

                // Starts as the yellow icon. For any status other than "1", "0" or "2", the icon
                // stays yellow and this call sets no status text or colour.
                Drawable statusIcon = getResources().getDrawable(R.mipmap.ic_yellow_status);
                if (StringUtils.equals(item.invoiceStatusInfo, "1")) {//已完成
                    statusIcon = getResources().getDrawable(R.mipmap.ic_yellow_status);
                    holder.setText(R.id.tv_status, getString(R.string.success2))
                            .setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.color_status_green));
                } else if (StringUtils.equals(item.invoiceStatusInfo, "0")) {//处理中
                    statusIcon = getResources().getDrawable(R.mipmap.ic_yellow_status2);
                    holder.setText(R.id.tv_status, getString(R.string.prepare))
                            .setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.color_status_gray));
                } else if (StringUtils.equals(item.invoiceStatusInfo, "2")) {
                    statusIcon = getResources().getDrawable(R.mipmap.ic_grey_status);
                    holder.setText(R.id.tv_status, getString(R.string.fail))
                    .setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.color_status_red));
                }

                // setCompoundDrawables draws a drawable only if its bounds are already set, so the
                // icon is sized to its intrinsic minimum first.
                statusIcon.setBounds(0, 0, statusIcon.getMinimumWidth(),statusIcon.getMinimumHeight());
                ((TextView) holder.getView(R.id.tv_status)).setCompoundDrawables(null, null, statusIcon, null);

            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                InvoiceApplyModel item = (InvoiceApplyModel) adapter.getItem(position);
                IntentNavigator.openInvoiceDetail(ElectronicInvoiceHistoryActivity.this, item);

            }
        });

        recyHistroy.setLayoutManager(new LinearLayoutManager(this));
        recyHistroy.setAdapter(adapter);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.title_submit_history));
    }

    @Override
    public BasePresenter setPresenter() {
        // The view is attached before the presenter is returned, so loadInvoices called from
        // onResume has a view to deliver results to.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initInjector() {
        // Fills the @Inject presenter field; setPresenter calls attachView on it, so this
        // injection must have run before then.
        getDataServiceComponent().visitElectronicInvoiceHistory(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onError(String errorMsg) {
        // Both animations are stopped because the failing request may have come from either a
        // refresh or a load more.
        showMsg(errorMsg);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void showInvoices(List<InvoiceApplyModel> invoices) {

        // Rows are appended, not replaced; a first page is shown correctly only because onResume
        // and onRefresh clear the list before requesting it.
        adapter.addData(invoices);
        showEmptyView();
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
        // A full page of 20 keeps load more enabled; a page of, say, 7 means the list has ended,
        // so it is switched off until the next reset.
        if (invoices.size() < 20) {
            mPullToRefresh.setCanLoadMore(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only on first start (initData is empty), so the
        // list is rebuilt from page one each time.
        lastApplyId = "";
        // The adapter's backing list is cleared in place, then notify redraws the now-empty list.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        mPullToRefresh.setCanLoadMore(true);
        presenter.loadInvoices(lastApplyId, pageSize);
    }

    @Override
    public void onRefresh() {
        lastApplyId = "";
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        mPullToRefresh.setCanLoadMore(true);
        presenter.loadInvoices(lastApplyId, pageSize);
    }

    @Override
    public void onLoadMore() {
        // the next page starts after the last loaded application
        if (adapter.getData().size() - 1 > -1) {
            // For example, if the last loaded row has applyId "A20", the next request asks for 20
            // applications after "A20".
            lastApplyId = adapter.getData().get(adapter.getData().size() - 1).applyId;
            presenter.loadInvoices(lastApplyId, pageSize);
        }
    }

    public void showEmptyView() {
        if (adapter.getData().size() == 0) {
            // Built again each time the list turns out empty after a load, and installed as the
            // adapter's empty view.
            View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
            TextView action = (TextView) emptyView.findViewById(R.id.empty_action);
            action.setVisibility(View.VISIBLE);
            ((TextView) emptyView.findViewById(R.id.tv_status)).setText(getString(R.string.no_invoice_history));
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The screen closes after opening the invoice application screen, so going
                    // back does not return to this empty list.
                    IntentNavigator.openStrokeInvoice(ElectronicInvoiceHistoryActivity.this);
                    finish();
                }
            });
            adapter.setEmptyView(emptyView);
        }
    }
}
