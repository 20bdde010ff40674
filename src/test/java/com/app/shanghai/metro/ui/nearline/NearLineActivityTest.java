package com.app.shanghai.metro.ui.nearline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.search.SearchStationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The nearby-stations screen starts empty; its header opens the station search. */
@RunWith(RobolectricTestRunner.class)
public class NearLineActivityTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void theHeaderOpensTheStationSearch() {
        NearLineActivity act = Screens.open(NearLineActivity.class);
        Screens.shown(act);

        Screens.tap(act, R.id.layout_header);

        Intent next = Screens.started(act);
        assertEquals(SearchStationActivity.class.getName(), next.getComponent().getClassName());
    }
}
