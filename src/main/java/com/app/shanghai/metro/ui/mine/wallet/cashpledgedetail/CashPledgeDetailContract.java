/*
 * Declares an empty view interface for the cash pledge screen and a presenter with one
 * package-private returnDeposit operation.
 */
package com.app.shanghai.metro.ui.mine.wallet.cashpledgedetail;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

public interface CashPledgeDetailContract {

    public interface View2 extends BaseView {
    }

    public abstract static class Presenter extends BasePresenter<View2> {
        abstract void returnDeposit();
    }
}
