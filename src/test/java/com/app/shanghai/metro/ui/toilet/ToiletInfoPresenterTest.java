package com.app.shanghai.metro.ui.toilet;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationBaseRes;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The toilet screen shows where a station's toilets are. */
@RunWith(RobolectricTestRunner.class)
public class ToiletInfoPresenterTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    public void showsWhereTheToiletsAre() throws Exception {
        screen = ScreenRecorder.withGateway();
        ToiletInfoPresenter presenter = new ToiletInfoPresenter(screen.repository());
        presenter.attachView(screen.view(ToiletContract.View2.class));
        Station station = new Station();
        station.stName = "人民广场";

        presenter.loadFacilities(station);

        StationBaseRes res = (StationBaseRes) screen.await("showFacilities");
        assertEquals("站厅层近1号口", res.baseList.get(0).toiletPosition);
    }
}
