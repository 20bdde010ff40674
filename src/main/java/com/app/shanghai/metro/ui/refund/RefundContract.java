/*
 * Defines the two sides of the refund screen: the presenter checks eligibility, submits the refund
 * and flags that account data needs reloading, and the view shows one of three dialogs or closes
 * on success. Loading, messages and context come from BaseView.
 */
package com.app.shanghai.metro.ui.refund;

import android.content.Context;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.MetroPayAccountInfo;

public interface RefundContract {
    abstract class Presenter extends BasePresenter<View2> {
        abstract void checkRefund(Context context, MetroPayAccountInfo accountInfo);

        abstract void submitRefund();

        abstract void markRefreshNeeded();
    }

    interface View2 extends BaseView {
        void showRefundUnavailable();

        void showRefundNotAllowed();

        void showRefundConfirm();

        void onRefundSuccess();
    }
}
