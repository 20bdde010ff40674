package com.app.shanghai.metro.ui.enterpassage;

import static com.app.shanghai.metro.ui.Screens.awaitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
 * The station page's exits button searches the map for the station's entrances and lists each
 * with the sights around it (entrances with sights first, in exit-number order).
 */
@RunWith(RobolectricTestRunner.class)
public class EnterPassageInfoActTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void searchesTheStationsEntrances() throws Exception {
        EnterPassageInfoAct exits = StationDetailsActivityTest.openFromThePage(R.id.tv_to_station, EnterPassageInfoAct.class);
        String shown = awaitShown(exits, "人民公园");

        assertEquals("人民广场", Screens.text(exits, R.id.tv_center_title));
        // each row reads its exit's name alone
        assertTrue(shown, shown.contains("\n2号口\n人民公园\n1号口\n8号口\n"));
        assertFalse(exits.layEmpty.isShown());
    }
}
