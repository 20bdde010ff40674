package com.app.shanghai.metro.ui.search;

import static com.app.shanghai.metro.ui.main.ShellUser.awaitStarted;
import static com.app.shanghai.metro.ui.main.ShellUser.next;
import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.main.ShellUser;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteAct;
import com.app.shanghai.metro.ui.search.voice.VoiceCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Search by voice, opened from the trip tab: what the speech engine hears is handled by the screen; "going home" plans a
 * route from where the user is to the saved home.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchVoiceActivityTest {

    private ShellUser user;

    @After
    public void stop() {
        user.stop();
    }

    @Test
    public void sayingGoHomePlansARouteFromHereToTheSavedHome() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.45);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        user = ShellUser.withGateway().signIn();
        MainActivity main = user.startMain();
        main.findViewById(R.id.rl_tab_2).performClick();
        await(() -> main.findViewById(R.id.lay_search) != null && main.findViewById(R.id.lay_search).isShown());
        main.findViewById(R.id.lay_search).performClick();
        SearchVoiceActivity voice = next(main);
        await(() -> voice.presenter.getCurrentPoint() != null
                && org.robolectric.util.ReflectionHelpers.getField(voice, "homeCollect") != null);

        // the speech engine's final result, as it hands it to the screen
        new VoiceCallback(voice.handler).onFinalResult("我要回家");

        Intent route = awaitStarted(voice);
        assertEquals(RecommendRouteAct.class.getName(), route.getComponent().getClassName());
        RoutePlaningReq request = route.getParcelableExtra("PARCELABLE");
        assertEquals("莘庄", request.destinationName);
        assertEquals("121.45,31.2", request.origin);
    }
}
