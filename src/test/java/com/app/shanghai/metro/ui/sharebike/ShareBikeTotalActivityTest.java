package com.app.shanghai.metro.ui.sharebike;

import static com.app.shanghai.metro.ui.main.ShellUser.awaitShown;
import static com.app.shanghai.metro.ui.main.ShellUser.awaitStarted;
import static com.app.shanghai.metro.ui.main.ShellUser.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.main.ShellUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Shared bikes near the station (function code 0004): the served operators, each opening its page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareBikeTotalActivityTest {

    private ShellUser user;

    @After
    public void stop() {
        user.stop();
    }

    @Test
    public void theServedOperatorsAreListedAndOpenTheirPage() throws Exception {
        user = ShellUser.withGateway();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        IntentNavigator.openFunctionByCode(home, "0004");
        ShareBikeTotalActivity bikes = next(home);

        String shown = awaitShown(bikes, "骑 OFO");
        assertTrue(shown, shown.contains("骑 摩拜"));

        bikes.findViewById(R.id.btnToRide).performClick();
        Intent page = awaitStarted(bikes);
        assertEquals(ShareBikeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://common.ofo.so/newdist/", page.getStringExtra("PARCELABLE"));
    }
}
