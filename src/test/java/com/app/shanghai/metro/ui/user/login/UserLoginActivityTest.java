package com.app.shanghai.metro.ui.user.login;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import gateway.GatewayServer;

/**
 * The login screen as the app wires it: the typed number and password log the user in and the
 * screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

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
    public void aPasswordLoginLogsInAndCloses() throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_id_card_reg)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_pass_word)).setText("secret1");

        login.findViewById(R.id.tv_login).performClick();
        await(login::isFinishing);

        assertTrue(login.isFinishing());
        assertTrue(AppUserInfoUitl.getInstance().isLogin());
    }
}
