/*
 * Connects the phone-code login screen to its presenter. The view receives callbacks when a code
 * is sent, when the countdown ticks, when login completes and when user info loads. The presenter
 * requests codes, logs in and runs the resend countdown.
 */
package com.app.shanghai.metro.ui.user.verification;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.LoginRes;

public interface VerificationContract {

    interface VerificationView extends BaseView {
        void onCodeSent();

        /**
         * Receives the countdown text for the code button.
         */
        void showCountdownText(String msg);

        /**
         * Called when the resend countdown has finished.
         */
        void resetCodeButton();

        void onLoginResult(LoginRes loginRes);

        void onUserInfoLoaded(GetUserInfoRes userInfoRes);
    }

    abstract class VerificationPresenter extends BasePresenter<VerificationView> {
        abstract void sendVerifyCode(String countryCode, String phoneNumber);

        abstract void login(String areaCode, String phoneNumber, String code);

        /**
         * Takes the countdown length in seconds.
         */
        abstract void startCountdown(int countTimes);
    }
}
