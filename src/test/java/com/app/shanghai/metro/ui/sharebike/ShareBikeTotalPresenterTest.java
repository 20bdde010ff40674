package com.app.shanghai.metro.ui.sharebike;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.app.shanghai.metro.MockLauncherApplicationAgent;
import com.app.shanghai.metro.output.ShareBikeRes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import gateway.GatewayServer;

/**
 * Shared bikes near the station: the operators come from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareBikeTotalPresenterTest {

    private GatewayServer gateway;

    @After
    public void stopGateway() {
        System.clearProperty("rpc.gateway.url");
        if (gateway != null) {
            gateway.stop();
        }
    }

    @Test
    public void theOperatorsAreListed() throws Exception {
        gateway = GatewayServer.start(new File("stubs/gateway"), 0);
        System.setProperty("rpc.gateway.url", gateway.url());
        ShareBikeTotalPresenter presenter = new ShareBikeTotalPresenter(MockLauncherApplicationAgent.Instance.getBaseComponent().getService());
        BikeScreen screen = new BikeScreen();
        presenter.attachView(screen);

        presenter.loadData();
        long end = System.currentTimeMillis() + 10000;
        while (screen.bikes == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(2, screen.bikes.shareBikeList.size());
        assertEquals("ofo", screen.bikes.shareBikeList.get(0).code);
    }

    private static class BikeScreen implements ShareBikeContract.View2 {
        ShareBikeRes bikes;

        @Override
        public void showBikeData(ShareBikeRes shareBikeRes) {
            bikes = shareBikeRes;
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
