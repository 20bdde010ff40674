package com.alipay.android.phone.inside.service;

import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.user.GatewayViewStub;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's Alipay-inside ride code (the Nanjing ride tab): with no token on the server the code
 * asks Alipay for authorisation through the inside service, which answers that the wallet is
 * missing, and the tab says so.
 */
@RunWith(RobolectricTestRunner.class)
public class InsideFromAppTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void theNanjingRideTabAsksForAuthorisationAndTellsTheWalletIsMissing() throws Exception {
        Screens.signIn(); // a rider the server holds no Alipay token of
        SharePreferenceUtils.putString("TicketType", CityCode.CityCodeNj.getCityCode());
        MainActivity main = Screens.open(MainActivity.class);

        main.selectTab(2);

        GatewayViewStub.await(() -> "支付宝未安装".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付宝未安装", ShadowToast.getTextOfLatestToast());
    }
}
