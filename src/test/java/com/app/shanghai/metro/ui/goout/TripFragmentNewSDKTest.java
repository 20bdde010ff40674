package com.app.shanghai.metro.ui.goout;

import static com.app.shanghai.metro.ui.main.ShellUser.awaitShown;
import static com.app.shanghai.metro.ui.main.ShellUser.awaitStarted;
import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.main.ShellUser;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteAct;
import com.app.shanghai.metro.ui.search.SearchStationActivity;
import com.app.shanghai.metro.ui.stationdetails.StationDetailsActivity;

import net.calsatix.zenvono.pixnet.view.SCalsatixMapListener;
import net.calsatix.zenvono.pixnet.view.SjuntechMapView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The trip tab (JOBS.md area C): the network map, where I am, and planning a route between places
 * picked in the station search.
 */
@RunWith(RobolectricTestRunner.class)
public class TripFragmentNewSDKTest {

    private ShellUser user;

    @After
    public void stop() {
        user.stop();
    }

    private MainActivity openTripTab() throws Exception {
        MainActivity main = user.startMain();
        main.findViewById(R.id.rl_tab_2).performClick();
        await(() -> main.findViewById(R.id.mTvStartPos) != null && main.findViewById(R.id.mTvStartPos).isShown());
        return main;
    }

    /** Picks a saved place on the search screen the field opens, as the user does. */
    private void pick(MainActivity main, int field, int savedPlace, String name) throws Exception {
        main.findViewById(field).performClick();
        Intent search = awaitStarted(main);
        assertEquals(SearchStationActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("0001", search.getStringExtra("PARCELABLE"));
        SearchStationActivity screen = Robolectric.buildActivity(SearchStationActivity.class, search).setup().get();
        awaitShown(screen, name);
        screen.findViewById(savedPlace).performClick();
        assertTrue(screen.isFinishing());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Plans on the network map: shows it, opens its search bar and starts the search. */
    private Intent planOnTheMap(MainActivity main) throws Exception {
        main.findViewById(R.id.iv_switch_map).performClick();
        main.findViewById(net.calsatix.zenvono.pixnet.R.id.sj_main_search).performClick();
        main.findViewById(net.calsatix.zenvono.pixnet.R.id.sj_btn_search).performClick();
        Intent route = awaitStarted(main);
        assertEquals(RecommendRouteAct.class.getName(), route.getComponent().getClassName());
        return route;
    }

    @Test
    public void aStationTappedOnTheNetworkMapOpensItsDetails() throws Exception {
        user = ShellUser.withGateway();
        MainActivity main = openTripTab();
        SjuntechMapView map = (SjuntechMapView) ((android.view.ViewGroup) main.findViewById(R.id.sMapView)).getChildAt(0);
        SCalsatixMapListener tapped = ReflectionHelpers.getField(map, "listener");

        tapped.sjSelectStInfo("0111", "人民广场");

        Intent details = awaitStarted(main);
        assertEquals(StationDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("人民广场", ((Station) details.getSerializableExtra("PARCELABLE")).stName);
    }

    @Test
    public void theStartAndEndPickedInTheSearchAreTheEndsOfThePlannedRoute() throws Exception {
        user = ShellUser.withGateway().signIn();
        MainActivity main = openTripTab();

        pick(main, R.id.mTvStartPos, R.id.ll_home, "莘庄");
        pick(main, R.id.tv_end_pos, R.id.ll_company, "人民广场");
        assertEquals("莘庄", ((TextView) main.findViewById(R.id.mTvStartPos)).getText().toString());
        assertEquals("人民广场", ((TextView) main.findViewById(R.id.tv_end_pos)).getText().toString());

        RoutePlaningReq request = planOnTheMap(main).getParcelableExtra("PARCELABLE");
        assertEquals("莘庄", request.originName);
        assertEquals("121.385,31.111", request.origin);
        assertEquals("人民广场", request.destinationName);
        assertEquals("121.475,31.233", request.destination);
    }

    @Test
    public void whereIAmIsTheStartOfARouteWhenNoneIsPicked() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.45);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        user = ShellUser.withGateway().signIn();
        MainActivity main = openTripTab();

        pick(main, R.id.tv_end_pos, R.id.ll_company, "人民广场");

        RoutePlaningReq request = planOnTheMap(main).getParcelableExtra("PARCELABLE");
        assertEquals(main.getString(R.string.center_location), request.originName);
        assertEquals("121.45,31.2", request.origin);
        assertEquals("人民广场", request.destinationName);
    }
}
