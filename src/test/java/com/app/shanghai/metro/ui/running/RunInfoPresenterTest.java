package com.app.shanghai.metro.ui.running;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Line status: the notice history of all lines. */
@RunWith(RobolectricTestRunner.class)
public class RunInfoPresenterTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheNoticeHistory() throws Exception {
        screen = ScreenRecorder.withGateway();
        RunInfoPresenter presenter = new RunInfoPresenter(screen.repository());
        presenter.attachView(screen.view(RunInfoContract.RunInfoView.class));

        presenter.loadNotices();

        ArrayList<Notice> notices = (ArrayList<Notice>) screen.await("showNotices");
        assertEquals("1号线运营正常", notices.get(0).remark);
    }
}
