/*
 * Pairs a view interface with an abstract presenter bound to that view. The presenter's network
 * results come back through the four view callbacks, and loadCustomerService is the one load step
 * every concrete presenter must supply.
 */
package com.app.shanghai.metro.ui.mine;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.GetUserInfoRes;

public interface MineContract {

    interface MineView extends BaseView {

        void showUserInfo(GetUserInfoRes userInfo);

        void openCustomerService(String url);

        void onWalletCheckResult(boolean isOldWallet);

        void updateRightsVisibility();
    }

    abstract class MinePresenter extends BasePresenter<MineView> {

        abstract void loadCustomerService();
    }
}
