package com.app.shanghai.metro.ui.arrivalreminding;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.Station;

import java.util.ArrayList;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A get-off reminder is set by picking the station from the line's stations. */
@RunWith(RobolectricTestRunner.class)
public class SelectDownStationPresenterTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void offersTheLinesStationsToGetOffAt() throws Exception {
        screen = ScreenRecorder.withGateway();
        SelectDownStationPresenter presenter = new SelectDownStationPresenter(screen.repository());
        presenter.attachView(screen.view(SelectDownStationContract.SelectDownStationView.class));

        presenter.loadStations("01");

        ArrayList<Station> stations = (ArrayList<Station>) screen.await("showStations");
        assertEquals("莘庄", stations.get(0).stName);
    }
}
