/*
 * Turns the list view's requests into repository calls and routes successful responses back to the
 * attached view. loadRecords forwards the card code, cursor and effective flag to
 * getDayTicketRecords and passes the cast response to showRecords. clearTicket calls
 * clearDayTicket and, only when the response's data is Boolean true, shows its errMsg and asks the
 * view to reload. Both build their LoadingObserver from the view field, so attachView must have
 * run first.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.LoadingObserver;
import com.app.shanghai.metro.output.DayTicketClearRsp;
import com.app.shanghai.metro.output.DayTicketRecordListRsp;

public class DayTicketInvalidPresenter extends DayTicketContract.DayTicketListPresenter {
    private MetroRepository apiService;

    public DayTicketInvalidPresenter(MetroRepository apiService) {
        this.apiService = apiService;
    }

    @Override
    void loadRecords(String cardCode, String lastRecId, boolean effective) {
        apiService.getDayTicketRecords(cardCode, lastRecId, effective, new LoadingObserver(view) {
            @Override
            protected void onSuccess(BaseResponse t) {
                handleRecords((DayTicketRecordListRsp) t);
            }

            protected void handleRecords(DayTicketRecordListRsp data) {
                DayTicketInvalidPresenter.this.view.showRecords(data);
            }
        });
    }

    @Override
    void clearTicket(String recId) {
        apiService.clearDayTicket(recId, new LoadingObserver(view) {
            @Override
            protected void onSuccess(BaseResponse t) {
                handleClear((DayTicketClearRsp) t);
            }

            protected void handleClear(DayTicketClearRsp data) {
                // The null check guards the unboxing of data; a false or null result does nothing
                // further here.
                if (data.data != null && data.data) {
                    DayTicketInvalidPresenter.this.view.showMsg(data.errMsg);
                    DayTicketInvalidPresenter.this.view.reloadRecords();
                }
            }
        });
    }
}
