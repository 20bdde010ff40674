package com.app.shanghai.metro.ui.goout;

import static com.app.shanghai.metro.ui.Screens.awaitShown;
import static com.app.shanghai.metro.ui.Screens.next;
import static com.app.shanghai.metro.ui.Screens.started;
import static com.app.shanghai.metro.ui.Screens.tap;
import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.input.RoutePlaningReq;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailNewActivity;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteAct;
import com.app.shanghai.metro.ui.search.SearchStationActivity;
import com.app.shanghai.metro.ui.stationdetails.StationDetailsActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import net.calsatix.zenvono.pixnet.view.SCalsatixMapListener;
import net.calsatix.zenvono.pixnet.view.SjuntechMapView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The trip tab, opened from the bottom bar: the network map, where I am, and
 * planning a route between places picked in the station search.
 */
@RunWith(RobolectricTestRunner.class)
public class TripFragmentNewSDKTest {

    @Rule
    public final Screens.App app = new Screens.App();

    private static MainActivity openTripTab() throws Exception {
        MainActivity main = Screens.open(MainActivity.class);
        tap(main, R.id.rl_tab_2);
        await(() -> main.findViewById(R.id.mTvStartPos) != null && main.findViewById(R.id.mTvStartPos).isShown());
        return main;
    }

    /** Picks a saved place on the search screen the field opens, as the user does. */
    private static void pick(MainActivity main, int field, int savedPlace, String name) throws Exception {
        tap(main, field);
        SearchStationActivity screen = next(main, SearchStationActivity.class);
        assertEquals("0001", screen.getIntent().getStringExtra("PARCELABLE"));
        awaitShown(screen, name);
        tap(screen, savedPlace);
        assertTrue(screen.isFinishing());
    }

    /** Plans on the network map: shows it, opens its search bar and starts the search. */
    private static RoutePlaningReq planOnTheMap(MainActivity main) {
        tap(main, R.id.iv_switch_map);
        tap(main, net.calsatix.zenvono.pixnet.R.id.sj_main_search);
        tap(main, net.calsatix.zenvono.pixnet.R.id.sj_btn_search);
        Intent route = started(main);
        assertEquals(RecommendRouteAct.class.getName(), route.getComponent().getClassName());
        return route.getParcelableExtra("PARCELABLE");
    }

    @Test
    public void aStationTappedOnTheNetworkMapShowsWhetherItIsCollectedAndOpensItsDetails() throws Exception {
        Screens.signIn();
        MainActivity main = openTripTab();
        SjuntechMapView map = (SjuntechMapView) ((android.view.ViewGroup) main.findViewById(R.id.sMapView)).getChildAt(0);
        SCalsatixMapListener tapped = ReflectionHelpers.getField(map, "listener");

        // the map marks the station the user touched, shows its pop-up and tells the tab
        ReflectionHelpers.setField(map, "selected_statid", 111);
        tapped.sjSelectSt("0111", "人民广场");
        TextView collect = ReflectionHelpers.getField(map, "tv_favadd");
        await(() -> "已收藏".equals(collect.getText().toString()));
        assertEquals("已收藏", collect.getText().toString());
        // a station this user has not saved (another user's)
        tapped.sjSelectSt("0230", "陆家嘴");
        await(() -> "加入收藏".equals(collect.getText().toString()));

        tapped.sjSelectStInfo("0111", "人民广场");

        Intent details = started(main);
        assertEquals(StationDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("人民广场", ((Station) details.getSerializableExtra("PARCELABLE")).stName);
    }

    @Test
    public void whereIAmStartsThePlannedRouteUntilAStartIsPickedInTheSearch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Screens.locate(RuntimeEnvironment.getApplication());
        Screens.signIn();
        MainActivity main = openTripTab();

        pick(main, R.id.tv_end_pos, R.id.ll_company, "人民广场");
        RoutePlaningReq fromHere = planOnTheMap(main);
        assertEquals(main.getString(R.string.center_location), fromHere.originName);
        assertEquals("121.4737,31.2304", fromHere.origin);
        assertEquals("人民广场", fromHere.destinationName);

        pick(main, R.id.mTvStartPos, R.id.ll_home, "莘庄");
        assertEquals("莘庄", Screens.text(main, R.id.mTvStartPos));
        assertEquals("人民广场", Screens.text(main, R.id.tv_end_pos));
        RoutePlaningReq picked = planOnTheMap(main);
        assertEquals("莘庄", picked.originName);
        assertEquals("121.385,31.111", picked.origin);
        assertEquals("人民广场", picked.destinationName);
        assertEquals("121.475,31.233", picked.destination);
        // the tab's own plan button plans between the same places
        tap(main, R.id.tv_plan);
        RoutePlaningReq planned = started(main).getParcelableExtra("PARCELABLE");
        assertEquals("莘庄", planned.originName);
        assertEquals("121.475,31.233", planned.destination);
        RecommendRouteAct route = Screens.open(RecommendRouteAct.class,
                new Intent(main, RecommendRouteAct.class).putExtra("PARCELABLE", picked));
        String plan = route.getString(R.string.route_board_at, "莘庄", "富锦路");
        assertTrue(awaitShown(route, plan).contains(plan));
    }

