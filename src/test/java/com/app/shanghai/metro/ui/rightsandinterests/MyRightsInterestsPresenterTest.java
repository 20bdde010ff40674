package com.app.shanghai.metro.ui.rightsandinterests;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.output.UserCoupon;

import com.app.shanghai.metro.MockLauncherApplicationAgent;
import com.app.shanghai.metro.ui.user.GatewayViewStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import gateway.GatewayServer;

/**
 * My coupons: a page of the coupons of the user, with the page count.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRightsInterestsPresenterTest {

    private GatewayServer gateway;

    @Before
    public void startGateway() throws Exception {
        gateway = GatewayServer.start(new File("stubs/gateway"), 0);
        System.setProperty("rpc.gateway.url", gateway.url());
    }

    @After
    public void stopGateway() {
        System.clearProperty("rpc.gateway.url");
        gateway.stop();
    }

    @Test
    public void loadsAPageOfCoupons() throws Exception {
        MyRightsInterestsPresenter presenter = new MyRightsInterestsPresenter(MockLauncherApplicationAgent.Instance.getBaseComponent().getService());
        CouponScreen screen = new CouponScreen();
        presenter.attachView(screen);

        presenter.loadCoupons(1, 10, CopunEnum.GRANTED.getCopunCode());
        await(() -> screen.coupons != null || screen.error != null);

        assertEquals(3, screen.coupons.size());
        assertEquals("乘车立减券", screen.coupons.get(0).prizeName);
        assertEquals(1, screen.totalPage);
    }

    private static class CouponScreen extends GatewayViewStub implements CouponContract.View2 {
        List<UserCoupon> coupons;
        int totalPage;

        @Override
        public void showCoupons(List<UserCoupon> coupon, int totalPage) {
            this.coupons = coupon;
            this.totalPage = totalPage;
        }

        @Override
        public void showUsedCoupons(List<UserCoupon> usedCoupons, int totalPage) {
        }

        @Override
        public void onSessionExpired() {
        }

        @Override
        public void onCouponsRefreshed() {
        }
    }
}
