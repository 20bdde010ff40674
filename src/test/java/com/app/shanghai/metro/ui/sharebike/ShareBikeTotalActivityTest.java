package com.app.shanghai.metro.ui.sharebike;

import static com.app.shanghai.metro.ui.Screens.awaitShown;
import static com.app.shanghai.metro.ui.Screens.started;
import static com.app.shanghai.metro.ui.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Shared bikes near the station (function code 0004): the served operators, each opening its page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareBikeTotalActivityTest {

    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void theServedOperatorsAreListedAndOpenTheirPage() throws Exception {
        ShareBikeTotalActivity bikes = Screens.openFrom(home -> IntentNavigator.openFunctionByCode(home, "0004"),
                ShareBikeTotalActivity.class);

        String shown = awaitShown(bikes, "骑 OFO");
        assertTrue(shown, shown.contains("骑 摩拜"));

        tap(bikes, R.id.btnToRide);
        Intent page = started(bikes);
        assertEquals(ShareBikeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://common.ofo.so/newdist/", page.getStringExtra("PARCELABLE"));
    }
}
