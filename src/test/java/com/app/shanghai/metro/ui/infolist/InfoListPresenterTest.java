package com.app.shanghai.metro.ui.infolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.app.shanghai.metro.MockLauncherApplicationAgent;
import com.app.shanghai.metro.output.Info;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import gateway.GatewayServer;

/**
 * The information list reads its articles page by page and stops loading more on the last page.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoListPresenterTest {

    private GatewayServer gateway;

    @After
    public void stopGateway() {
        System.clearProperty("rpc.gateway.url");
        if (gateway != null) {
            gateway.stop();
        }
    }

    @Test
    public void theOnlyPageIsTheLastOne() throws Exception {
        gateway = GatewayServer.start(new File("stubs/gateway"), 0);
        System.setProperty("rpc.gateway.url", gateway.url());
        InfoListPresenter presenter = new InfoListPresenter(MockLauncherApplicationAgent.Instance.getBaseComponent().getService());
        InfoScreen screen = new InfoScreen();
        presenter.attachView(screen);

        presenter.loadInfos(1);
        long end = System.currentTimeMillis() + 10000;
        while (screen.infos == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(1, screen.page);
        assertTrue(screen.lastPage);
        assertTrue(screen.infos.size() > 0);
    }

    private static class InfoScreen implements InfoListContract.View {
        ArrayList<Info> infos;
        int page;
        boolean lastPage;

        @Override
        public void showInfos(ArrayList<Info> infoList, int page, boolean lastPage) {
            this.infos = infoList;
            this.page = page;
            this.lastPage = lastPage;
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
