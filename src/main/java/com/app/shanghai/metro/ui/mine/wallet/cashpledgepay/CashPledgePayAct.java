/*
 * Screen that shows the user's deposit amount and lets them ask for it to be refunded. Once
 * injection has filled presenter, setPresenter attaches this activity as the view, and initData
 * asks for account info, which comes back through showAccountInfo or onError. Tapping submit opens
 * a confirmation dialog, and only its confirm button starts the refund. A reported success shows a
 * message and closes the screen.
 */
package com.app.shanghai.metro.ui.mine.wallet.cashpledgepay;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.MetroPayAccountInfo;
import com.app.shanghai.metro.widget.MessageDialog;

public class CashPledgePayAct extends BaseActivity implements CashPledgePayContract.View2 {


    @Inject
    CashPledgePayPresenterImpl presenter;
    @BindView(R.id.tv_recharge_value)
    TextView mTvRechargeValue;
    @BindView(R.id.tv_recharge_tips)
    TextView mTvRechargeTips;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.pledge_layout)
    FrameLayout mPledgeLayout;
    @BindView(R.id.travel_type_layout)
    FrameLayout mTravelTypeLayout;
    @BindView(R.id.rv_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_preferential)
    TextView tvPreferential;
    @BindView(R.id.tv_preferential_top)
    TextView tvPreferentialTop;
    @BindView(R.id.fl_preferential_top)
    FrameLayout flPreferentialTop;

    @Override
    public int getContentLayout() {
        return R.layout.activity_cash_pledge_pay;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().visitCashPledgePay(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.cash_pledge_pay));
    }

    /**
     * Relies on presenter having been injected before this runs; with the field still null,
     * attachView would throw.
     */
    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        presenter.loadAccountInfo();
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void showAccountInfo(MetroPayAccountInfo info) {
        // Shows pledgeAmount exactly as the server sent it, with no number formatting.
        mTvRechargeValue.setText(info.pledgeAmount);
    }

    @Override
    public void onRefundSuccess() {
        // finish() follows the message, so the screen closes every time a refund success is
        // reported.
        showMsg(getString(R.string.apply_submited));
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The refund request is sent only from OnSureClick, so cancelling the dialog sends
                // nothing. The chained setters relabel the dialog's buttons after showDialog
                // returns.
                new MessageDialog(this, getString(R.string.commit), getString(R.string.ddeposit_notice), true, new MessageDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick() {
                        presenter.refundDeposit();
                    }
                }).showDialog().setCancelValue(getString(R.string.cancel)).setSureValue(getString(R.string.commit));
                break;
        }
    }
}
