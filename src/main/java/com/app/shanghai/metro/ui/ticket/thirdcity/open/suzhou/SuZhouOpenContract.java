/*
 * Declares the two sides of the Suzhou card-opening screen. The presenter has three abstract
 * steps: the status query, the open confirmation and the completion. The view has the callbacks
 * those steps drive, and BasePresenter binds the two together.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.suzhou;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

public interface SuZhouOpenContract {

    abstract class SuZhouOpenPresenter extends BasePresenter<SuZhouOpenView> {
        abstract void queryCardStatus();

        abstract void confirmOpenResult();

        abstract void completeOpening();
    }

    interface SuZhouOpenView extends BaseView {
        void openPayPage(String urlPage);

        void openActivation();

        void showSuccess();

        void showErrorDialog(String msg);

        void markFirstItemOpened();
    }
}
