/*
 * Shows the metro payment channels, called travel types, as a list and runs the credit-signing and
 * deposit-refund flows for them. The injected presenter is attached in setPresenter, and initData
 * asks it for the list. The presenter answers through the View2 callbacks here: showTravelTypes,
 * openCreditAuth, showPaymentOptions and the refund dialogs. Every onResume reloads the account
 * info and the credit-enabled flag, and re-checks the signing result once the user has been sent
 * to Alipay. An item click goes to presenter.selectTravelType, and a refund choice in the options
 * dialog comes back through onItemClick, then checkBalance, then a confirm, then cancelCredit.
 */
package com.app.shanghai.metro.ui.mine.wallet.debitmode;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.MetroPayAccountInfo;
import com.app.shanghai.metro.output.TravelTypeModel;
import com.app.shanghai.metro.output.TravelTypeRes;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageChargeBackDialog;
import com.app.shanghai.metro.widget.MessageDialog;
import com.app.shanghai.metro.widget.NoticeMessageUtil;
import com.app.shanghai.metro.widget.SelectDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DebitModeActivity extends BaseActivity implements DebitModeContract.View2, SelectDialog.SelectDialogListener {
    /**
     * Package-private so the generated members injector can assign it; it must be set before
     * setPresenter runs.
     */
    DebitModePresenter presenter;
    @BindView(R.id.recy_debit)
    RecyclerView recyDebit;
    private BaseQuickAdapter<TravelTypeModel, BaseViewHolder> adapter;
    private List<String> options;
    /**
     * Cached from the last successful loadAccountInfo; stays null until then, and onItemClick
     * reads its balance for the refund check.
     */
    private MetroPayAccountInfo accountInfo;
    /**
     * Starts true, so signing is allowed until checkCreditEnabled answers; a non-"9999" reply sets
     * it false, and a failed request leaves it as it is.
     */
    private boolean creditEnabled = true;
    /**
     * Set once a signing attempt starts; from then on every onResume asks the presenter for the
     * signing result.
     */
    private boolean waitingForAlipay;

    @Override
    public int getContentLayout() {
        return R.layout.activity_debit_mode;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitDebitMode(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.debit_mode_title));
        setActivityRight(getString(R.string.common_question), v -> IntentNavigator.openH5Page(DebitModeActivity.this,"",  "http://www.help-pages.example/p/q/jac7ci9b/pages/home/indexd7o91521p0.html"));
    }

    @Override
    public BasePresenter setPresenter() {
        // The view is attached before the presenter is handed back, so presenter callbacks have a
        // non-null view to call.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return to the screen, so the balance used by the
        // refund check stays current.
        presenter.loadAccountInfo();
        MobclickAgent.onPageStart("paymentChannel");
        MobclickAgent.onResume(this);
        presenter.checkCreditEnabled();
        // Coming back from Alipay triggers queryCreditSign, which reloads the list when the server
        // replies "9999".
        if (waitingForAlipay) {
            presenter.queryCreditSign();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("paymentChannel");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initView() {
        adapter = new BaseQuickAdapter<TravelTypeModel, BaseViewHolder>(R.layout.adapter_debit_item, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, TravelTypeModel item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, TravelTypeModel item) {
                // Only the CREDIT item gets the metro icon and the blue card; every other code
                // gets the white card.
                if (StringUtils.equals(item.code, "CREDIT")) {
                    helper.setImageResource(R.id.iv_icon, R.drawable.default_metro)
                            .setBackgroundRes(R.id.ll_debit_item, R.drawable.shadow_bg_blue);
                } else {
                    helper.setImageResource(R.id.iv_icon, R.drawable.recommon_pay)
                            .setBackgroundRes(R.id.ll_debit_item, R.drawable.shadow_bg_white);
                }
                helper.setText(R.id.tv_travel_state, item.statusLabel);
                helper.setText(R.id.tv_title, item.configName);

                // INVISIBLE rather than GONE keeps the arrow's space, so titles line up whether or
                // not a row shows the arrow.
                if ("NORMAL".equals(item.statusCode)) {
                    helper.getView(R.id.iv_next).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.iv_next).setVisibility(View.VISIBLE);
                }
            }
        };
        recyDebit.setLayoutManager(new LinearLayoutManager(this));
        recyDebit.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.horizontal_divide_shape)));
        recyDebit.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The presenter decides what a click means; only CREDIT items lead to any action.
                TravelTypeModel item = (TravelTypeModel) adapter.getItem(position);
                presenter.selectTravelType(item);
            }
        });
    }

    @Override
    public void initData() {
        // The presenter drops BALANCE entries from the reply before it calls showTravelTypes.
        presenter.loadTravelTypes("metro://alipaycredit");
    }

    @Override
    public void showTravelTypes(TravelTypeRes data) {
        // Replaces the whole list rather than appending to it.
        adapter.setNewData(data.travelTypeList);
    }

    @Override
    public void openCreditAuth(String creditAuthLink) {
        // With credit disabled, a prompt is shown whose confirm opens the riding-open page with
        // argument 3; waitingForAlipay stays unchanged.
        if (!creditEnabled) {
            final MessageDialog messageDialog = new MessageDialog(this,
                    getString(R.string.common_prompt),
                    getString(R.string.system_update),
                    true, () -> IntentNavigator.openRidingOpen(this, 3));
            messageDialog.show();
            return;
        }

        // the signing state is queried again in onResume
        waitingForAlipay = true;
        if (isAlipayInstalled()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The server-provided creditAuthLink is appended as the sign_params value of the
            // Alipay start URI.
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + creditAuthLink));
            startActivity(intent);
        } else {
            // Without Alipay, the dialog's confirm opens the Alipay mobile site in a browser
            // instead.
            final MessageDialog noAlipayDialog = new MessageDialog(this,
                    getString(R.string.common_prompt),
                    getString(R.string.open_credit_screenshots_message),
                    true, () -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://m.alipay.com"));
                startActivity(intent);
            });
            noAlipayDialog.show();
        }
    }

    @Override
    public void showPaymentOptions() {
        // Read fresh each time; this activity is the SelectDialog listener, so the user's choice
        // arrives in onItemClick.
        options = Arrays.asList(getResources().getStringArray(R.array.options));

        new SelectDialog(this, R.style.transparentFrameWindowStyle, this, options).show();
    }

    @Override
    public void showChargeBackNotice() {
        // Shown for a negative balance; confirming opens balance recharge.
        NoticeMessageUtil.getInstance().showChargeBackDialog(this, () -> IntentNavigator.openBalanceRecharge(this, ""));
    }

    @Override
    public void showMessageDialog() {
        MessageDialog messageDialog = new MessageDialog(this, getString(R.string.common_prompt),
                getString(R.string.common_cannot_return_money), false, null);
        messageDialog.show();
    }

    @Override
    public void showRefundConfirm() {
        MessageChargeBackDialog dialog = new MessageChargeBackDialog(this, getString(R.string.common_confirm_return_doposit), getString(R.string.common_refund),
                true, new MessageChargeBackDialog.OnSelectListener() {
            @Override
            public void OnSureClick() {
                // Confirming starts the sign-cancel request, and that request reloads the list
                // when it finishes.
                presenter.cancelCredit();
            }
        });
        dialog.show();
    }

    @Override
    public void setAccountInfo(MetroPayAccountInfo data) {
        this.accountInfo = data;
    }

    @Override
    public void setCreditEnabled(boolean enabled) {
        this.creditEnabled = enabled;
    }

    @Override
    public void onError(String message) {
        showMsg(message);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String choice = (String) parent.getItemAtPosition(position);
        // Only the return-deposit option is handled here. With no cached balance, the account info
        // is fetched instead, and this click goes no further, so the user has to choose again.
        if (choice.equals(getResources().getString(R.string.common_return_doposit))) {
            if (accountInfo == null || TextUtils.isEmpty(accountInfo.accountBalance)) {
                presenter.loadAccountInfo();
            } else {
                // checkBalance parses this string as a double.
                presenter.checkBalance(this, accountInfo.accountBalance);
            }
        }
    }

    private boolean isAlipayInstalled() {
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> info = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        return info != null && info.size() > 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1000 reloads the travel type list with the same code that
        // initData uses.
        if (requestCode == 1000) {
            presenter.loadTravelTypes("metro://alipaycredit");
        }
    }
}
