/*
 * Pairs a view that shows pay channels, receives a sign string and shows success with a presenter
 * that loads channels for a city and asks for a channel sign; the two sides talk only through
 * these methods.
 */
package com.app.shanghai.metro.ui.payset.other.ningbo;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;

import java.util.List;

public interface NingBoPayListContract {

    interface View2 extends BaseView {
        void showChannels(List<ChannelPayDetail> list);

        void onPayChannelSign(String sign,String channelPay);

        void showPaySuccess();
    }

    abstract class Presenter extends BasePresenter<View2> {

        abstract void loadPayChannels();

        abstract void loadCityChannels(String cityCode);

        abstract void requestSign(String channelPay,String cityCode,String payRandNo);

    }
}
