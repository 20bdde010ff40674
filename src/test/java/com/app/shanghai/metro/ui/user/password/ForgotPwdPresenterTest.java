package com.app.shanghai.metro.ui.user.password;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.shanghai.metro.MockLauncherApplicationAgent;
import com.app.shanghai.metro.ui.user.GatewayViewStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import gateway.GatewayServer;

/**
 * Resetting a forgotten password: the SMS code is sent, then the new password is set.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPwdPresenterTest {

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
    public void resetsThePasswordAfterTheCodeIsSent() throws Exception {
        ForgotPwdPresenter presenter = new ForgotPwdPresenter(MockLauncherApplicationAgent.Instance.getBaseComponent().getService());
        ResetScreen screen = new ResetScreen();
        presenter.attachView(screen);

        presenter.sendVerifyCode("", "13800138000");
        await(() -> screen.codeSent || screen.error != null);
        assertTrue(screen.codeSent);

        presenter.resetPassword("", "13800138000", "123456", "secret1");
        await(() -> screen.reset || screen.error != null);
        assertEquals(null, screen.error);
        assertTrue(screen.reset);
    }

    private static class ResetScreen extends GatewayViewStub implements ForgotPwdContract.View2 {
        boolean codeSent;
        boolean reset;

        @Override
        public void onCodeSent() {
            codeSent = true;
        }

        @Override
        public void showCountdown(String text) {
        }

        @Override
        public void resetCodeButton() {
        }

        @Override
        public void onPasswordReset() {
            reset = true;
        }
    }
}
