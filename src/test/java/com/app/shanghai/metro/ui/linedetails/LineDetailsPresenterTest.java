package com.app.shanghai.metro.ui.linedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.shanghai.metro.bean.LineStationBean;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** A line's diagram is built from the line's stations, starting at its first station. */
@RunWith(RobolectricTestRunner.class)
public class LineDetailsPresenterTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheLinesStations() throws Exception {
        screen = ScreenRecorder.withGateway();
        LineDetailsPresenter presenter = new LineDetailsPresenter(screen.repository());
        presenter.attachView(screen.view(LineDetailsContract.LineDetailsView.class));

        presenter.loadStations("01");

        ArrayList<LineStationBean> rows = (ArrayList<LineStationBean>) screen.await("showStations");
        assertTrue(rows.size() > 0);
        assertEquals("莘庄", rows.get(0).getStationList().get(0).stName);
    }
}
