/*
 * Defines the two sides of the payment-channel screen. The presenter side makes requests and
 * decisions (list loading, item selection, the balance check, sign cancel and query, account
 * info). The View2 side receives results as list data or dialogs. The activity implements View2,
 * and DebitModePresenter extends Presenter.
 */
package com.app.shanghai.metro.ui.mine.wallet.debitmode;

import android.content.Context;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.MetroPayAccountInfo;
import com.app.shanghai.metro.output.TravelTypeModel;
import com.app.shanghai.metro.output.TravelTypeRes;

public interface DebitModeContract {
    /**
     * The abstract methods are package-private, so only classes in this package can call or
     * implement them.
     */
    abstract class Presenter extends BasePresenter<View2> {
        abstract void loadTravelTypes(String code);

        abstract void selectTravelType(TravelTypeModel item);

        abstract void checkBalance(Context context, String accountBalance);

        abstract void cancelCredit();

        abstract void markUserInfoStale();

        abstract void loadAccountInfo();

        abstract void queryCreditSign();
    }

    /**
     * Extends BaseView, so implementations also provide the showLoading, hideLoading, showMsg,
     * onError and context calls that the presenter uses.
     */
    interface View2 extends BaseView {

        void showPaymentOptions();


        void setAccountInfo(MetroPayAccountInfo data);

        void showTravelTypes(TravelTypeRes data);

        void openCreditAuth(String creditAuthLink);

        void setCreditEnabled(boolean enabled);

        void showChargeBackNotice();

        void showMessageDialog();

        void showRefundConfirm();
    }
}
