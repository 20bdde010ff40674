/*
 * Defines how the pay-channel list screen and its presenter talk to each other. The presenter
 * loads channels and requests signing. The view displays the channels, a signing payload and a
 * success state.
 */
package com.app.shanghai.metro.ui.payset.other.hangzhou;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;

import java.util.List;

/**
 * 杭州开卡记录list
 */

public interface HangZhouPayListContract {

    abstract class Presenter extends BasePresenter<HangZhouPayListContract.View2> {
        abstract void loadChannels(String cityCode);

        abstract void refresh();

        abstract void requestPaySign(String payType, String cityCode, String orderNo);
    }

    public interface View2 extends BaseView {
        void showChannels(List<ChannelPayDetail> list);

        void showPaySuccess();

        /**
         * payCode is the channel code that the sign info was requested for. The fragment names it
         * payType.
         */
        void showPaySign(String signInfo, String payCode);
    }
}
