/*
 * Defines the view and presenter pair for the pay-channel opening screen: the presenter loads
 * channels, reloads them and requests signing, and the view shows the list, success, sign data and
 * messages.
 */
package com.app.shanghai.metro.ui.payset.other.qingdao;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;

import java.util.List;

public interface PayContract {
    interface PayView extends BaseView {
        void showChannelList(List<ChannelPayDetail> detailList);

        void showSuccess();

        /**
         * Receives the sign data together with the channel code it was requested for.
         */
        void onSignReceived(String signInfo,String channelPay);

        void showMessage(String message);
    }

    /**
     * The Qingdao presenter also keeps the loadChannels city code as the merchant id.
     */
    abstract class AbstractPayPresenter extends BasePresenter<PayView> {
        abstract void loadChannels(String cityCode);

        abstract void reloadChannels();

        abstract void requestSign(String channelPay, String cityCode,String from);
    }
}
