package com.app.shanghai.metro.ui.mine.wallet.cashpledgepay;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.MetroPayAccountInfo;

/**
 * Pairs the deposit screen's presenter with the view calls it may make.
 */
public interface CashPledgePayContract {

    abstract class Presenter extends BasePresenter<View2> {

        abstract void loadAccountInfo();

        abstract void refundDeposit();
    }

    interface View2 extends BaseView {

        void showAccountInfo(MetroPayAccountInfo info);

        /**
         * Also used when a failed refund request is followed by an account check that finds the
         * deposit already gone.
         */
        void onRefundSuccess();
    }

}
