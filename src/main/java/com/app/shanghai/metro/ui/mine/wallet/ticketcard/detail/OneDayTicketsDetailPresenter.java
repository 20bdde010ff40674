/*
 * Turns the detail screen's requests into repository calls and passes successful results back to
 * the attached view. Activation and refund both show the response's errMsg through showMsg and
 * then close the screen, while loading the detail passes the response to showDetail. Only
 * onSuccess is overridden, so failures are handled by whatever LoadingObserver does with the view
 * it is given.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail;

import android.text.TextUtils;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.LoadingObserver;
import com.app.shanghai.metro.output.DayTicketActiveRsp;
import com.app.shanghai.metro.output.DayTicketDetailRsp;
import com.app.shanghai.metro.output.DayTicketRefundRsp;

public class OneDayTicketsDetailPresenter extends OneDayTicketsDetailContract.OneDayTicketsDetailPresenterBase {
    /**
     * The repository used for all three ticket requests; the constructor supplies it and it is
     * never reassigned.
     */
    private final MetroRepository ticketService;

    public OneDayTicketsDetailPresenter(MetroRepository ticketService) {
        this.ticketService = ticketService;
    }

    @Override
    void activateTicket(String code) {
        ticketService.activateDayTicket(code,
                new LoadingObserver<DayTicketActiveRsp>(this.view) {
                    @Override
                    protected void onSuccess(DayTicketActiveRsp result) {
                        OneDayTicketsDetailPresenter.this.view.showMsg(result.errMsg);
                        OneDayTicketsDetailPresenter.this.view.close();
                    }
                });
    }

    @Override
    void refundTicket(String code) {
        ticketService.refundDayTicket(code,
                new LoadingObserver<DayTicketRefundRsp>(this.view) {
                    @Override
                    protected void onSuccess(DayTicketRefundRsp result) {
                        OneDayTicketsDetailPresenter.this.view.showMsg(result.errMsg);
                        OneDayTicketsDetailPresenter.this.view.close();
                    }
                });
    }

    @Override
    void loadDetail(String cardNo,String ticketNo) {
        // Maps the card number to a ticket flag. Any cardNo containing "01" anywhere gives
        // SPE_TICKET_01, and null, empty or other values give SPE_TICKET_03. For example, "101"
        // gives SPE_TICKET_01 and "03" gives SPE_TICKET_03.
        String buyTicketFlag;
        if(!TextUtils.isEmpty(cardNo)&&cardNo.contains("01")){
            buyTicketFlag="SPE_TICKET_01";
        }else{
            buyTicketFlag="SPE_TICKET_03";
        }
        ticketService.getDayTicketDetail(buyTicketFlag,ticketNo,
                new LoadingObserver<DayTicketDetailRsp>(this.view) {
                    @Override
                    protected void onSuccess(DayTicketDetailRsp result) {
                        OneDayTicketsDetailPresenter.this.view.showDetail(result);
                    }
                });
    }
}
