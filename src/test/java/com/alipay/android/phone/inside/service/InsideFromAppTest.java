package com.alipay.android.phone.inside.service;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.ui.ScreenRecorder;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.user.GatewayViewStub;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's Alipay-inside ride code (the Nanjing ride tab): with no token on the server the code
 * asks Alipay for authorisation through the inside service, which answers that the wallet is
 * missing, and the tab says so.
 */
@RunWith(RobolectricTestRunner.class)
public class InsideFromAppTest {
    private ScreenRecorder gateway;

    @Before
    public void setUp() throws Exception {
        gateway = ScreenRecorder.withGateway();
    }

    @After
    public void tearDown() {
        gateway.stop();
        // back to the Shanghai ride tab for the tests that follow
        SharePreferenceUtils.putString("TicketType", "");
    }

    @Test
    public void theNanjingRideTabAsksForAuthorisationAndTellsTheWalletIsMissing() throws Exception {
        SharePreferenceUtils.putString("TicketType", CityCode.CityCodeNj.getCityCode());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.selectTab(2);

        GatewayViewStub.await(() -> "支付宝未安装".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付宝未安装", ShadowToast.getTextOfLatestToast());
    }
}
