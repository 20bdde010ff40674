package com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import gateway.GatewayServer;

/**
 * The city open screen, asked for Qingdao, shows the Qingdao page with the pay channels to sign.
 */
@RunWith(RobolectricTestRunner.class)
public class QingDaoOpenFragmentTest {

    private GatewayServer gateway;

    @After
    public void stopGateway() {
        System.clearProperty("rpc.gateway.url");
        if (gateway != null) {
            gateway.stop();
        }
    }

    @Test
    public void openingQingdaoListsThePayChannelsToSign() throws Exception {
        gateway = GatewayServer.start(new File("stubs/gateway"), 0);
        System.setProperty("rpc.gateway.url", gateway.url());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        IntentNavigator.openThirdCityCommonOpen(caller, CityCode.CityCodeQd.getCityCode());
        Intent open = shadowOf(caller).getNextStartedActivity();

        ThirdCityCommonOpenActivity screen = Robolectric.buildActivity(ThirdCityCommonOpenActivity.class, open)
                .setup().get();
        QingDaoOpenFragment page = (QingDaoOpenFragment) screen.getSupportFragmentManager().getFragments().get(0);
        long end = System.currentTimeMillis() + 10000;
        while (page.recyOpenList.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(3, page.recyOpenList.getAdapter().getItemCount());
    }
}
