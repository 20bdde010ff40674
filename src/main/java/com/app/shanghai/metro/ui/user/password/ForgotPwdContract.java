package com.app.shanghai.metro.ui.user.password;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

/**
 * Contract between the forgotten-password screen and its presenter.
 */
public interface ForgotPwdContract {

    interface View2 extends BaseView {
        void onCodeSent();

        /**
         * The countdown text for the code button, e.g. "42S".
         */
        void showCountdown(String text);

        void resetCodeButton();

        void onPasswordReset();
    }

    abstract class Presenter extends BasePresenter<View2> {
        abstract void sendVerifyCode(String countryCode, String phoneNumber);

        abstract void startCountdown(int seconds);

        abstract void resetPassword(String countryCode, String phoneNumber, String code, String password);
    }
}
