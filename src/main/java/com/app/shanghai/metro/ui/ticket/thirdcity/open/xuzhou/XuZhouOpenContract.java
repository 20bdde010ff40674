package com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;

import java.util.List;

public interface XuZhouOpenContract {

    /**
     * Callbacks the presenter drives; each runs after its matching request succeeds.
     */
    interface View2 extends BaseView {
        void showWebContent(String content);
        void showOrgInfo(OrgBean orgBean);
        void showPayList(List<PayBean> payBeans);
        void showSuccess();
    }



    /**
     * The order is register, then poll for the org info, then load the pay list, then
     * bind a channel and poll its status.
     */
    abstract class Presenter extends BasePresenter<View2> {
        abstract void loadWebContent(String orgID);
        abstract void registerUser(String orgID);
        abstract void pollOrgInfo(String orgID,String txHash);
        abstract void loadPayList(String orgID,String userID);
        abstract void loadOrgInfo(String registerOrgId);
        abstract void bindPayChannel(String orgID,String userID,PayBean payBean);
        abstract void checkBindStatus(String orgID,String userID,PayBean payBean);
        abstract void queryPayResult(String orgID,String userID,PayBean payBean);
    }
}
