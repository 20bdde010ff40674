package com.app.shanghai.metro.ui.search;

import static com.app.shanghai.metro.ui.Screens.awaitShown;
import static com.app.shanghai.metro.ui.Screens.tapRow;
import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteAct;
import com.app.shanghai.metro.ui.search.voice.VoiceCallback;
import com.app.shanghai.metro.ui.user.login.UserLoginActivity;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Search by voice, opened from the trip tab: what the speech engine hears is handled by the screen;
 * "going home" plans a route from where the user is to the saved home, a place named lists the
 * places found and plans a route to the one picked.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchVoiceActivityTest {
    @Rule
    public final Screens.App app = new Screens.App();

    private SearchVoiceActivity voice;

    @Before
    public void grantAndLocate() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.45);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    private void openFromTheTripTab() throws Exception {
        SharePreferenceUtils.putInt("page", 1);
        MainActivity main = Screens.open(MainActivity.class);
        Screens.tap(main, R.id.rl_tab_2);
        await(() -> main.findViewById(R.id.lay_search) != null && main.findViewById(R.id.lay_search).isShown());
        Screens.tap(main, R.id.lay_search);
        voice = next(main, SearchVoiceActivity.class);
        await(() -> voice.presenter.getCurrentPoint() != null);
    }

    /** A signed-in user's voice search, with the user's saved places. */
    private void openSignedIn() throws Exception {
        Screens.signIn();
        openFromTheTripTab();
        await(() -> ReflectionHelpers.getField(voice, "homeCollect") != null);
    }

    /** Opens the screen the given one starts next (waiting for it), which must be of the given class. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) throws InterruptedException {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Screens.next(from, expected);
    }

    private static RoutePlaningReq plannedFrom(Activity screen) throws InterruptedException {
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent route = Screens.started(screen);
        assertEquals(RecommendRouteAct.class.getName(), route.getComponent().getClassName());
        return route.getParcelableExtra("PARCELABLE");
    }

    @Test
    public void sayingGoHomePlansARouteFromHereToTheSavedHome() throws Exception {
        openSignedIn();
        // the speech engine's final result, as it hands it to the screen
        new VoiceCallback(voice.handler).onFinalResult("我要回家");

        RoutePlaningReq request = plannedFrom(voice);
        assertEquals("莘庄", request.destinationName);
        assertEquals("121.45,31.2", request.origin);
    }

    @Test
    public void sayingAPlaceListsThePlacesFoundAndPlansARouteToThePickedOne() throws Exception {
        openSignedIn();
        new VoiceCallback(voice.handler).onFinalResult("我要去东方明珠");

        SearchVoicePoiListActivity places = next(voice, SearchVoicePoiListActivity.class);
        awaitShown(places, "东方明珠");
        tapRow(places, R.id.recy_poiList, "东方明珠", 0);

        RoutePlaningReq request = plannedFrom(places);
        assertEquals("121.45,31.2", request.origin);
        assertEquals("东方明珠", request.destinationName);
        assertEquals("121.4998,31.2397", request.destination);
    }

    @Test
    public void sayingGoToWorkWithNoWorkSavedSaysSo() throws Exception {
        Screens.signIn("13900139000", "secret2");
        voice = Screens.open(SearchVoiceActivity.class);
        await(() -> voice.presenter.getCurrentPoint() != null
                && ReflectionHelpers.getField(voice, "homeCollect") != null);

        new VoiceCallback(voice.handler).onFinalResult("我要去公司");

        String shown = awaitShown(voice, voice.getString(R.string.search_no_company));
        assertFalse(shown, shown.contains(voice.getString(R.string.search_no_home)));
    }

    @Test
    public void signedOutSayingGoHomeAsksToSignIn() throws Exception {
        openFromTheTripTab();
        Screens.App.settle();

        new VoiceCallback(voice.handler).onFinalResult("我要回家");

        next(voice, UserLoginActivity.class);
    }
}
