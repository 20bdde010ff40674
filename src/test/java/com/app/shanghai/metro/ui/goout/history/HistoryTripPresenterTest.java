package com.app.shanghai.metro.ui.goout.history;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.lineCollect;

import java.util.ArrayList;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Past trips are listed from the reminder history. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTripPresenterTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsThePastTrips() throws Exception {
        screen = ScreenRecorder.withGateway();
        HistoryTripPresenter presenter = new HistoryTripPresenter(screen.repository());
        presenter.attachView(screen.view(HistoryTripContract.View2.class));

        presenter.loadTrips();

        ArrayList<lineCollect> trips = (ArrayList<lineCollect>) screen.await("showTrips");
        assertEquals(2, trips.size());
    }
}
