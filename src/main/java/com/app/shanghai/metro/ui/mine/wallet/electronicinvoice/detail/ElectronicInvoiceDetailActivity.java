/*
 * Shows one electronic invoice application. initView reads the InvoiceApplyModel passed in the
 * intent, fills the header fields and status text, and sets up the list of per-travel invoices.
 * initData then asks the presenter to load those invoices by the application's applyId, and
 * showInvoices fills the list. The send-email button appears only when a loaded invoice has
 * applyStatus "0", and it opens the email screen with the application's id and email. Tapping a
 * row opens that row's travel detail.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.InvoiceApplyModel;
import com.app.shanghai.metro.output.TInvoiceInfoModel;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import javax.inject.Inject;

public class ElectronicInvoiceDetailActivity extends BaseActivity implements ElectronicInvoiceDetailContract.ElectronicInvoiceDetailView {

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_tax)
    TextView tvTax;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_emial)
    TextView tvEmial;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.recy_list)
    RecyclerView recyList;
    @BindView(R.id.lay_tex)
    LinearLayout layTex;
    @BindView(R.id.tv_send_email)
    TextView tvSendEmail;
    /**
     * Filled during initInjector; setPresenter then attaches this activity to it as its view.
     */
    @Inject
    ElectronicInvoiceDetailPresenterImpl presenter;

    /**
     * Set in initView from the intent extra and read again by initData and onClick, so both of
     * those depend on initView having run first.
     */
    private InvoiceApplyModel applyModel;

    private BaseQuickAdapter<TInvoiceInfoModel, BaseViewHolder> adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitElectronicInvoiceDetail(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.m_invoice_detail_title));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // Status codes "1", "0" and "2" each select a status text, and any other value keeps the
        // layout's default text. Only "1" also hides the tips line.
        applyModel = (InvoiceApplyModel) IntentNavigator.getSerializableExtra(this);
        if (StringUtils.equals(applyModel.invoiceStatusInfo, "1")) {
            tvStatus.setText(R.string.m_support_email_msg);
            tvTips.setVisibility(View.GONE);
        } else if (StringUtils.equals(applyModel.invoiceStatusInfo, "0")) {
            tvStatus.setText(R.string.m_support_email_msg2);
        } else if (StringUtils.equals(applyModel.invoiceStatusInfo, "2")) {
            tvStatus.setText(R.string.m_unsupport_email_msg);
        }
        tvHead.setText(applyModel.payerregistername);
        // The tax number row is shown and filled only for "enterprise" invoices. For other types
        // the tax text is not set and the row keeps the visibility the layout gives it.
        if (StringUtils.equals(applyModel.invoiceType, "enterprise")) {
            tvTax.setText(applyModel.payerregisterno);
            layTex.setVisibility(View.VISIBLE);
        }

        tvContent.setText(applyModel.invoiceContent);
        // The amount is appended to the yuan sign as is, with no rounding or number formatting.
        tvAmount.setText("￥" + applyModel.amount);
        // createTime is read as epoch milliseconds and shown to the second.
        tvTime.setText(DateUtil2.formatMillis(applyModel.createTime, "yyyy-MM-dd HH:mm:ss"));
        // A null or empty email is shown as "--".
        tvEmial.setText(!TextUtils.isEmpty(applyModel.email) ? applyModel.email : "--");
        tvPhone.setText(applyModel.mobile);
        // Only isAuthorize equal to "1" shows authorized; any other value, including null, shows
        // not authorized.
        tvAuth.setText(StringUtils.equals("1", applyModel.isAuthorize) ? R.string.m_has_auth : R.string.m_no_auth);
        adapter = new BaseQuickAdapter<TInvoiceInfoModel, BaseViewHolder>(R.layout.item_invoice_detail) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, TInvoiceInfoModel invoiceInfoModel) {
                bindItem(baseViewHolder, invoiceInfoModel);
            }

            protected void bindItem(BaseViewHolder baseViewHolder, TInvoiceInfoModel invoiceInfoModel) {
                // The row number is the 1-based adapter position, so the first row reads 1,
                // followed by its travel flow number. The second text puts the payee name into the
                // content template.
                baseViewHolder.setText(604963165, String.format(getString(R.string.m_invoice_no), "" + (baseViewHolder.getAdapterPosition() + 1), "" + (invoiceInfoModel.travelFlowNumber + "")))
                        .setText(R.id.tv_type, String.format(getString(R.string.m_invoice_content), invoiceInfoModel.payeeRegisterName));
                TextView textView = (TextView) baseViewHolder.getView(R.id.tv_status);
                // Uses the same three status codes and texts as the header. For an unmatched
                // status the text is not set, so it may still hold the text bound earlier to that
                // recycled row.
                if (StringUtils.equals(invoiceInfoModel.applyStatus, "1")) {
                    textView.setText(R.string.m_support_email_msg);
                } else if (StringUtils.equals(invoiceInfoModel.applyStatus, "0")) {
                    textView.setText(R.string.m_support_email_msg2);
                } else if (StringUtils.equals(invoiceInfoModel.applyStatus, "2")) {
                    textView.setText(R.string.m_unsupport_email_msg);
                }
            }

        };
        recyList.setLayoutManager(new LinearLayoutManager(this));
        recyList.setAdapter(adapter);
        // Each row opens the travel detail for its own TInvoiceInfoModel.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TInvoiceInfoModel item = (TInvoiceInfoModel) adapter.getItem(position);
                IntentNavigator.openInvoiceTravel(ElectronicInvoiceDetailActivity.this, item);
            }
        });
    }

    @Override
    public void initData() {
        // The invoice list is requested only here, and the result arrives through showInvoices.
        presenter.loadInvoices(applyModel.applyId);
    }

    @Override
    public void showInvoices(List<TInvoiceInfoModel> invoices) {
        // The count is the list size followed by the count suffix string, and a null list counts
        // as 0. For example, three invoices show "3" plus the suffix.
        tvCount.setText((invoices != null ? invoices.size() : 0) + getString(R.string.m_invoice_travel_count));
        adapter.setNewData(invoices);
        // The button is only ever made visible here and never hidden again. The loop stops at the
        // first invoice with status "0".
        if (invoices != null) {
            for (TInvoiceInfoModel info : invoices) {
                if (StringUtils.equals(info.applyStatus, "0")) {
                    tvSendEmail.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    @Override
    public void onError(String message) {
        showMsg(message);
    }

    @OnClick(R.id.tv_send_email)
    void onClick(View view) {
        // The email screen receives applyId and email under those keys; the email may be null or
        // empty.
        Bundle bundle = new Bundle();
        bundle.putString("applyId", applyModel.applyId);
        bundle.putString("email", applyModel.email);
        IntentNavigator.openInvoiceEmail(this, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
