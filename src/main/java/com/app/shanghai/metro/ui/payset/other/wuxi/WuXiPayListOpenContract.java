/*
 * Declares the view and presenter roles for opening the union pay channel: the presenter checks
 * bind status, opens the card or informs the account, and calls back the view's navigation,
 * success and dialog methods.
 */
package com.app.shanghai.metro.ui.payset.other.wuxi;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

public interface WuXiPayListOpenContract {

    interface ContractView extends BaseView {

        void openUnionPage(String unionPageUrl);

        void openPay();

        void showSuccess();

        void refreshOpenedStatus();

        void showErrorDialog(String errmsg);

        void showRetryDialog(String msg);

    }

    abstract class ContractPresenter extends BasePresenter<ContractView> {

        abstract void checkBindStatus();

        abstract void openCard();

        abstract void loadAccountInfo();

    }

}
