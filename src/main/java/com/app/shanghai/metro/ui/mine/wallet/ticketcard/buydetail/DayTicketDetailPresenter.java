/*
 * Turns the screen's ticket code into a config code, fetches that config through MetroRepository
 * and passes the result back to the attached view.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail;

import android.text.TextUtils;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.base.LoadingObserver;
import com.app.shanghai.metro.output.DayTicketConfigDetailRsp;

public class DayTicketDetailPresenter extends DayTicketDetailContract.Presenter {
    private MetroRepository repository;


    public DayTicketDetailPresenter(MetroRepository repository) {

        this.repository = repository;
    }

    @Override
    void loadDetail(String code) {
        String ticketCode;

        // Any non-empty code containing "01" maps to SPE_TICKET_01. Null, empty or anything else,
        // such as "03", maps to SPE_TICKET_03.
        if (!TextUtils.isEmpty(code) && code.contains("01")) {
            ticketCode = "SPE_TICKET_01";
        } else {
            ticketCode = "SPE_TICKET_03";
        }

        // Both the observer and handleDetail use the view field set by attachView. onSuccess casts
        // the response, which throws if another type arrives.
        repository.getDayTicketConfigDetail(ticketCode, new LoadingObserver(view) {
            @Override
            protected void onSuccess(BaseResponse data) {
                handleDetail((DayTicketConfigDetailRsp)data);
            }

            protected void handleDetail(DayTicketConfigDetailRsp rsp) {
                DayTicketDetailPresenter.this.view.showDetail(rsp);
            }
        });
    }
}
