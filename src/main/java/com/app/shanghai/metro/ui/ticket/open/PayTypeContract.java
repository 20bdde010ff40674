/*
 * Declares the presenter and view pair for choosing a payment type and paying with it. The
 * presenter loads travel types, pay types and recharge amounts, creates and pays recharge orders,
 * and handles account activation and user-info refresh. The view shows each result, the errors and
 * the navigation targets.
 */
package com.app.shanghai.metro.ui.ticket.open;

import com.alipay.sdk.app.PayTask;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.bean.PayResult;
import com.app.shanghai.metro.output.AmountsListRes;
import com.app.shanghai.metro.output.MetropayTypeRes;
import com.app.shanghai.metro.output.TravelTypeRes;

public interface PayTypeContract {
    abstract class PayTypePresenter extends BasePresenter<PayTypeView> {
        abstract void loadTravelTypes(String orderId);
        /**
         * configId is the chosen recharge amount's config id.
         */
        abstract void createRechargeOrder(String configId);
        /**
         * Takes the order string that the implementation delivers to showOrder and runs it through
         * the given PayTask.
         */
        abstract void payWithSdk(PayTask alipay, String rechargeOrder);
        abstract void submitPayResult(PayResult payResult);
        abstract void loadMetropayTypes();
        abstract void loadAmountsList();
        abstract void activateMetropay();
        abstract void checkOpenStatus();
        abstract void refreshUserInfo(String action);
        abstract void refreshSwitchState();
        abstract void registerUnionMetropay(String orderId);
    }

    interface PayTypeView extends BaseView {
        void showOrder(String record);
        void showPayResult(PayResult payRes);
        void showTravelTypes(TravelTypeRes model);
        void showMetropayTypes(MetropayTypeRes model);
        void showAmounts(AmountsListRes model);
        /**
         * Used where an error keeps its server code alongside the message, as the amounts-list
         * loader does.
         */
        void showErrorWithCode(String errorCode, String errorInfo);
        void showSwitchState(boolean isReceived);
        void navigateToCertification();
        void showRealNameState(boolean isCert);
        void openUnionPage(String link);
        void onActivated();
        void showSuccess();
        void showCreditAuthLink(String link);
    }

}
