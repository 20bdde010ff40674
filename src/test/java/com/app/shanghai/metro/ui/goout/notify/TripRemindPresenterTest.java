package com.app.shanghai.metro.ui.goout.notify;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.lineCollect;

import java.util.ArrayList;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Commute reminders list the routes the user is reminded of. */
@RunWith(RobolectricTestRunner.class)
public class TripRemindPresenterTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheReminders() throws Exception {
        screen = ScreenRecorder.withGateway();
        TripRemindPresenter presenter = new TripRemindPresenter(screen.repository());
        presenter.attachView(screen.view(TripRemindContract.View2.class));

        presenter.loadReminds();

        ArrayList<lineCollect> reminds = (ArrayList<lineCollect>) screen.await("showReminds");
        assertEquals("上班", reminds.get(0).collectName);
    }
}
