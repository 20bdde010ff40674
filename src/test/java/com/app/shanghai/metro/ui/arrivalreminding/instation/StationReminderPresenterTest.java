package com.app.shanghai.metro.ui.arrivalreminding.instation;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.output.BlueToothElementDetailInfo;

import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The in-station guide shows the station's exits, toilets and transfers at each waiting place. */
@RunWith(RobolectricTestRunner.class)
public class StationReminderPresenterTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void showsTheStationsOwnSteps() throws Exception {
        ScreenRecorder screen = app.gateway();
        StationReminderPresenter presenter = new StationReminderPresenter(screen.repository());
        presenter.attachView(screen.view(InStationContract.InStationView.class));

        // Lujiazui (line 2), towards the airport; People's Square's steps are the train page's test
        presenter.loadElements("0230", 0);

        BlueToothElementDetailInfo first = (BlueToothElementDetailInfo) screen.await("showDetailInfo");
        assertEquals("1号口 东方明珠", first.EX);
    }
}
