package com.app.shanghai.metro.ui.mine.wallet.ticketcard;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.SpecialInfoRsp;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The card package shows the user's special tickets. */
@RunWith(RobolectricTestRunner.class)
public class CardPackagePresenterTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheTickets() throws Exception {
        screen = ScreenRecorder.withGateway();
        CardPackagePresenter presenter = new CardPackagePresenter(screen.repository());
        presenter.attachView(screen.view(CardPackageContract.View.class));

        presenter.loadSpecialInfo();

        SpecialInfoRsp info = (SpecialInfoRsp) screen.await("showSpecialInfo");
        assertEquals("爸爸", info.familyTicketList.get(0).nickname);
    }
}