    @Test
    public void aMetroBeaconOpensTheTrainTheUserRidesIn() throws Exception {
        Application phone = RuntimeEnvironment.getApplication();
        shadowOf(phone.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter bluetooth = ((BluetoothManager) phone.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(bluetooth).setState(BluetoothAdapter.STATE_ON);
        shadowOf(phone).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = openTripTab();

        // the driver's view scans; a beacon of the metro's (UUID FDA50693-A4E2-4FB1-AFCF-C6EB07647825) that the data
        // doesn't know (minor 9) places the user nowhere
        tap(main, R.id.iv_all_line);
        await(() -> !shadowOf(bluetooth).getLeScanCallbacks().isEmpty());
        inReach(bluetooth, "00:11:22:33:44:59", 9);
        Screens.App.settle();
        assertNull(shadowOf(main).peekNextStartedActivity());

        // a second later the beacon of carriage 3 of train 0115 (minor 2) is in reach too: the train's page opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        inReach(bluetooth, "00:11:22:33:44:55", 2);
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        TrainDetailNewActivity train = next(main, TrainDetailNewActivity.class);
        String shown = awaitShown(train, "Train: 0115");
        assertTrue(shown, shown.contains("1号线") && shown.contains("Train: 0115"));
        // its first poll finds the train on its way up from 人民广场: the next station is 新闸路
        await(() -> "新闸路".equals(Screens.text(train, R.id.tvStName)));
        assertEquals("新闸路", Screens.text(train, R.id.tvStName));
    }

    @Test
    public void theOlderTripPageListsTheStationsNearWhereIAm() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Screens.locate(RuntimeEnvironment.getApplication());
        MainActivity main = Screens.open(MainActivity.class);
        TripFragment trip = new TripFragment();
        main.getSupportFragmentManager().beginTransaction().add(trip, "trip").commitNow();

        StationInfoAdapter stations = (StationInfoAdapter) ((RecyclerView) trip.getView().findViewById(R.id.recyclerView)).getAdapter();
        await(() -> stations.getData().size() > 0);
        assertEquals("人民广场", stations.getData().get(0).stName);
    }

    /** An iBeacon of the metro's UUID, major 10001 and the given minor, as the scan hears it. */
    private static void inReach(BluetoothAdapter bluetooth, String address, int minor) {
        byte[] beacon = {0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15,
                (byte) 0xFD, (byte) 0xA5, 0x06, (byte) 0x93, (byte) 0xA4, (byte) 0xE2, 0x4F, (byte) 0xB1,
                (byte) 0xAF, (byte) 0xCF, (byte) 0xC6, (byte) 0xEB, 0x07, 0x64, 0x78, 0x25,
                0x27, 0x11, 0x00, (byte) minor, (byte) 0xC5, 0x00, 0x00};
        for (BluetoothAdapter.LeScanCallback scan : shadowOf(bluetooth).getLeScanCallbacks()) {
            scan.onLeScan(bluetooth.getRemoteDevice(address), -60, beacon);
        }
    }

    @Test
    public void aNewUserOpeningTheTripTabStaysSignedIn() throws Exception {
        Screens.signIn("13700137000", "secret3");
        openTripTab();
        Screens.App.settle();

        assertTrue(AppUserInfoUitl.getInstance().isLogin());
        assertEquals("13700137000", AppUserInfoUitl.getInstance().getMobile());
    }
}
