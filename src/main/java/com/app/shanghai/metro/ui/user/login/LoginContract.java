/*
 * Defines how the login screen and its presenter talk to each other. The screen calls the
 * presenter's login actions, and results come back through the view callbacks. The presenter
 * methods are package-private abstract, so any implementation must sit in this package. On the
 * screen's side, a login result leads to a call to fetchUserInfo.
 */
package com.app.shanghai.metro.ui.user.login;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.input.QuickLoginReq;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.LoginRes;
import com.app.shanghai.metro.output.QuickLoginRes;

public interface LoginContract {

    interface LoginView extends BaseView{
        void showMessage(String code, String msg);

        void onDeliveryTokenNeeded();

        void onUserInfoLoaded(GetUserInfoRes user);

        void onLoginResult(LoginRes loginRes);

        /**
         * Also receives the original request, so the screen can branch on the request's login
         * source.
         */
        void onQuickLoginResult(QuickLoginRes res, QuickLoginReq req);

        void openAuthPage(String authUrl);
    }

    abstract class AbstractLoginPresenter extends BasePresenter<LoginView> {
        abstract void loginWithAlipay(UserLoginActivity activity);

        abstract void requestAuthUrl(String token);

        abstract void login(String phoneCode, String userName, String passWord);

        abstract void loginWithWeChat(String token);

        abstract void loginWithAuthCode(String token);


        abstract void fetchUserInfo();
    }
}
