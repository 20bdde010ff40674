package com.app.shanghai.metro.ui.payset.other.qingdao;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;

import java.util.List;

public interface PayContract {
    interface PayView extends BaseView {
        void showChannelList(List<ChannelPayDetail> detailList);

        void showSuccess();

        void onPayCodeSelected(String signURl,String channelPay);

        void showMessage(String message);
    }

    /**
     * The loadChannels parameter is a city code in the Qingdao presenter, which also keeps it as
     * the merchant id.
     */
    abstract class AbstractPayPresenter extends BasePresenter<PayView> {
        abstract void loadChannels(String marchantId);

        abstract void reloadChannels();

        /**
         * from may be null, as the Qingdao presenter passes it.
         */
        abstract void requestSign(String channelPay, String cityCode,String from);
    }
}
