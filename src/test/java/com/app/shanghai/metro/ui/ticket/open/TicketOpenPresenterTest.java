package com.app.shanghai.metro.ui.ticket.open;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Opening another city's ride code (Hangzhou): step one is the credit ride, done
 * for a user whose credit ride the server holds as open, so the next step is the city's own
 * confirmation; for another user, or when the server refuses, the next step is the credit agreement.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketOpenPresenterTest {
    @Rule
    public final Screens.App app = new Screens.App();

    /** Opens Hangzhou's steps, lets the server answer and taps the main button: the screen it starts. */
    private static String nextStepOfHangzhou() throws InterruptedException {
        ThridOpenRidingActivity screen = Screens.openFrom(
                c -> IntentNavigator.openThridOpenRiding(c, CityCode.CityCodeHz.getCityCode()), ThridOpenRidingActivity.class);
        Screens.App.settle();
        Screens.tap(screen, R.id.tv_open_riding);
        Intent next = Screens.started(screen);
        while (next.getComponent() == null) {
            next = Screens.started(screen);
        }
        return next.getComponent().getClassName();
    }

    @Test
    public void theCreditRideIsStepOneDoneOnlyForTheUserWhoOpenedIt() throws Exception {
        Screens.signIn();
        assertEquals(OpenThirdSureActivity.class.getName(), nextStepOfHangzhou());

        Screens.signIn("13900139000", "secret2");
        assertEquals(OpenSureActivity.class.getName(), nextStepOfHangzhou());
    }

    @Test
    public void aRefusedCreditRideShowsTheServerMessageAndLeavesStepOneOpen() throws Exception {
        app.answer("com.bangdao.metro.travel.interconnect.creditStatus", "{\"errCode\":\"3709\",\"errMsg\":\"信用分不足\"}");
        Screens.signIn();

        assertEquals(OpenSureActivity.class.getName(), nextStepOfHangzhou());
        assertEquals("信用分不足", Screens.awaitToast("信用分不足"));
    }
}
