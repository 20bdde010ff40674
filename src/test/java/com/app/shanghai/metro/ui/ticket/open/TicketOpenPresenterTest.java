package com.app.shanghai.metro.ui.ticket.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.app.shanghai.metro.MockLauncherApplicationAgent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import gateway.GatewayServer;

/**
 * Opening another city's ride code: step one is the credit ride, then the Alipay credit auth.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketOpenPresenterTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private GatewayServer gateway;

    @After
    public void stopGateway() {
        System.clearProperty("rpc.gateway.url");
        if (gateway != null) {
            gateway.stop();
        }
    }

    private OpenScreen open(File dataDir) throws Exception {
        gateway = GatewayServer.start(dataDir, 0);
        System.setProperty("rpc.gateway.url", gateway.url());
        TicketOpenPresenter presenter = new TicketOpenPresenter(MockLauncherApplicationAgent.Instance.getBaseComponent().getService());
        OpenScreen screen = new OpenScreen();
        presenter.attachView(screen);
        presenter.loadPayMethods();
        long end = System.currentTimeMillis() + 10000;
        while ((screen.stepOneOpen == null || (screen.stepOneOpen && screen.authRequired == null) || screen.loading)
                && screen.error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return screen;
    }

    @Test
    public void anOpenCreditRideMarksStepOneAndChecksTheAuth() throws Exception {
        OpenScreen screen = open(new File("stubs/gateway"));

        assertTrue(screen.stepOneOpen);
        assertFalse(screen.authRequired);
    }

    @Test
    public void aRefusedCreditRideShowsTheServerMessageAndLeavesStepOneOpen() throws Exception {
        Files.write(new File(data.getRoot(), "com.bangdao.metro.travel.interconnect.creditStatus.json").toPath(),
                "{\"errCode\":\"3709\",\"errMsg\":\"信用分不足\"}".getBytes(StandardCharsets.UTF_8));

        OpenScreen screen = open(data.getRoot());

        assertEquals("信用分不足", screen.error);
        assertFalse(screen.stepOneOpen);
    }

    private static class OpenScreen implements ThirdPayContract.ThirdPayView {
        Boolean stepOneOpen;
        Boolean authRequired;
        String error;
        boolean loading;

        @Override
        public void setLoading(boolean isLoading) {
            stepOneOpen = isLoading;
        }

        @Override
        public void setPayButtonEnabled(boolean isEnabled) {
            authRequired = isEnabled;
        }

        @Override
        public void onError(String errorMessage) {
            error = errorMessage;
        }

        @Override
        public void showPayUrl(String result) {
        }

        @Override
        public void showScreenshotDialog(String screeShotUrl) {
        }

        @Override
        public void showPaySuccess() {
        }

        @Override
        public void showPayError(String error) {
        }

        @Override
        public void setRefreshEnabled(boolean isEnabled) {
        }

        @Override
        public void showMsg(String errorMessage) {
        }

        @Override
        public void showLoading() {
            loading = true;
        }

        @Override
        public void showLoading(boolean showBackground) {
        }

        @Override
        public void hideLoading() {
            loading = false;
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
