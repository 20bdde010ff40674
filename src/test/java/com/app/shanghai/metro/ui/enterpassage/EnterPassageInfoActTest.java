package com.app.shanghai.metro.ui.enterpassage;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.stationdetails.StationDetailsActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The station page's exits button searches the map for the station's entrances; the map search
 * stand-in finds none, so the screen shows its empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterPassageInfoActTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void searchesTheStationsEntrances() throws Exception {
        EnterPassageInfoAct exits = StationDetailsActivityTest.openFromThePage(R.id.tv_to_station, EnterPassageInfoAct.class);
        await(() -> exits.layEmpty.getVisibility() == View.VISIBLE);

        assertEquals("人民广场", ((TextView) exits.findViewById(R.id.tv_center_title)).getText().toString());
        assertEquals(View.VISIBLE, exits.layEmpty.getVisibility());
    }
}
