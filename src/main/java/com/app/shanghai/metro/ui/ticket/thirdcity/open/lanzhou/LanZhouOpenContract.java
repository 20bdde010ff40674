/*
 * Declares the view callbacks and presenter operations for the Lanzhou opening screen. The
 * presenter fetches announcement, registration and pay-channel data, then pushes each result back
 * through one of the view methods here. The view receives raw page content, org info, the channel
 * list and a final bind-success signal.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;

import java.util.List;

public interface LanZhouOpenContract {
    interface LanZhouOpenView extends BaseView {

        void loadWebContent(String content);

        void showOrgInfo(OrgBean bean);

        void showPayList(List<PayBean> list);

        void showBindSuccess();

    }

    abstract class LanZhouOpenPresenter extends BasePresenter<LanZhouOpenView> {
        abstract void loadH5Content(String orgID);

        abstract void loadOrgInfo(String orgID);

        abstract void prepareBind(String orgID);

        /**
         * txHash is the transaction hash returned by startUserReg; the implementation names it
         * traceID and sends it with each queryRegInfo poll.
         */
        abstract void pollOrgInfo(String orgID, String txHash);

        abstract void loadPayList(String orgID, String userID);

        abstract void bindAccount(String orgID, String userID, PayBean item);

        abstract void checkBindStatus(String orgID, String userID, PayBean item);

        abstract void pollBindResult(String orgID, String userID, PayBean item);
    }
}
