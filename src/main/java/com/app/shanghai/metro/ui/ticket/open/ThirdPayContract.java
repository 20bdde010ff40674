package com.app.shanghai.metro.ui.ticket.open;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

/**
 * Pairs a presenter that loads methods and submits a payment for a named platform with a view that
 * shows the pay URL, result and control states.
 */
public interface ThirdPayContract {
    abstract class ThirdPayPresenter extends BasePresenter<ThirdPayView> {
        abstract void loadPayMethods();

        abstract void submitThirdPay(String platform);
    }

    interface ThirdPayView extends BaseView {
        void showPayUrl(String result);

        /**
         * Opens Alipay's credit authorisation with the given sign params, or offers to install
         * Alipay when it is missing.
         */
        void openAlipayCreditAuth(String signParams);

        void showPaySuccess();

        void showPayError(String error);

        void setStepOneDone(boolean isOpened);

        void setStepThreeDone(boolean isDone);

        void setPayButtonEnabled(boolean isEnabled);
    }
}
