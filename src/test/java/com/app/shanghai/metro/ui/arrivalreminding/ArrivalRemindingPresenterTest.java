package com.app.shanghai.metro.ui.arrivalreminding;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.Station;

import java.util.ArrayList;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Arrival reminding shows the stations of the chosen line, on which the trains are drawn. */
@RunWith(RobolectricTestRunner.class)
public class ArrivalRemindingPresenterTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheLinesStations() throws Exception {
        screen = ScreenRecorder.withGateway();
        ArrivalRemindingPresenter presenter = new ArrivalRemindingPresenter(screen.repository());
        presenter.attachView(screen.view(ArrivalRemindingContract.ArrivalRemindingView.class));

        presenter.getStations("01");

        ArrayList<Station> stations = (ArrayList<Station>) screen.await("showStations");
        assertEquals("莘庄", stations.get(0).stName);
    }
}
