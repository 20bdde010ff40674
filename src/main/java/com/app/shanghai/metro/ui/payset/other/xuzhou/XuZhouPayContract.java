/*
 * Defines the view and presenter roles for the XuZhou pay-channel screen. The presenter fetches
 * announcement HTML, registers the user, resolves organisation info, and loads or binds pay
 * channels, then pushes each result back through the three view callbacks. The abstract methods
 * are package-private, so only classes in this package can override or call them.
 */
package com.app.shanghai.metro.ui.payset.other.xuzhou;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;

import java.util.List;

public interface XuZhouPayContract {

    interface XuZhouPayView extends BaseView {
        void showOrgInfo(OrgBean orgBean);

        void showPayList(List<PayBean> payBeanList);

        void showWebContent(String message);
    }


    abstract class XuZhouPayBasePresenter extends BasePresenter<XuZhouPayView> {
        abstract void loadHtml(String orgId);

        abstract void checkPayChannelStatus(String orgId,String userId,PayBean payBean);

        abstract void registerUser(String spChannelID);

        /**
         * The second argument carries the registration transaction hash that registerUser
         * receives.
         */
        abstract void pollOrgInfo(String spChannelID, String txHash);

        abstract void loadOrgInfo(String spChannelID);

        abstract void loadPayList(String orgId,String userId);

        abstract void bindPayChannel(String orgId,String userId,PayBean payBean);
    }
}
