package com.app.shanghai.metro.ui.stationleveldiagram;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.stationdetails.StationDetailsActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The station page's level button shows one picture per floor plan the gateway names. */
@RunWith(RobolectricTestRunner.class)
public class StationLevelDiagramActTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void showsTheStationsFloorPlans() throws Exception {
        StationLevelDiagramAct facilities = StationDetailsActivityTest.openFromThePage(R.id.btn_layer, StationLevelDiagramAct.class);
        await(() -> facilities.mRecyclerView.getAdapter().getItemCount() > 0);

        assertEquals(3, facilities.mRecyclerView.getAdapter().getItemCount());
        // the first floor plan's page count is what the user reads under its picture
        assertTrue(Screens.awaitShown(facilities, "1/3").contains("1/3"));
    }
}
