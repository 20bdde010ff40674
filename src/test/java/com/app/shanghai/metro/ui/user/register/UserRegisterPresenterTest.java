package com.app.shanghai.metro.ui.user.register;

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
 * Registering: the SMS code is sent, then the account is registered.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRegisterPresenterTest {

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
    public void registersAfterTheCodeIsSent() throws Exception {
        UserRegisterPresenter presenter = new UserRegisterPresenter(MockLauncherApplicationAgent.Instance.getBaseComponent().getService());
        RegisterScreen screen = new RegisterScreen();
        presenter.attachView(screen);

        presenter.sendVerifyCode("", "13800138000");
        await(() -> screen.codeSent || screen.error != null);
        assertTrue(screen.codeSent);

        presenter.register("", "13800138000", "123456", "secret1");
        await(() -> screen.registered || screen.error != null);
        assertEquals(null, screen.error);
        assertTrue(screen.registered);
    }

    private static class RegisterScreen extends GatewayViewStub implements UserRegisterContract.View2 {
        boolean codeSent;
        boolean registered;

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
        public void onRegistered() {
            registered = true;
        }
    }
}
