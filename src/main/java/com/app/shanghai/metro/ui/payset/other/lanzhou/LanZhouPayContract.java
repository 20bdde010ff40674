/*
 * Declares the view and presenter roles for opening Lanzhou pay channels. The presenter fetches
 * the announcement, registration result, org record and channel list, and hands each result back
 * through one of the three View2 callbacks.
 */
package com.app.shanghai.metro.ui.payset.other.lanzhou;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;

import java.util.List;

public interface LanZhouPayContract {

    interface View2 extends BaseView {
        void showOrgInfo(OrgBean orgBean);

        /**
         * posHtml may be either a URL or HTML markup; the fragment tells them apart by an "http"
         * prefix.
         */
        void showPayContent(String posHtml);

        void showPayList(List<PayBean> payBeans);
    }

    /**
     * Flow: loadPage or loadOrgInfo, then registerUser and pollOrgInfo, then loadPayList, with
     * bindPayChannel and pollPayChannelStatus for opening a channel.
     */
    abstract class Presenter extends BasePresenter<View2> {
        abstract void loadPage(String orgId);

        abstract void pollOrgInfo(String orgId, String txHash);

        abstract void bindPayChannel(String orgId, String userId, PayBean payBean);

        abstract void registerUser(String orgId);

        abstract void loadPayList(String orgID, String userID);

        abstract void pollPayChannelStatus(String orgId, String userId, PayBean payBean);

        abstract void loadOrgInfo(String orgId);
    }
}
