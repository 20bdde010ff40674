package com.app.shanghai.metro.ui.mine.modify;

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
 * Changing the password.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwdPresenterTest {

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
    public void changesThePassword() throws Exception {
        ModifyPwdPresenter presenter = new ModifyPwdPresenter(MockLauncherApplicationAgent.Instance.getBaseComponent().getService());
        PwdScreen screen = new PwdScreen();
        presenter.attachView(screen);

        presenter.modifyPassword("secret1", "secret2");
        await(() -> screen.changed || screen.error != null);

        assertEquals(null, screen.error);
        assertTrue(screen.changed);
    }

    private static class PwdScreen extends GatewayViewStub implements ModifyPwdContract.View2 {
        boolean changed;

        @Override
        public void onModifySuccess() {
            changed = true;
        }
    }
}
