/*
 * Declares the contract between the city transit opening screen and its presenter. View receives
 * announcement content, registration info, the payment channel list and the bind result. Presenter
 * registers, polls, loads channels and binds one. Presenter is tied to View through
 * BasePresenter's type parameter, so each action reports back through these View callbacks.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.hangzhou;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;

import java.util.List;

/**
 * 城市交通应用开通
 */

public interface HangZhouOpenContract {

    interface View extends BaseView {
        void showContent(String content);

        void showOrgInfo(OrgBean orgBean);

        void showPayList(List<PayBean> payBeans);

        void showBindSuccess();


    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * Loads the announcement shown before registration, and the text comes back through
         * View.showContent.
         */
        abstract void loadContent(String orgID);

        //注册
        abstract void registerOrg(String orgID);

        //查询交通卡注册信息
        abstract void pollOrgInfo(String orgID, String txHash);

        //获取支付渠道
        abstract void loadPayList(String orgID, String userID);

        //绑定一种支付渠道
        abstract void bindPayChannel(String orgID, String userID, PayBean payBean);

        //获取注册信息
        abstract void loadOrgInfo(String orgID);
    }


}
