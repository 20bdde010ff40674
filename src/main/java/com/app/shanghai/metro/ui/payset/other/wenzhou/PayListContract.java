/*
 * Declares the two sides of the channel-opening screen: the view shows the channel list, acts on a
 * received sign and shows success, while the presenter loads, reloads and signs channels.
 */
package com.app.shanghai.metro.ui.payset.other.wenzhou;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;

import java.util.List;

public interface PayListContract {
    interface View extends BaseView {
        void showPayList(List<ChannelPayDetail> channelPayDetails);

        void onSignReceived(String sign, String code);

        void showPaySuccess();
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void loadCityChannels(String cityCode);

        abstract void reloadChannels();

        abstract void requestPaySign(String code, String id, String payRegular);
    }
}
