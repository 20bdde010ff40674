package com.app.shanghai.metro.ui.stationleveldiagram;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.ui.ScreenRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The level diagram screen shows one picture per floor plan the station's facilities name. */
@RunWith(RobolectricTestRunner.class)
public class StationLevelDiagramActTest {
    private ScreenRecorder screen;

    @After
    public void stop() {
        screen.stop();
    }

    @Test
    public void showsTheStationsFloorPlans() throws Exception {
        screen = ScreenRecorder.withGateway();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Station station = new Station();
        station.stName = "人民广场";
        IntentNavigator.openStationLevelDiagram(from, station);
        Intent intent = shadowOf(from).getNextStartedActivity();

        StationLevelDiagramAct act = Robolectric.buildActivity(StationLevelDiagramAct.class, intent).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (act.mRecyclerView.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(2, act.mRecyclerView.getAdapter().getItemCount());
    }
}
