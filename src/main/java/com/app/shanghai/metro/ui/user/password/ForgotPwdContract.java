package com.app.shanghai.metro.ui.user.password;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

/**
 * Contract between the phone, SMS code and password form (forgotten password; registering, see
 * UserRegisterActivity) and its presenter.
 */
public interface ForgotPwdContract {

    interface View2 extends BaseView {
        void onCodeSent();

        /**
         * The countdown text for the code button, e.g. "42S".
         */
        void showCountdown(String text);

        void resetCodeButton();

        void onSubmitted();
    }

    abstract class Presenter extends BasePresenter<View2> {
        public abstract void sendVerifyCode(String countryCode, String phoneNumber);

        public abstract void startCountdown(int seconds);

        public abstract void submit(String countryCode, String phoneNumber, String code, String password);
    }
}
