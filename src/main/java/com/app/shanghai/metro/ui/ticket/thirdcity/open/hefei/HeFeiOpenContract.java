/*
 * Declares the view callbacks and presenter base type for the HeFei channel-opening screen: the
 * presenter reports a signature, a finished opening or the channel list back through
 * HeFeiOpenView.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.hefei;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;

import java.util.List;

public interface HeFeiOpenContract {

    interface HeFeiOpenView extends BaseView {

        /**
         * signInfo is the signature returned by the sign request; code is the channel it was
         * requested for, and the fragment acts only when that code is the Alipay channel.
         */
        void onSignInfo(String signInfo , String code);

        void onPaySuccess();

        void showChannels(List<ChannelPayDetail> chargeChannelList);
    }

    abstract class HeFeiOpenPresenterBase extends BasePresenter<HeFeiOpenView>{

    }
}
