package com.app.shanghai.metro.ui.user.login;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertEquals;

import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.input.QuickLoginReq;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.LoginRes;
import com.app.shanghai.metro.output.QuickLoginRes;
import com.app.shanghai.metro.ui.user.GatewayViewStub;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The WeChat quick login: the auth code WXEntryActivity hands back logs in as a WeChat login.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginPresenterTest {

    @Rule
    public final Screens.App app = new Screens.App();

    @Test
    public void weChatCodeLogsInItsUser() throws Exception {
        LoginScreen screen = quickLogin("AUTH-100000");
        assertEquals("wechat", screen.quickReq.loginSource);
        assertEquals("AUTH-100000", screen.quickReq.authCode);
        assertEquals("1", screen.quickRes.loginResultCode);
        assertEquals("AT-LOGIN-100000", screen.quickRes.authToken);
    }

    /** The WeChat auth code that WXEntryActivity hands back, and what the login answers to it. */
    private LoginScreen quickLogin(String authCode) throws Exception {
        UserLoginPresenter presenter = new UserLoginPresenter(app.gateway().repository());
        LoginScreen screen = new LoginScreen();
        presenter.attachView(screen);
        presenter.loginWithWeChat(authCode);
        await(() -> screen.quickReq != null || screen.error != null);
        return screen;
    }

    private static class LoginScreen extends GatewayViewStub implements LoginContract.LoginView {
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
        }

        @Override
        public void onLoginResult(LoginRes loginRes) {
        }

        @Override
        public void onQuickLoginResult(QuickLoginRes res, QuickLoginReq req) {
            quickRes = res;
            quickReq = req;
        }

        @Override
        public void openAuthPage(String authUrl) {
        }
    }
}
