/*
 * Pairs the presenter and view roles for the ticket package screen. The presenter loads special
 * ticket info and hands it to the view through showSpecialInfo.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.SpecialInfoRsp;

public interface CardPackageContract {

    /**
     * loadSpecialInfo is package-private, so only classes in this package can start the load.
     */
    abstract class Presenter extends BasePresenter<View> {

        /**
         * 获取特定行程票的信息
         */
        abstract void loadSpecialInfo();

    }

    interface View extends BaseView {
        void showSpecialInfo(SpecialInfoRsp ticketGroupRsp);
    }
}
