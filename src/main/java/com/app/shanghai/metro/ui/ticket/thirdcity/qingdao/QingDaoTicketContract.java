/*
 * Declares the QingDao ticket screen contract: its View2 adds to the shared ticket view one
 * callback that takes a QR code bean and one that takes a bluetooth bind result.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.qingdao;

import com.app.shanghai.metro.ui.ticket.thirdcity.TicketContract;
import com.app.shanghai.metro.ui.ticket.thirdcity.qingdao.bean.BindSuccess;
import com.app.shanghai.metro.ui.ticket.thirdcity.qingdao.bean.QrCodeBean;

public interface QingDaoTicketContract extends TicketContract {
    interface View2 extends TicketContract.View2{
        void showQrCode(QrCodeBean bean);
        void showBindSuccess(BindSuccess bindSuccess);
    }
}
