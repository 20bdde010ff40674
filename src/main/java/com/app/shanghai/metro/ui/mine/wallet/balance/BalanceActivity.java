/*
 * Shows the metro pay account balance, any marketing amount and a frozen-state notice, and routes
 * the recharge, refund and marketing-amount taps. BalancePresenter, injected through initInjector,
 * fetches the account on every resume and network change. It calls back showAccountInfo, which
 * caches the account in accountInfo. The click handler reads that cache, so taps do nothing until
 * a first load has succeeded. The pay button may instead ask the presenter for a union pay page,
 * which comes back through openUnionPage.
 */
package com.app.shanghai.metro.ui.mine.wallet.balance;

import android.content.Context;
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
import com.app.shanghai.metro.output.MetroPayAccountInfo;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.widget.MessageDialog;
import com.umeng.analytics.MobclickAgent;

public class BalanceActivity extends BaseActivity implements BalanceContract.View2 {
    /**
     * Filled by BalanceActivity_MembersInjector during initInjector; setPresenter dereferences it
     * when attaching this view, so injection has to happen first.
     */
    BalancePresenter presenter;

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_marketing_amount)
    TextView tvmMrkertingAmount;
    @BindView(R.id.tv_refund_status)
    TextView tvRefundStatus;
    @BindView(R.id.lay_marketing_amount)
    LinearLayout layMrkertingAmount;
    /**
     * Last account delivered by the presenter; null until the first load, and afterwards only ever
     * replaced by another non-null account.
     */
    private MetroPayAccountInfo accountInfo;

    @Override
    public int getContentLayout() {
        return R.layout.act_balance;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitBalance(this);
    }

    @Override
    public void setActionBar() {

    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The account is fetched again on every resume, not only on first display, so the shown
        // values follow changes made on other screens.
        presenter.loadAccountInfo();
        MobclickAgent.onPageStart("balance");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("balance");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initView() {
        setActivityTitle(getString(R.string.str_balance));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onNetChange() {
        super.onNetChange();
        // A network change triggers the same reload as onResume.
        presenter.loadAccountInfo();
    }

    @OnClick({R.id.lay_marketing_amount, R.id.button_pay, R.id.button_refund})
    void onClick(View view) {
        // mNetStatus comes from BaseActivity; while it is false no action runs and only the
        // network message is shown.
        if (mNetStatus) {
            // Taps before the first successful load are ignored, because every branch below needs
            // the cached account.
            if (accountInfo == null) return;
            switch (view.getId()) {
                case R.id.lay_marketing_amount:
                    IntentNavigator.openH5Page(this, "", "http://www.promo-page.example/p/q/jac7ci9b/pages/home/indexjp85q64fxf.html");
                    break;
                case R.id.button_pay:
                    // The union pay check runs before the frozen check, so a union pay user goes
                    // to the presenter's page request even when the account state is "FROZED".
                    if (AppUserInfoUitl.getInstance().checkIsUnionPay()) {
                        presenter.openUnionPay();
                        return;
                    }
                    // A "FROZED" account gets a notice dialog instead of the recharge screen.
                    if (TextUtils.equals("FROZED", accountInfo.accountState)) {
                        MessageDialog dialog = new MessageDialog(this, getString(R.string.str_city_list_title), getString(R.string.account_forzen_tip), false, null);
                        dialog.show();
                        return;
                    }
                    IntentNavigator.openBalanceRecharge(this, "");
                    break;
                case R.id.button_refund:
                    // For a "FROZED" account the refund detail screen opens; otherwise the refund
                    // screen opens and receives the cached account.
                    if (TextUtils.equals("FROZED", accountInfo.accountState)) {
                        IntentNavigator.openRefundDetail((Context) this);
                        return;
                    }
                    IntentNavigator.openRefund(this, accountInfo);
                    break;
                default:
                    break;
            }
        } else {
            showMsg(getString(R.string.netword_unrealy_msg));
        }
    }


    @Override
    public void showAccountInfo(MetroPayAccountInfo accountInfo) {
        // A null account leaves both the screen and the cache unchanged.
        if (accountInfo == null) return;
        this.accountInfo = accountInfo;
        tvBalance.setText(accountInfo.accountBalance);
        // markertingAmount is a string parsed as a double. "2.5" gives 2.5, so the row shows it
        // formatted through act_marketing_amount. "0" gives 0.0, so the row is hidden with
        // INVISIBLE, which keeps its space in the layout.
        if (Double.valueOf(accountInfo.markertingAmount) > 0) {
            layMrkertingAmount.setVisibility(View.VISIBLE);
            tvmMrkertingAmount.setText(String.format(getString(R.string.act_marketing_amount), Double.valueOf(accountInfo.markertingAmount)));
        } else {
            layMrkertingAmount.setVisibility(View.INVISIBLE);
        }
        // The status text is cleared when the state is not frozen, so a refreshed account that is
        // no longer "FROZED" drops the old notice.
        if (accountInfo.accountState.equals("FROZED")) {
            tvRefundStatus.setText(getString(R.string.account_forzen));
        } else {
            tvRefundStatus.setText("");
        }
    }

    @Override
    public void openUnionPage(String unionPageUrl) {
        // A null or empty URL opens nothing and shows no message.
        if (!TextUtils.isEmpty(unionPageUrl)) {
            IntentNavigator.openH5Page(this, "", unionPageUrl);
        }
    }

    @Override
    public void onError(String errMsg) {
        showMsg(errMsg);
    }
}
