package com.app.shanghai.metro.ui.line;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.TlineFirstLastStation;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The line list shows each line with its first and last stations and its busiest sections. */
@RunWith(RobolectricTestRunner.class)
public class LineListPresenterTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsEachLinesEnds() throws Exception {
        screen = ScreenRecorder.withGateway();
        LineListPresenter presenter = new LineListPresenter(screen.repository());
        presenter.attachView(screen.view(LineListContract.LineListView.class));

        presenter.loadLineStations();

        List<TlineFirstLastStation> lines = (List<TlineFirstLastStation>) screen.await("showLineStations");
        assertEquals(2, lines.size());
        assertEquals("人民广场", lines.get(0).lineFirstStationModel.firstStation);
        assertEquals("徐家汇", lines.get(0).lineFirstStationModel.endStation);
    }
}
