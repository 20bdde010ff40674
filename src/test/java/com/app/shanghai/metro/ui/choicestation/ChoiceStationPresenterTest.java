package com.app.shanghai.metro.ui.choicestation;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Picking a station starts from the list of lines the gateway serves. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceStationPresenterTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheLinesToPickFrom() throws Exception {
        screen = ScreenRecorder.withGateway();
        ChoiceStationPresenter presenter = new ChoiceStationPresenter(screen.repository());
        presenter.attachView(screen.view(ChoiceStationContract.View2.class));

        presenter.loadLines();

        ArrayList<Line> lines = (ArrayList<Line>) screen.await("showLines");
        assertEquals("1号线", lines.get(0).lineName);
    }
}
