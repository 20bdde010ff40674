/*
 * Pairs the balance screen's view callbacks with the presenter's two abstract operations. Both
 * operations are package-private, so only classes in this package can call them directly.
 */
package com.app.shanghai.metro.ui.mine.wallet.balance;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.MetroPayAccountInfo;

public interface BalanceContract {

    public interface View2 extends BaseView {
        void showAccountInfo(MetroPayAccountInfo accountInfo);

        void openUnionPage(String unionPageUrl);
    }


    public abstract class Presenter extends BasePresenter<View2> {
        abstract void loadAccountInfo();

        abstract void openUnionPay();
    }

}
