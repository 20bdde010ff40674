package com.app.shanghai.metro.ui.stationleveldiagram;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.ScreenRecorder;
import com.app.shanghai.metro.ui.stationdetails.Screens;
import com.app.shanghai.metro.ui.stationdetails.StationDetailsActivity;
import com.app.shanghai.metro.ui.stationdetails.StationDetailsActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The station page's level button shows one picture per floor plan the gateway names. */
@RunWith(RobolectricTestRunner.class)
public class StationLevelDiagramActTest {
    private ScreenRecorder gateway;

    @After
    public void stop() {
        gateway.stop();
    }

    @Test
    public void showsTheStationsFloorPlans() throws Exception {
        gateway = ScreenRecorder.withGateway();
        StationDetailsActivity page = StationDetailsActivityTest.open();

        Screens.tap(page.findViewById(R.id.btn_layer));
        StationLevelDiagramAct facilities = Screens.next(page);
        await(() -> facilities.mRecyclerView.getAdapter().getItemCount() > 0);

        assertEquals(2, facilities.mRecyclerView.getAdapter().getItemCount());
    }
}
