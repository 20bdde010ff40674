package com.app.shanghai.metro.ui.stationfacility;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.StationBaseRes;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A station's facilities come from the gateway and reach the facility screen. */
@RunWith(RobolectricTestRunner.class)
public class StationFacilityPresenterTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    public void showsTheStationsFacilities() throws Exception {
        screen = ScreenRecorder.withGateway();
        StationFacilityPresenter presenter = new StationFacilityPresenter(screen.repository());
        presenter.attachView(screen.view(StationFacilityContract.View2.class));

        presenter.loadFacilities("人民广场");

        StationBaseRes res = (StationBaseRes) screen.await("onFacilitiesLoaded");
        assertEquals("人民广场", res.baseList.get(0).stName);
    }
}
