package com.app.shanghai.metro.ui.ticket.open;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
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
        Screens.signIn();
        OpenRidingActivity open = Screens.openFrom(paySettings -> IntentNavigator.openRidingOpen(paySettings, 1),
                OpenRidingActivity.class);
        View opened = open.findViewById(R.id.mSuccessLayout);
        await(opened::isShown);

        assertTrue(opened.isShown());
    }
}
