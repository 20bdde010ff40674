/*
 * Defines the contract between the pay-channel screen and its presenter: View2 lists the callbacks
 * the presenter uses to show channels, errors, sign info and success, and Presenter binds
 * BasePresenter to that view type.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;

import java.util.List;

public interface QingDaoOpenContract {

    interface View2 extends BaseView {

        /**
         * 显示支付渠道
         */
        void showPayChannels(List<ChannelPayDetail> payChannelList);

        /**
         * 显示错误弹窗
         */
        void showErrorDialog(String msg);

        /**
         * 启动第三方支付流程
         */
        void onSignInfoReady(String signInfo, String payCode);

        /**
         * 显示支付成功
         */
        void showPaySuccess();

    }

    abstract class Presenter extends BasePresenter<View2> {

    }
}
