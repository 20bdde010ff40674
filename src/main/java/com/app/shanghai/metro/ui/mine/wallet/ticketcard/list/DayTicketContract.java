/*
 * Pairs the day-ticket record list presenter with its view: the presenter loads a page of records
 * after a cursor id or clears one record, and the view shows a page or reloads from the start.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.DayTicketRecordListRsp;

public interface DayTicketContract {

    abstract class DayTicketListPresenter extends BasePresenter<DayTicketListView> {
        abstract void loadRecords(String cardCode, String lastRecId, boolean effective);

        abstract void clearTicket(String recId);
    }

    interface DayTicketListView extends BaseView {
        void showRecords(DayTicketRecordListRsp data);

        void reloadRecords();
    }
}
