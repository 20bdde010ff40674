/*
 * Pairs the bill detail view, which receives a UserFlowDetailResq through showDetail, with a
 * presenter base whose loadDetail fetches that response by assets flow id.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.billdetail;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.UserFlowDetailResq;

public interface BillDetailContract {

    interface View2 extends BaseView {
        void showDetail(UserFlowDetailResq data);
    }

    abstract class Presenter extends BasePresenter<View2> {
        /**
         * Package-private, so only classes in this package can call or implement it.
         */
        abstract void loadDetail(String assetsFlowId);
    }
}
