package com.app.shanghai.metro.ui.mine.wallet.debitmode;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.TravelTypeRes;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Debit modes list the ways rides can be charged; the balance is not one of them. */
@RunWith(RobolectricTestRunner.class)
public class DebitModePresenterTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsTheModesWithoutTheBalance() throws Exception {
        screen = ScreenRecorder.withGateway();
        DebitModePresenter presenter = new DebitModePresenter(screen.repository());
        presenter.attachView(screen.view(DebitModeContract.View2.class));

        presenter.loadTravelTypes("metropay");

        TravelTypeRes res = (TravelTypeRes) screen.await("showTravelTypes");
        assertEquals(2, res.travelTypeList.size());
        assertEquals("CREDIT", res.travelTypeList.get(0).code);
    }
}
