package com.app.shanghai.metro.ui.shopping;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static com.app.shanghai.metro.ui.Screens.open;
import static com.app.shanghai.metro.ui.Screens.signIn;
import static com.app.shanghai.metro.ui.Screens.awaitToast;
import static com.app.shanghai.metro.ui.Screens.confirm;
import static com.app.shanghai.metro.ui.Screens.started;
import static com.app.shanghai.metro.ui.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.EventModels;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.ui.choicestation.ChoiceStationActivity;
import com.app.shanghai.metro.ui.line.LineListActivity;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.scan.ScanCodeActivity;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.test.TestRpcActivity;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/**
 * The Discover tab (the main screen's fourth tab) for a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTabTest {
    @Rule
    public final Screens.App app = new Screens.App();
    private MainActivity main;

    @Before
    public void openTheTab() throws Exception {
        signIn();
        SharePreferenceUtils.putInt("page", 1);
        main = Screens.open(MainActivity.class);
        tap(main, R.id.rl_tab_4);
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private WebView page() {
        return find(main.findViewById(R.id.identification_layout));
    }

    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theTabShowsTheDiscoveryPage() throws Exception {
        await(() -> "http://127.0.0.1/help/index.html".equals(SharePreferenceUtils.getString("foundUrl")));
        assertEquals("http://127.0.0.1/help/index.html", shadowOf(page()).getLastLoadedUrl());
    }

    /** The user picks "current location" as the station: the discounts around it are listed. */
    private String discountsNearMe() throws Exception {
        tap(main, R.id.shopping_layout);
        Intent choose = started(main);
        assertEquals(ChoiceStationActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("discount", choose.getStringExtra("PARCELABLE"));

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Station station = new Station();
        station.stName = text(R.string.current_location);
        EventBus.getDefault().post(new EventModels.StationEvent(station));

        return Screens.awaitShown(main, "咖啡套餐");
    }

    @Test
    public void claimADiscountNearMe() throws Exception {
        discountsNearMe();
        Screens.tapRow(main, R.id.rv_recycler, "咖啡套餐", R.id.tv_buy);
        assertEquals(text(R.string.purchase_ok), awaitToast(text(R.string.purchase_ok)));
    }

    /** The user picks a station: the map search finds it and the discounts around it are listed. */
    @Test
    public void theDiscountsNearAPickedStationAreListed() throws Exception {
        tap(main, R.id.shopping_layout);
        Station station = new Station();
        station.stName = "人民广场";
        EventBus.getDefault().post(new EventModels.StationEvent(station));

        String shown = Screens.awaitShown(main, "早餐");
        assertTrue(shown.contains("咖啡套餐"));

        // another station lists its own
        Station other = new Station();
        other.stName = "陆家嘴";
        EventBus.getDefault().post(new EventModels.StationEvent(other));
        String its = Screens.awaitShown(main, "观光厅门票");
        assertTrue(its, its.contains("观光厅门票") && !its.contains("咖啡套餐"));
    }

    @Test
    public void aClaimWithoutALinkedAlipayAsksToLinkIt() throws Exception {
        // a new user has linked no payment account: the claim is answered with code 2024
        signIn("13700137000", "secret3");
        discountsNearMe();
        Screens.tapRow(main, R.id.rv_recycler, "咖啡套餐", R.id.tv_buy);
        await(() -> Screens.hasDialogWith(R.id.tv_sure));
        confirm();
        // the Alipay sign-in stand-in never authorises
        assertEquals(text(R.string.txt_loaded_info_error), awaitToast(text(R.string.txt_loaded_info_error)));
    }

    @Test
    public void thePageCanStartTheScanner() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Object bridge = shadowOf(page()).getJavascriptInterface("__nebulaBridge");
        assertNotNull(bridge);
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, "startScan", "{}", "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ScanCodeActivity.class.getName(), started(main).getComponent().getClassName());
    }

    /** The page opens the screens that the app's function codes open, and no other. */
    @Test
    public void thePageOpensOnlyTheAppsScreensForPages() throws Exception {
        Object bridge = shadowOf(page()).getJavascriptInterface("__nebulaBridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the tab started before the page asks
        }
        call.invoke(bridge, "startNativePage", "{\"path\":\"" + TestRpcActivity.class.getName() + "\"}", "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        call.invoke(bridge, "startNativePage", "{\"path\":\"" + LineListActivity.class.getName() + "\"}", "2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LineListActivity.class.getName(), started(main).getComponent().getClassName());
    }
}
