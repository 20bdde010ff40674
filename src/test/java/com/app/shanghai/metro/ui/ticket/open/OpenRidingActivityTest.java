package com.app.shanghai.metro.ui.ticket.open;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.ticket.Passenger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;



/**
 * Opening the ride code from the payment settings (pay-later channel): the metro account is set
 * up and the opening ends on its last step.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenRidingActivityTest {

    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void thePayLaterChannelIsOpenedForTheSignedInUser() throws Exception {
        Passenger.signIn();
        Activity paySettings = Robolectric.buildActivity(Activity.class).setup().get();
        IntentNavigator.openRidingOpen(paySettings, 1);

        OpenRidingActivity open = Robolectric.buildActivity(OpenRidingActivity.class,
                shadowOf(paySettings).getNextStartedActivity()).setup().get();
        View opened = open.findViewById(R.id.mSuccessLayout);
        await(opened::isShown);

        assertTrue(opened.isShown());
    }
}
