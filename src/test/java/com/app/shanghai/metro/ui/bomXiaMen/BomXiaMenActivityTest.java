package com.app.shanghai.metro.ui.bomXiaMen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.ScreenRecorder;
import com.app.shanghai.metro.ui.bomXiaMen.widget.SelectXiaMenDialog;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.user.GatewayViewStub;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.quavevo.xmbrtlib.XMBRTLib;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Xiamen replacement ticket: from the Xiamen ride tab, the entry replacement screen offers
 * the stations of the Xiamen lines and keeps the one picked.
 */
@RunWith(RobolectricTestRunner.class)
public class BomXiaMenActivityTest {
    private ScreenRecorder gateway;

    @After
    public void stop() {
        gateway.stop();
        // the chosen city outlives the test in the app's preferences: back to Shanghai
        SharePreferenceUtils.remove("TicketType");
    }

    private static boolean libraryStarted() {
        try {
            return XMBRTLib.Companion.getContext() != null;
        } catch (NullPointerException notYet) {
            return false;
        }
    }

    @Test
    public void theEntryReplacementTakesAXiamenStation() throws Exception {
        gateway = ScreenRecorder.withGateway();
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceUtils.getInstance(app);
        SharePreferenceUtils.putString("TicketType", CityCode.CityCodeXm.getCityCode());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        main.selectTab(2);
        GatewayViewStub.await(BomXiaMenActivityTest::libraryStarted);

        IntentNavigator.openBomXiaMen(main);
        BomXiaMenActivity bom = Robolectric.buildActivity(BomXiaMenActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        bom.findViewById(R.id.bt_in).performClick();
        BomInXiaMenActivity entry = Robolectric.buildActivity(BomInXiaMenActivity.class, shadowOf(bom).getNextStartedActivity()).setup().get();
        TextView station = entry.findViewById(R.id.tvInStation);
        GatewayViewStub.await(() -> {
            station.performClick();
            return ShadowDialog.getLatestDialog() instanceof SelectXiaMenDialog;
        });
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("镇海路", station.getText().toString());
    }
}
