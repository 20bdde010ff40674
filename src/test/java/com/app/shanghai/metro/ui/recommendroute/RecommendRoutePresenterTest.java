package com.app.shanghai.metro.ui.recommendroute;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.shanghai.metro.output.GetNoticesRes;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.TInfo;
import com.app.shanghai.metro.output.TInfoModel;
import com.app.shanghai.metro.output.Transit;
import com.app.shanghai.metro.ui.ScreenRecorder;
import com.app.shanghai.metro.ui.user.GatewayViewStub;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

/**
 * Route planning: what the server adds to the plans computed on the device, loaded through the
 * app's repository from the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendRoutePresenterTest {

    @Rule
    public TemporaryFolder emptyData = new TemporaryFolder();

    private ScreenRecorder gateway;
    private RouteScreen screen;
    private RecommendRoutePresenter presenter;

    @After
    public void stopGateway() {
        gateway.stop();
    }

    private void attachServedFrom(File dataDir) throws Exception {
        gateway = ScreenRecorder.withGateway(dataDir);
        presenter = new RecommendRoutePresenter(gateway.repository());
        screen = new RouteScreen();
        presenter.attachView(screen);
    }

    @Test
    public void theNoticesOfAPlanComeBackWithThatPlansPosition() throws Exception {
        attachServedFrom(new File("stubs/gateway"));
        Transit transit = new Transit();
        transit.lineStr = "01|";

        presenter.requestTransitNotices(2, transit);
        await(() -> screen.transitNotices != null);

        assertEquals(2, screen.transitNotices.position);
        assertEquals("1号线运营正常", screen.transitNotices.noticeList.get(0).remark);
    }

    @Test
    public void thePromotionIsTheStationsSquareInfo() throws Exception {
        attachServedFrom(new File("stubs/gateway"));
        presenter.requestPromotion("人民广场");
        await(() -> screen.promotionShown);

        assertEquals("i1", screen.promotion.infoId);
    }

    @Test
    public void aFailedLookupHidesThePromotion() throws Exception {
        attachServedFrom(emptyData.getRoot());

        presenter.requestPromotion("人民广场");
        await(() -> screen.promotionShown);

        assertTrue(screen.promotionShown);
        assertNull(screen.promotion);
    }

    private static class RouteScreen extends GatewayViewStub implements RecommendRouteContract.RecommendRouteView {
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
    }
}
