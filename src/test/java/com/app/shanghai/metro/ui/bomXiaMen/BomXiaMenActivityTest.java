package com.app.shanghai.metro.ui.bomXiaMen;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.bomXiaMen.widget.SelectXiaMenDialog;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ridingrecord.RidingRecordActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.InterconPlatform;
import com.app.shanghai.metro.ui.ticket.thirdcity.xiamen.XiaMenTicketFragment;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.quavevo.xmbrtlib.bean.TransactionBean;
import com.quavevo.xmbrtlib.db.TransactionStore;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Xiamen replacement ticket: from the Xiamen ride tab, the replacement screen offers the
 * stations of the Xiamen lines and sends the one picked to the Xiamen SDK's server (the platform
 * rule on this machine, by the setting xmbrt.base.url); the replacement is then listed in the
 * Xiamen tab of the riding records. A gate record whose flag is neither entry nor exit counts as
 * an exit, as the code's status says.
 */
@RunWith(RobolectricTestRunner.class)
public class BomXiaMenActivityTest {
    @Rule
    public final Screens.App app = new Screens.App();
    @Rule
    public final InterconPlatform server = new InterconPlatform();

    /** Signs in and opens the Xiamen ride tab, which sets up the Xiamen SDK; its server takes replacements. */
    private MainActivity xiamenTab() throws Exception {
        Screens.signIn();
        // the user allowed the app to store files when it asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SharePreferenceUtils.putString("TicketType", CityCode.CityCodeXm.getCityCode());
        MainActivity main = Screens.open(MainActivity.class);
        main.selectTab(2);
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, Screens.started(main).getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the tab's new-city hint is shown
        server.answers.put("/api/v2/order/third-acc/makeUpForTicket", "{\"code\":0,\"msg\":\"成功\",\"data\":{\"ticketSign\":\"s1\"}}");
        return main;
    }

    /** Opens the replacement's exit screen and picks the station the picker offers first. */
    private static BomOutXiaMenActivity exitWithStationPicked(MainActivity main) throws Exception {
        IntentNavigator.openBomXiaMen(main);
        BomXiaMenActivity bom = Screens.next(main, BomXiaMenActivity.class);
        Screens.tap(bom, R.id.bt_out);
        BomOutXiaMenActivity exit = Screens.next(bom, BomOutXiaMenActivity.class);
        TextView station = exit.findViewById(R.id.tvOutStation);
        await(() -> {
            Screens.tap(station);
            return ShadowDialog.getLatestDialog() instanceof SelectXiaMenDialog;
        });
        shadowOf(Looper.getMainLooper()).idle();
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        return exit;
    }

    @Test
    public void aReplacementIsSentForTheStationPicked() throws Exception {
        MainActivity main = xiamenTab();
        BomOutXiaMenActivity exit = exitWithStationPicked(main);
        assertEquals("镇海路", Screens.text(exit.findViewById(R.id.tvOutStation)));

        Screens.tap(exit, R.id.btReplacement);

        assertEquals("补票成功", Screens.awaitToast("补票成功"));
        assertTrue(exit.isFinishing());

        // the replacement is listed in the Xiamen tab of the riding records
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof XiaMenTicketFragment) Screens.tap(tab.getView().findViewById(R.id.view_travel_record));
        }
        RidingRecordActivity records = Screens.next(main, RidingRecordActivity.class);
        Screens.tap(((ViewGroup) ((ViewGroup) records.findViewById(R.id.tab_title)).getChildAt(0)).getChildAt(2));
        assertThat(Screens.drawnUntilShown(records, "镇海路(手机自助补票)"), containsString("镇海路(手机自助补票)"));
    }

    @Test
    public void aReplacementIsSentAfterAGateRecordOfAnotherFlag() throws Exception {
        MainActivity main = xiamenTab();
        TransactionBean ride = new TransactionBean();
        ride.setStrTransType("6A");
        ride.setStrTransFlag("00");
        ride.setStrEntSite("12000000");
        ride.setStrEntTime("00000000");
        ride.setStrExtSite("00000000");
        ride.setStrExtTime("00000000");
        new TransactionStore(main).save(ride);
        BomOutXiaMenActivity exit = exitWithStationPicked(main);

        Screens.tap(exit, R.id.btReplacement);

        assertEquals("补票成功", Screens.awaitToast("补票成功"));
    }
}
