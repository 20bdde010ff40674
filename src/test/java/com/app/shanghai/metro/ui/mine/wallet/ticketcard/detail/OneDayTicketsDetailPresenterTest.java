package com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.DayTicketDetailRsp;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A day ticket's page shows its state and rides, from which it is activated or refunded. */
@RunWith(RobolectricTestRunner.class)
public class OneDayTicketsDetailPresenterTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheTicketsStateAndRides() throws Exception {
        screen = ScreenRecorder.withGateway();
        OneDayTicketsDetailPresenter presenter = new OneDayTicketsDetailPresenter(screen.repository());
        presenter.attachView(screen.view(OneDayTicketsDetailContract.OneDayTicketsDetailView.class));

        presenter.loadDetail("SPE_TICKET_01", "T1");

        DayTicketDetailRsp rsp = (DayTicketDetailRsp) screen.await("showDetail");
        assertEquals("USING", rsp.data.ticketState);
        assertEquals(2, rsp.data.flows.size());
    }
}
