package com.app.shanghai.metro.ui.recommendroute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.app.shanghai.metro.MockLauncherApplicationAgent;
import com.app.shanghai.metro.output.TInfo;
import com.app.shanghai.metro.output.lineCollectDetailRes;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import gateway.GatewayServer;

/**
 * The route detail screen: collecting the route (with a reminder) and the info under it.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteActionHandlerTest {

    @Rule
    public TemporaryFolder emptyData = new TemporaryFolder();

    private GatewayServer gateway;

    @After
    public void stopGateway() {
        System.clearProperty("rpc.gateway.url");
        if (gateway != null) {
            gateway.stop();
        }
    }

    private RouteScreen attachServedFrom(File dataDir) throws Exception {
        gateway = GatewayServer.start(dataDir, 0);
        System.setProperty("rpc.gateway.url", gateway.url());
        RouteScreen screen = new RouteScreen();
        screen.handler = new RouteActionHandler(MockLauncherApplicationAgent.Instance.getBaseComponent().getService());
        screen.handler.attachView(screen);
        return screen;
    }

    @Test
    public void aCollectedRouteIsConfirmed() throws Exception {
        RouteScreen screen = attachServedFrom(new File("stubs/gateway"));

        screen.handler.collectRoute("莘庄 → 人民广场", "莘庄", new lineCollectDetailRes(), "1", "30", "2026-12-14 08:30", "02");
        waitFor(() -> screen.confirmed || screen.error != null);

        assertEquals(true, screen.confirmed);
        assertNull(screen.error);
    }

    @Test
    public void aFailedCollectIsReportedAsAnError() throws Exception {
        RouteScreen screen = attachServedFrom(emptyData.getRoot());

        screen.handler.collectRoute("莘庄 , 人民广场", "莘庄", new lineCollectDetailRes(), "0", "", "2026-12-14 08:30", "01");
        waitFor(() -> screen.confirmed || screen.error != null);

        assertEquals(false, screen.confirmed);
        assertEquals(false, screen.error == null);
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

    private static class RouteScreen implements RouteDetailContract.RouteCallback {
        RouteActionHandler handler;
        boolean confirmed;
        String error;

        @Override
        public void showFooter(TInfo info) {
        }

        @Override
        public void onLoadFinished() {
        }

        @Override
        public void showScreenshotDialog(String s) {
            confirmed = true;
        }

        @Override
        public void showMsg(String errorMessage) {
            error = String.valueOf(errorMessage);
        }

        @Override
        public void onError(String errorMessage) {
            error = String.valueOf(errorMessage);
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
