/*
 * Bottom-anchored confirmation sheet that summarizes an invoice request before submission. It
 * shows the title, tax number, amount, a fixed content text and the current time. The decision to
 * submit is left to the caller through OnSureListener, and tv_close dismisses it.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.library.util.DateUtil2;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.input.AppInvoiceApply;
import com.app.shanghai.metro.utils.StringUtils;

public class ApplySureDialog extends Dialog {

    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_tax)
    TextView tvTax;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.lay_tex)
    LinearLayout layTex;

    private OnSureListener confirmListener;

    private AppInvoiceApply invoice;

    public ApplySureDialog(@NonNull Context context, AppInvoiceApply invoice, OnSureListener listener) {
        // The layout is set only in onCreate, so the bound views exist only after show().
        super(context, 604766378);
        this.invoice = invoice;
        this.confirmListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(604242115);
        // Binding must follow setContentView so the bound ids can be found.
        ButterKnife.bind(this);
        Window window = getWindow();
        // Full width and wrapped height, placed at the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        bindInvoice();
    }

    @OnClick()
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.btn_commit:
                // Confirm only notifies the listener; this method does not dismiss the dialog.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                break;
        }
    }

    public interface OnSureListener {
        void onConfirm();
    }

    public void bindInvoice() {
        // A null invoice leaves the views with their layout defaults.
        if (invoice != null) {
            tvHead.setText(invoice.payerRegisterName);
            tvTax.setText(invoice.payerRegisterNo);
            tvAmount.setText("\u00a5 " + invoice.totalAmount);
            tvContent.setText("\u4e58\u8f66\u8d39");
            // The time shown is when the dialog is created, not a value taken from the request.
            tvTime.setText(DateUtil2.formatCurrentTime("yyyy-MM-dd HH:mm:ss"));
            // The tax row is hidden only for "person"; any other type keeps it visible.
            if (StringUtils.equals(invoice.invoiceType, "person")) {
                layTex.setVisibility(View.GONE);
            }
        }

    }
}
