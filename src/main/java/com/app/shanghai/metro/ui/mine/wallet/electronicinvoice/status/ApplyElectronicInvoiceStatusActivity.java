/*
 * Shows the outcome of an invoice application, choosing between two states by whether the
 * launching intent carried a string. With no string it shows a success icon and offers to continue
 * issuing. With a string it shows that text as the reason, a different icon and an acknowledge
 * action. The same empty test in onClick picks where the action button leads, so both methods stay
 * in step through the reason field.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.status;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.IntentNavigator;

public class ApplyElectronicInvoiceStatusActivity extends BaseActivity{

    @BindView(R.id.iv_status)
    ImageView ivStatus;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.tv_do_action)
    TextView tvDoAction;

    @BindView(R.id.tvReason)
    TextView tvReason;

    /**
     * Null or empty means success; any other value is the text placed in tvReason.
     */
    private String reason;

    @Override
    public int getContentLayout() {
        return R.layout.activity_apply_electronic_invoice_status;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.txt_mine_apply_invoice));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initView() {
        reason = IntentNavigator.getStringExtra(this);
        // tvReason is filled only in the failure branch, so on success it keeps whatever the
        // layout gives it.
        if (TextUtils.isEmpty(reason)) {
            ivStatus.setImageResource(R.drawable.icon_stroke_commit);
            tvStatus.setText(getString(R.string.txt_select_commit_success));
            tvDoAction.setText(getString(R.string.txt_invoice_continue_issue));
        } else {
            ivStatus.setImageResource(R.drawable.icon_stroke_uncommit);
            tvReason.setText(reason);
            tvStatus.setText(getString(R.string.txt_select_reason));
            tvDoAction.setText(getString(R.string.txt_Gotit));
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_do_action})
    void onClick(View v) {
        if (TextUtils.isEmpty(reason)) {
            // On success this opens the invoice screen with type 1; on failure it opens the stroke
            // invoice screen.
            IntentNavigator.openInvoiceWithType(this, 1);
        } else {
            IntentNavigator.openStrokeInvoice(this);
        }
    }
}
