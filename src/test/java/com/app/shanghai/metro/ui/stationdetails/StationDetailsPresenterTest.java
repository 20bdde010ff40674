package com.app.shanghai.metro.ui.stationdetails;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A station's page joins its detail, plan times, collection state and crowding into one view. */
@RunWith(RobolectricTestRunner.class)
public class StationDetailsPresenterTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    public void showsTheStationWithItsLines() throws Exception {
        screen = ScreenRecorder.withGateway();
        StationDetailsPresenter presenter = new StationDetailsPresenter(screen.repository());
        presenter.attachView(screen.view(StationDetailsContract.View.class));

        presenter.loadStationDetails("人民广场");

        StationSimpleRsp station = (StationSimpleRsp) screen.await("showStationInfo");
        assertEquals("人民广场", station.stationName);
        assertEquals(2, station.stationModelList.size());
    }
}
