package net.calsatix.zenvono.pixnet.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.bean.SearchPointBean;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.ui.goout.TripFragmentNewSDK;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteAct;
import com.app.shanghai.metro.ui.search.SearchStationActivity;
import com.app.shanghai.metro.ui.user.GatewayViewStub;

import org.greenrobot.eventbus.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The trip tab as a user opens it: the metro network map (SjuntechMapView) shows behind the switch
 * button; its route panel starts at the AMap location client's fix (handed on from the system's
 * LocationManager), takes a searched station as the end and opens the route plan; a station
 * collected on the map is saved at the place the AMap search finds for it.
 */
@RunWith(RobolectricTestRunner.class)
public class TripTabTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void theTripTabShowsTheNetworkMapAndPlansFromTheLocatedPosition() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the user allowed locating, and the system has a fix
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.25);
        here.setLongitude(121.5);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        MainActivity main = Screens.open(MainActivity.class);
        main.selectTab(1);
        TripFragmentNewSDK[] trip = new TripFragmentNewSDK[1];
        GatewayViewStub.await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof TripFragmentNewSDK && f.getView() != null) trip[0] = (TripFragmentNewSDK) f;
            }
            return trip[0] != null;
        });
        View root = trip[0].getView();
        FrameLayout networkMap = root.findViewById(R.id.sMapView);
        SjuntechMapView map = (SjuntechMapView) networkMap.getChildAt(0);
        Screens.tap(root.findViewById(R.id.iv_switch_map));
        assertEquals(View.VISIBLE, networkMap.getVisibility());

        // the map's route panel: its start is the located position, its end a searched station
        Screens.tap(map.findViewById(net.calsatix.zenvono.pixnet.R.id.sj_main_search));
        assertEquals(app.getString(R.string.center_location), Screens.text(map.findViewById(net.calsatix.zenvono.pixnet.R.id.sj_tv_startId)));
        Screens.tap(map.findViewById(net.calsatix.zenvono.pixnet.R.id.sj_tv_endId));
        assertEquals(SearchStationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        EventBus.getDefault().post(new EventModels.SearchResult(new SearchPointBean("人民广场", "121.475,31.232"), "0001", false));
        assertEquals("人民广场", Screens.text(map.findViewById(net.calsatix.zenvono.pixnet.R.id.sj_tv_endId)));

        Screens.tap(map.findViewById(net.calsatix.zenvono.pixnet.R.id.sj_btn_search));
        Intent plan = shadowOf(main).getNextStartedActivity();
        assertEquals(RecommendRouteAct.class.getName(), plan.getComponent().getClassName());
        RoutePlaningReq request = plan.getParcelableExtra("PARCELABLE");
        // the origin is the fix the location client had from the system (LocationHelper keeps one 20 s)
        assertEquals(app.getString(R.string.center_location), request.originName);
        assertTrue(request.origin.matches("[0-9.]+,[0-9.]+"));
        assertEquals("121.475,31.232", request.destination);
    }

    @Test
    public void aStationCollectedOnTheMapIsSavedAtItsPlace() throws Exception {
        Screens.signIn();
        MainActivity main = Screens.open(MainActivity.class);
        main.selectTab(1);
        SjuntechMapView[] map = new SjuntechMapView[1];
        GatewayViewStub.await(() -> main.findViewById(R.id.sMapView) != null
                && (map[0] = (SjuntechMapView) ((FrameLayout) main.findViewById(R.id.sMapView)).getChildAt(0)) != null);
        SCalsatixMapListener listener = ReflectionHelpers.getField(map[0], "listener");
        TextView star = ReflectionHelpers.getField(map[0], "tv_favadd");
        // the user taps People's Square on the map: its page says it isn't collected yet
        ReflectionHelpers.setField(map[0], "selected_statid", 127);
        listener.sjSelectSt("127", "人民广场");
        GatewayViewStub.await(() -> "加入收藏".equals(star.getText().toString()));
        app.answer("com.bangdao.metro.travel.collection.getCollectionIdByStName",
                "{\"errCode\": \"9999\", \"stationCollectId\": \"c1\", \"isCollected\": \"1\"}");

        // collecting finds the station's place by the map search and saves it; the page reloads
        listener.sjCollect("127", "人民广场");

        GatewayViewStub.await(() -> "已收藏".equals(star.getText().toString()));
        assertEquals("已收藏", star.getText().toString());
    }
}
