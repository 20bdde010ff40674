package com.app.shanghai.metro.ui.arrivalreminding.instation;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.output.BlueToothElementDetail;

import java.util.List;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The in-station guide sorts the station's facilities by the side the doors open on. */
@RunWith(RobolectricTestRunner.class)
public class StationReminderPresenterTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheFacilitiesOnTheDoorSide() throws Exception {
        ScreenRecorder screen = app.gateway();
        StationReminderPresenter presenter = new StationReminderPresenter(screen.repository());
        presenter.attachView(screen.view(InStationContract.InStationView.class));

        presenter.loadElements("beacon-1", 0);

        List<BlueToothElementDetail> left = (List<BlueToothElementDetail>) screen.await("showFacilityLists");
        assertEquals("电梯", left.get(0).element);
    }
}
