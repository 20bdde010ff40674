/*
 * Pairs the view callbacks with the presenter's package-private steps: the presenter reads the
 * bind status, opens the card or loads account info, and answers only through these callbacks,
 * which the fragment implements.
 */
package com.app.shanghai.metro.ui.payset.other.suzhou;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

public interface SuZhouPayListOpenContract {

    interface OpenContractView extends BaseView {
        void openUnionPage(String url);
        void openPaySetPage();
        void showOpenSuccess();
        void markOpened();
        void showFailDialog(String content);
    }

    abstract class OpenContractPresenter extends BasePresenter<SuZhouPayListOpenContract.OpenContractView> {
        //检查开通状态
        abstract void checkBindStatus();
        abstract void openCard();
        /**
         * Fetches account info and reports success on the opened page.
         */
        abstract void loadAccountInfo();
    }

}
