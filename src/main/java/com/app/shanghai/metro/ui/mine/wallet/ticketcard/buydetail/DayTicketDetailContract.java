/*
 * Links the day ticket detail screen to its presenter: the presenter's loadDetail takes a ticket
 * code, and the view receives the loaded config through showDetail.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.DayTicketConfigDetailRsp;

public interface DayTicketDetailContract {
    interface DetailView extends BaseView {

        void showDetail(DayTicketConfigDetailRsp rsp);

    }

    abstract class Presenter extends BasePresenter<DetailView> {
        abstract void loadDetail(String code);
    }
}
