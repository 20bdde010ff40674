/*
 * Pairs the view callbacks for the Xiamen open screen (success, channel list and sign-apply
 * response) with an abstract presenter base typed to that view. XiaMenOpenPresenter extends the
 * base and XiaMenOpenFragment implements the view.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.xiamen;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.output.XmSignApplyRsp;

import java.util.List;

public interface XiaMenOpenContract {
    interface XiaMenOpenView extends BaseView {

        void showSuccess();

        void showChannelList(List<ChannelPayDetail> channelPayDetails);

        void showSignApply(XmSignApplyRsp xmSignApplyRsp);
    }

    abstract class PresenterBase extends BasePresenter<XiaMenOpenView> {

    }
}
