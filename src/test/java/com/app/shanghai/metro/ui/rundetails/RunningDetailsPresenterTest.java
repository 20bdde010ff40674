package com.app.shanghai.metro.ui.rundetails;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** A line's running details list the lines' current states. */
@RunWith(RobolectricTestRunner.class)
public class RunningDetailsPresenterTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheLineStates() throws Exception {
        screen = ScreenRecorder.withGateway();
        RunningDetailsPresenter presenter = new RunningDetailsPresenter(screen.repository());
        presenter.attachView(screen.view(RunningDetailsContract.View2.class));

        presenter.loadNotices("01");

        ArrayList<Notice> states = (ArrayList<Notice>) screen.await("showNotices");
        assertEquals("01", states.get(0).lineId);
    }
}
