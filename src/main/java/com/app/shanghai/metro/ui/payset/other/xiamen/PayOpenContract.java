/*
 * Pairs a view and presenter for the pay-channel opening screen: the presenter loads or refreshes
 * channels for a city code and requests a sign apply, and the view receives the channel list, the
 * sign-apply response and a success signal.
 */
package com.app.shanghai.metro.ui.payset.other.xiamen;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.output.XmSignApplyRsp;

import java.util.List;

public interface PayOpenContract {
    interface PayOpenView extends BaseView {
        void showChannels(List<ChannelPayDetail> cityList);
        void openJdPay(XmSignApplyRsp res);
        void showSuccess();
    }

    abstract class PayOpenPresenter extends BasePresenter<PayOpenView> {
        abstract  void loadChannels(String cityCode);
        abstract  void applyOpen(String cityCode, String channelPay,String merchant);
        abstract  void refreshChannels();
    }
}
