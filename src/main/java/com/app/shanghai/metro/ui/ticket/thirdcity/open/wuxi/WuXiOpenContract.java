/*
 * Declares the callbacks the open-card fragment exposes and the operations its presenter must
 * provide. The presenter's three abstract methods are package-private, so only classes in this
 * package can call or override them.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wuxi;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

public interface WuXiOpenContract {

    interface View2 extends BaseView {

        void openUnionPage(String weburls);

        void openCityPage();

        void showSuccess();

        void showErrorDialog(String error);

        void markChannelOpened();

        void showOpenErrorDialog(String info);
    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract void checkBindStatus();
        abstract void finishCardSetup();
        abstract void activateCard();
    }
}
