/*
 * Defines the two sides of the other-city wallet screen: the presenter loads channels by city
 * code, and the view is told which payment channel's background to show.
 */
package com.app.shanghai.metro.ui.mine.wallet.othercity;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

public interface MyWalletOtherCityContract {

    interface View2 extends BaseView {
        /**
         * The presenter passes either a channel value from the server response or "", depending on
         * how many channels come back.
         */
        void showPayChannelBackground(String channelPay);
    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract void loadChannelPay(String cityCode);
    }
}
