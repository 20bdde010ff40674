package com.app.shanghai.metro.ui.choicestation;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.ui.stationdetails.StationDetailsActivity;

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

        Screens.tapRow(act, R.id.recyclerview_station, "徐家汇", 0);

        Intent next = Screens.started(act);
        assertEquals(StationDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("徐家汇", ((Station) next.getSerializableExtra(next.getExtras().keySet().iterator().next())).stName);
    }
}
