package com.app.shanghai.metro.ui.choicestation;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.ui.stationdetails.StationDetailsActivity;
import com.app.shanghai.metro.ui.stationfacility.StationFacilityActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The trip tab's station button: the user picks a station from the gateway's list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ChoiceStationActivityTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void pickingAStationOpensItsDetails() throws Exception {
        ChoiceStationActivity act = Screens.openFrom(trip -> IntentNavigator.openChoiceStation(trip, "station"), ChoiceStationActivity.class);
        // the device gets its first fix after the screen asked for it
        Screens.locate(act);
        RecyclerView list = act.mStationRecyclerView;
        await(() -> list.getAdapter().getItemCount() > 0);

        // a line lists its own stations
        Screens.tapRow(act, R.id.recyclerview_type, "2", 0);
        await(() -> !Screens.shown(act).contains("莘庄"));
        String line2 = Screens.shown(act);
        assertTrue(line2, line2.contains("徐泾东") && line2.contains("陆家嘴") && !line2.contains("莘庄"));

        // the search finds any station
        Screens.type(act, R.id.et_search, "陆家嘴");
        Screens.tapRow(act, R.id.search_station_recycler_view, "陆家嘴", 0);

        Intent next = Screens.started(act);
        assertEquals(StationDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("陆家嘴", ((Station) next.getSerializableExtra(next.getExtras().keySet().iterator().next())).stName);
    }

    @Test
    public void aStationSearchedForItsFacilitiesOpensThem() throws Exception {
        ChoiceStationActivity act = Screens.openFrom(trip -> IntentNavigator.openChoiceStation(trip, "facility"), ChoiceStationActivity.class);
        Screens.locate(act);
        await(() -> act.mStationRecyclerView.getAdapter().getItemCount() > 0);

        Screens.type(act, R.id.et_search, "陆家嘴");
        Screens.tapRow(act, R.id.search_station_recycler_view, "陆家嘴", 0);

        assertEquals(StationFacilityActivity.class.getName(), Screens.started(act).getComponent().getClassName());
    }
}
