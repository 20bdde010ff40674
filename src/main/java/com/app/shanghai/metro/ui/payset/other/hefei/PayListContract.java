/*
 * Pairs the pay-list screen with its presenter: View2 is what the fragment implements, and
 * Presenter is what HeFeiPayListPresenter extends.
 */
package com.app.shanghai.metro.ui.payset.other.hefei;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;

import java.util.List;

public interface PayListContract {
    interface View2 extends BaseView {
        void showChannels(List<ChannelPayDetail> list);

        void onSignReceived(String info, String channelPay);

        void showSuccess();
    }

    abstract class Presenter extends BasePresenter<View2> {
        /**
         * These abstract methods have package access, so only classes in this package can call or
         * implement them.
         */
        abstract void loadChannels(String cityCode);

        abstract void requestSign(String channelPay, String cityCode, String type);

        abstract void reloadChannels();

    }
}
