package com.app.shanghai.metro.ui.stationfacility;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.stationdetails.StationDetailsActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The station page's facility button lists the station's lifts and other facilities from the gateway. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class StationFacilityActivityTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void listsTheStationsFacilities() throws Exception {
        StationFacilityActivity facilities = StationDetailsActivityTest.openFromThePage(R.id.btn_facility, StationFacilityActivity.class);
        await(() -> facilities.mRecyclerView.getAdapter().getItemCount() > 0);

        String shown = Screens.shown(facilities);
        assertEquals("电梯", Screens.text(facilities.mRecyclerView.getChildAt(0).findViewById(R.id.mTvFacilityTitle)));
        assertEquals(2, facilities.mRecyclerView.getAdapter().getItemCount());
        // the lift and the ticket machines of the station's description, each under its group
        assertTrue(shown, shown.contains("1号口有无障碍电梯") && shown.contains("站厅层东侧自动售票机"));

        // another station lists its own
        Station station = new Station();
        station.stName = "陆家嘴";
        StationFacilityActivity other = Screens.openFrom(page -> IntentNavigator.openStationFacility(page, station), StationFacilityActivity.class);
        String its = Screens.awaitShown(other, "母婴室");
        assertTrue(its, its.contains("6号口有无障碍电梯") && !its.contains("1号口有无障碍电梯"));
    }
}
