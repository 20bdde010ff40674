package com.quavevo.xmbrtlib;

import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.mine.wallet.WalletUser;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.user.GatewayViewStub;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CityTabsSdkProbe {
    private void tab(CityCode city) throws Exception {
        WalletUser user = WalletUser.signIn();
        try {
            SharePreferenceUtils.putString("TicketType", city.getCityCode());
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.selectTab(2);
            long end = System.currentTimeMillis() + 8000;
            GatewayViewStub.await(() -> System.currentTimeMillis() > end);
            System.out.println("PROBE " + city + " toast=" + ShadowToast.getTextOfLatestToast() + "\n" + WalletUser.shown(main));
        } finally {
            user.gateway.stop();
        }
    }

    @Test public void xiamen() throws Exception { tab(CityCode.CityCodeXm); }
    @Test public void qingdao() throws Exception { tab(CityCode.CityCodeQd); }
}
