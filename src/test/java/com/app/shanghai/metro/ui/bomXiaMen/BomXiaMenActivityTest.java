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
 * Xiamen tab of the riding records.
 */
@RunWith(RobolectricTestRunner.class)
public class BomXiaMenActivityTest {
    @Rule
    public final Screens.App app = new Screens.App();
    @Rule
    public final InterconPlatform server = new InterconPlatform();

    @Test
    public void aReplacementIsSentForTheStationPicked() throws Exception {
        Screens.signIn();
        // the user allowed the app to store files when it asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SharePreferenceUtils.putString("TicketType", CityCode.CityCodeXm.getCityCode());
        MainActivity main = Screens.open(MainActivity.class);
        main.selectTab(2);
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, Screens.started(main).getAction());
        server.answers.put("/api/v2/order/third-acc/makeUpForTicket", "{\"code\":0,\"msg\":\"成功\",\"data\":{\"ticketSign\":\"s1\"}}");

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
        assertEquals("镇海路", Screens.text(station));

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
}
