/*
 * Defines both sides of the channel-opening screen: the presenter loads or reloads channels for a
 * city code and requests a payment signature, then calls back into PayView to list channels, start
 * the Alipay signing step or show success.
 */
package com.app.shanghai.metro.ui.payset.other.nanjing;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;

import java.util.List;

public interface NanJingPayContract {

    interface PayView extends BaseView {

        void showChannels(List<ChannelPayDetail> list);

        void startAlipayPay(String data, String cityPayCode);

        void showOpenSuccess();

    }


    abstract class PayPresenter extends BasePresenter<PayView> {

        abstract void loadChannels(String cityCode);

        abstract void refresh();

        abstract void requestPaySign(final String cityPayCode, String merchantId, String payPlatForm);

    }


}
