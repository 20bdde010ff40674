/*
 * Defines the contract between the settings screen and its presenter: the presenter offers logout
 * and upgrade checking, and the view receives their outcomes as callbacks.
 */
package com.app.shanghai.metro.ui.mine.setting;

import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

public interface PayTypeContract {

    abstract class AbstractPresenter extends BasePresenter<PayTypeView> {

        abstract void logout();

        abstract void checkAppUpgrade();

    }

    interface PayTypeView extends BaseView {

        void onLogoutSuccess();

        void showUpgradeDialog(ClientUpgradeRes res);

    }
}
