package com.app.shanghai.metro.ui.user.login;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.MockLauncherApplicationAgent;
import com.app.shanghai.metro.input.QuickLoginReq;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.LoginRes;
import com.app.shanghai.metro.output.QuickLoginRes;
import com.app.shanghai.metro.ui.user.GatewayViewStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import gateway.GatewayServer;

/**
 * Password login, the WeChat quick login and the Alipay login (whose sign-in stand-in never
 * authorises) through the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginPresenterTest {

    private GatewayServer gateway;
    private UserLoginPresenter presenter;
    private LoginScreen screen;

    @Before
    public void setUp() throws Exception {
        gateway = GatewayServer.start(new File("stubs/gateway"), 0);
        System.setProperty("rpc.gateway.url", gateway.url());
        presenter = new UserLoginPresenter(MockLauncherApplicationAgent.Instance.getBaseComponent().getService());
        screen = new LoginScreen();
        presenter.attachView(screen);
    }

    @After
    public void tearDown() {
        System.clearProperty("rpc.gateway.url");
        gateway.stop();
    }

    @Test
    public void passwordLoginThenLoadsTheUser() throws Exception {
        presenter.login(null, "13800138000", "secret1");
        await(() -> screen.login != null || screen.error != null);
        assertEquals(null, screen.error);
        assertEquals("AT-LOGIN-100000", screen.login.authToken);

        presenter.fetchUserInfo();
        await(() -> screen.user != null);
        assertEquals("13800138000", screen.user.userMobile);
    }

    @Test
    public void weChatCodeLogsInAsWeChat() throws Exception {
        presenter.checkAccount("wx-code");
        await(() -> screen.quickReq != null || screen.error != null);
        assertEquals("wechat", screen.quickReq.loginSource);
        assertEquals("wx-code", screen.quickReq.authCode);
        assertEquals("1", screen.quickRes.loginResultCode);
    }

    @Test
    public void alipayLoginWithoutAuthorisationFails() throws Exception {
        presenter.loginWithAlipay(null);
        await(() -> screen.error != null || screen.quickReq != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(com.app.shanghai.metro.R.string.authorization_fail), screen.error);
    }

    private static class LoginScreen extends GatewayViewStub implements LoginContract.LoginView {
        LoginRes login;
        GetUserInfoRes user;
        QuickLoginRes quickRes;
        QuickLoginReq quickReq;

        @Override
        public void showMessage(String code, String msg) {
            error = msg;
        }

        @Override
        public void onDeliveryTokenNeeded() {
        }

        @Override
        public void onUserInfoLoaded(GetUserInfoRes user) {
            this.user = user;
        }

        @Override
        public void onLoginResult(LoginRes loginRes) {
            login = loginRes;
        }

        @Override
        public void onQuickLoginResult(QuickLoginRes res, QuickLoginReq req) {
            quickRes = res;
            quickReq = req;
        }

        @Override
        public void showScreenshotDialog(String authUrl) {
        }
    }
}
