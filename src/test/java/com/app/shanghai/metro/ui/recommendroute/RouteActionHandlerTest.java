package com.app.shanghai.metro.ui.recommendroute;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.app.shanghai.metro.output.TInfo;
import com.app.shanghai.metro.output.lineCollectDetailRes;
import com.app.shanghai.metro.ui.ScreenRecorder;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.user.GatewayViewStub;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The route detail screen: collecting the route (with a reminder) and the info under it.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteActionHandlerTest {
    @Rule
    public final Screens.App app = new Screens.App();

    @Rule
    public TemporaryFolder emptyData = new TemporaryFolder();

    private ScreenRecorder gateway;

    @After
    public void stopGateway() {
        gateway.stop();
    }

    private RouteScreen attachServedFrom(File dataDir) throws Exception {
        gateway = ScreenRecorder.withGateway(dataDir);
        RouteScreen screen = new RouteScreen();
        screen.handler = new RouteActionHandler(gateway.repository());
        screen.handler.attachView(screen);
        return screen;
    }

    @Test
    public void aCollectedRouteIsConfirmed() throws Exception {
        Screens.signIn();
        RouteScreen screen = attachServedFrom(new File("stubs/gateway"));

        screen.handler.collectRoute("莘庄 → 人民广场", "莘庄", new lineCollectDetailRes(), "1", "30", "2026-12-14 08:30", "02");
        await(() -> screen.confirmed || screen.error != null);

        assertEquals(true, screen.confirmed);
        assertNull(screen.error);
    }

    @Test
    public void aFailedCollectIsReportedAsAnError() throws Exception {
        RouteScreen screen = attachServedFrom(emptyData.getRoot());

        screen.handler.collectRoute("莘庄 , 人民广场", "莘庄", new lineCollectDetailRes(), "0", "", "2026-12-14 08:30", "01");
        await(() -> screen.confirmed || screen.error != null);

        assertEquals(false, screen.confirmed);
        assertEquals(false, screen.error == null);
    }

    private static class RouteScreen extends GatewayViewStub implements RouteDetailContract.RouteCallback {
        RouteActionHandler handler;
        boolean confirmed;

        @Override
        public void showFooter(TInfo info) {
        }

        @Override
        public void onLoadFinished() {
        }

        @Override
        public void onRouteCollected(String s) {
            confirmed = true;
        }
    }
}
