/*
 * Defines the view and presenter roles for the one-day ticket detail screen: the presenter loads a
 * ticket's details and activates or refunds it, and the view shows the detail or closes.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.DayTicketDetailRsp;

public interface OneDayTicketsDetailContract {

    interface OneDayTicketsDetailView extends BaseView {
        void showDetail(DayTicketDetailRsp rsp);
        void close();
    }

    abstract class OneDayTicketsDetailPresenterBase extends BasePresenter<OneDayTicketsDetailView> {
        abstract void loadDetail(String cardNo, String ticketNo);
        abstract void activateTicket(String code);
        abstract void refundTicket(String code);
    }
}
