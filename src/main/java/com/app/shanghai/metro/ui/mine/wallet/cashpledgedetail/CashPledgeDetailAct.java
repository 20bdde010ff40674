/*
 * Shows the cash pledge amount passed in through the launching intent and offers a return-deposit
 * action. initInjector fills the presenter and setPresenter attaches this view. initView wires the
 * return text to a confirmation dialog whose callback calls presenter.returnDeposit. initData puts
 * the extra string into the amount field.
 */
package com.app.shanghai.metro.ui.mine.wallet.cashpledgedetail;

import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.widget.ImageDialog;

public class CashPledgeDetailAct extends BaseActivity implements CashPledgeDetailContract.View2 {
    /**
     * Set by CashPledgeDetailAct_MembersInjector; it must be non-null before setPresenter runs.
     */
    CashPledgeDetailPresenter presenter;

    @BindView(R.id.tv_cash_money)
    TextView mTvCashMoney;
    @BindView(R.id.tv_cash_pledge_info)
    TextView mTvCasePledgeInfo;
    @BindView(R.id.tv_return_deposit)
    TextView mTvReturnCase;

    @Override
    public int getContentLayout() {
        return R.layout.act_cash_pledge_detail;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitCashPledgeDetail(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.cash_pledge));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // The presenter is only called from the dialog's callback, never directly from the tap.
        mTvReturnCase.setOnClickListener(view -> new ImageDialog(this, getString(R.string.return_deposit), true, () -> {
            presenter.returnDeposit();
        }).show());
    }

    @Override
    public void initData() {
        mTvCashMoney.setText(IntentNavigator.getStringExtra(this));
    }

    @Override
    public void onError(String errMsg) {
        showToast(errMsg);
    }
}
