/*
 * Shows the travel orders tied to one electronic invoice, along with that invoice's apply status.
 * initView reads the invoice model from the intent, sets the status text and whether the check row
 * is clickable, and builds the list adapter. initData then asks the presenter for orders by
 * invoice id, and the presenter answers through showTravelOrders, which fills the list and the
 * count. Both initData and the click handler read invoiceInfo, so they depend on initView having
 * set it first. Tapping the check row opens a preview of the same invoice.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.AppOrderModel;
import com.app.shanghai.metro.output.TInvoiceInfoModel;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import javax.inject.Inject;

public class ElectronicInvoiceTravelActivity extends BaseActivity implements
        ElectronicInvoiceTravelContract.View2 {

    @BindView(R.id.recy_travel)
    RecyclerView recyTravel;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.lay_check_ele)
    LinearLayout layCheckEle;


    @Inject ElectronicInvoiceTravelPresenter presenter;
    /**
     * Invoice passed in by the caller; it supplies the status for the header, the id for the order
     * request and the argument for the preview screen.
     */
    private TInvoiceInfoModel invoiceInfo;
    private BaseQuickAdapter<AppOrderModel, BaseViewHolder> orderAdapter;

    @Override public int getContentLayout() {
        return R.layout.act_mine_my_ticket_electronic_invoice_preview;
    }

    @Override public void initInjector() {
        getDataServiceComponent().visitElectronicInvoiceTravel(this);
    }

    @Override public void setActionBar() {
        setActivityTitle(getString(R.string.str_ticket_itinerary_invoice));
    }

    @Override public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override public void initView() {
        // The extra is cast straight to TInvoiceInfoModel, so the caller must have put that type
        // in the intent.
        invoiceInfo = (TInvoiceInfoModel) IntentNavigator.getSerializableExtra(this);

        // Status "1" and "2" disable the check row, while "0" enables it and reveals tvCheck. Any
        // other value changes neither the text nor the row, so both keep their layout defaults.
        if (StringUtils.equals(invoiceInfo.applyStatus, "1")) {
            tvStatus.setText(R.string.str_purchased);
            layCheckEle.setEnabled(false);
        } else if (StringUtils.equals(invoiceInfo.applyStatus, "0")) {
            tvStatus.setText(R.string.str_not_purchased);
            tvCheck.setVisibility(View.VISIBLE);
            layCheckEle.setEnabled(true);
        } else if (StringUtils.equals(invoiceInfo.applyStatus, "2")) {
            tvStatus.setText(R.string.str_invoice__not_required);
            layCheckEle.setEnabled(false);
        }

        // Each row is bound by bindOrder, which convert calls with the holder and the order at
        // that position.
        orderAdapter = new BaseQuickAdapter<AppOrderModel, BaseViewHolder>(
                R.layout.itm_mine_my_ticket_electronic_invoice_preview) {
            @Override protected void convert(BaseViewHolder holder, AppOrderModel item) {
                bindOrder(holder, item);
            }

            protected void bindOrder(BaseViewHolder holder, AppOrderModel item) {
                // For example, start "A" and end "B" show as "A-B". The type label falls back to
                // the standard product string when travelTicketTitle is null or empty, because
                // TextUtils.isEmpty treats both the same way.
                holder.setText(R.id.tv_travel_line, item.startStationName
                        + "-"
                        + item.endStationName)
                        .setText(R.id.tv_travel_time, item.endTime)
                        .setText(R.id.tv_travel_fee, item.tickAmt)
                        .setText(R.id.tv_type,
                                !TextUtils.isEmpty(item.travelTicketTitle)
                                        ? item.travelTicketTitle
                                        : getString(R.string.str_standard_product1));
            }
        };

        recyTravel.setLayoutManager(new LinearLayoutManager(this));
        recyTravel.setAdapter(orderAdapter);
    }

    @Override public void initData() {
        presenter.loadOrders(invoiceInfo.id);
    }

    @Override public void onError(String message) {
        showMsg(message);
    }

    @Override public void showTravelOrders(List<AppOrderModel> list) {
        // setNewData replaces the whole list rather than appending. The count is formatted from
        // list.size(), so the presenter must pass a non-null list.
        orderAdapter.setNewData(list);
        tvCount.setText(String.format(getString(R.string.str_ling_count), list.size()));
    }

    @OnClick({ R.id.lay_check_ele })
    void onClick(View view) {
        // Only the check row is wired to this handler. A disabled view does not fire clicks, so
        // the preview opens only while initView has left the row enabled, as it does for status
        // "0".
        switch (view.getId()) {
            case R.id.lay_check_ele:
                IntentNavigator.openInvoicePreview(this, invoiceInfo);
                break;
        }
    }
}
