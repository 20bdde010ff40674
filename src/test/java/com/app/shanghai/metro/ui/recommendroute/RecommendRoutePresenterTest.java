package com.app.shanghai.metro.ui.recommendroute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.app.shanghai.metro.MockLauncherApplicationAgent;
import com.app.shanghai.metro.output.GetNoticesRes;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.TInfo;
import com.app.shanghai.metro.output.TInfoModel;
import com.app.shanghai.metro.output.Transit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import gateway.GatewayServer;

/**
 * Route planning: what the server adds to the plans computed on the device, loaded through the
 * app's repository from the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendRoutePresenterTest {

    @Rule
    public TemporaryFolder emptyData = new TemporaryFolder();

    private GatewayServer gateway;
    private RouteScreen screen;
    private RecommendRoutePresenter presenter;

    @After
    public void stopGateway() {
        System.clearProperty("rpc.gateway.url");
        if (gateway != null) {
            gateway.stop();
        }
    }

    private void attachServedFrom(File dataDir) throws Exception {
        gateway = GatewayServer.start(dataDir, 0);
        System.setProperty("rpc.gateway.url", gateway.url());
        presenter = new RecommendRoutePresenter(MockLauncherApplicationAgent.Instance.getBaseComponent().getService());
        screen = new RouteScreen();
        presenter.attachView(screen);
    }

    @Test
    public void theNoticesOfAPlanComeBackWithThatPlansPosition() throws Exception {
        attachServedFrom(new File("stubs/gateway"));
        Transit transit = new Transit();
        transit.lineStr = "01";

        presenter.requestTransitNotices(2, transit);
        waitFor(() -> screen.transitNotices != null);

        assertEquals(2, screen.transitNotices.position);
        assertEquals("1号线运营正常", screen.transitNotices.noticeList.get(0).remark);
    }

    @Test
    public void thePromotionIsTheStationsSquareInfo() throws Exception {
        attachServedFrom(new File("stubs/gateway"));
        presenter.requestPromotion("人民广场");
        waitFor(() -> screen.promotionShown);

        assertEquals("i1", screen.promotion.infoId);
    }

    @Test
    public void aFailedLookupHidesThePromotion() throws Exception {
        attachServedFrom(emptyData.getRoot());

        presenter.requestPromotion("人民广场");
        waitFor(() -> screen.promotionShown);

        assertTrue(screen.promotionShown);
        assertNull(screen.promotion);
    }

    private interface Condition {
        boolean holds();
    }

    private static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static class RouteScreen implements RecommendRouteContract.RecommendRouteView {
        GetNoticesRes transitNotices;
        TInfo promotion;
        boolean promotionShown;

        @Override
        public void showRunNotices(ArrayList<Notice> notices) {
        }

        @Override
        public void showPromotion(TInfo info) {
            promotion = info;
            promotionShown = true;
        }

        @Override
        public void showInfoDetail(TInfoModel model) {
        }

        @Override
        public void showTransitNotices(GetNoticesRes notices) {
            transitNotices = notices;
        }

        @Override
        public void showMsg(String errorMessage) {
        }

        @Override
        public void onError(String errorMessage) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void showLoading(boolean showBackground) {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public Boolean isDestory() {
            return false;
        }

        @Override
        public Context context() {
            return RuntimeEnvironment.getApplication();
        }
    }
}
