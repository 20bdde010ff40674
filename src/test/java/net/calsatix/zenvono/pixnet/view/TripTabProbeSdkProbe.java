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

import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.bean.SearchPointBean;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.ui.goout.TripFragmentNewSDK;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteAct;
import com.app.shanghai.metro.ui.ScreenRecorder;
import com.app.shanghai.metro.ui.user.GatewayViewStub;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The trip tab as a user opens it: the metro network map (SjuntechMapView) sits behind the switch
 * button, and the route from the AMap location fix to a searched station is planned.
 */
@RunWith(RobolectricTestRunner.class)
public class TripTabProbeSdkProbe {
    private ScreenRecorder gateway;

    @Before
    public void setUp() throws Exception {
        gateway = ScreenRecorder.withGateway();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void theTripTabShowsTheNetworkMapAndPlansFromTheLocatedPosition() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.25);
        here.setLongitude(121.5);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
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
        root.findViewById(R.id.iv_switch_map).performClick();
        assertEquals(View.VISIBLE, networkMap.getVisibility());

        // the map's route panel: its start is the located position, its end a searched station
        map.findViewById(net.calsatix.zenvono.pixnet.R.id.sj_main_search).performClick();
        TextView start = map.findViewById(net.calsatix.zenvono.pixnet.R.id.sj_tv_startId);
        System.out.println("PROBE start " + start.getText());
        map.findViewById(net.calsatix.zenvono.pixnet.R.id.sj_tv_endId).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        System.out.println("PROBE search " + search);
        EventBus.getDefault().post(new EventModels.SearchResult(new SearchPointBean("人民广场", "121.475,31.232"), "0001", false));
        TextView end = map.findViewById(net.calsatix.zenvono.pixnet.R.id.sj_tv_endId);
        assertEquals("人民广场", end.getText().toString());

        map.findViewById(net.calsatix.zenvono.pixnet.R.id.sj_btn_search).performClick();
        Intent plan = shadowOf(main).getNextStartedActivity();
        System.out.println("PROBE plan " + plan);
        assertEquals(RecommendRouteAct.class.getName(), plan.getComponent().getClassName());
        RoutePlaningReq request = plan.getParcelableExtra("PARCELABLE");
        assertEquals("121.5,31.25", request.origin);
        assertEquals("121.475,31.232", request.destination);
    }
}
