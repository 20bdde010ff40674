package com.app.shanghai.metro.ui.toilet;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** The station page's toilet button lists the station's toilets from the gateway. */
@RunWith(RobolectricTestRunner.class)
public class ToiletInfoActivityTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void listsTheStationsToilets() throws Exception {
        ToiletInfoActivity facilities = StationDetailsActivityTest.openFromThePage(R.id.btn_toilet, ToiletInfoActivity.class);
        await(() -> facilities.mRecyclerView.getAdapter().getItemCount() > 0);

        Screens.shown(facilities);
        assertEquals("站厅层近1号口", Screens.text(facilities.mRecyclerView.getChildAt(0).findViewById(R.id.tv_bi_position)));

        // another station lists its own toilets; one the data doesn't hold, none
        assertTrue(toilets("陆家嘴").contains("站厅层近6号口"));
        assertFalse(toilets("漕宝路").contains("号口"));
    }

    private static String toilets(String name) throws Exception {
        Station station = new Station();
        station.stName = name;
        ToiletInfoActivity toilets = Screens.openFrom(page -> IntentNavigator.openToiletInfo(page, station), ToiletInfoActivity.class);
        await(() -> toilets.mRecyclerView.getAdapter().getItemCount() > 0 || toilets.layEmpty.isShown());
        return Screens.shown(toilets);
    }
}
