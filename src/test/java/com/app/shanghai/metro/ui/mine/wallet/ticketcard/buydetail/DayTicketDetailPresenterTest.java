package com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.DayTicketConfigDetailRsp;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Buying a day ticket starts from its rules and price. */
@RunWith(RobolectricTestRunner.class)
public class DayTicketDetailPresenterTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheTicketToBuy() throws Exception {
        screen = ScreenRecorder.withGateway();
        DayTicketDetailPresenter presenter = new DayTicketDetailPresenter(screen.repository());
        presenter.attachView(screen.view(DayTicketDetailContract.DetailView.class));

        presenter.loadDetail("SPE_TICKET_01");

        DayTicketConfigDetailRsp rsp = (DayTicketConfigDetailRsp) screen.await("showDetail");
        assertEquals("一日票", rsp.detail.name);
    }
}
