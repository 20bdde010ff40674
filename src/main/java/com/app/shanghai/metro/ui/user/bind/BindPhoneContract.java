/*
 * Contract between the bind screen and its presenter. The presenter's abstract methods are the
 * requests the view makes, and BindPhoneView lists the callbacks the presenter answers with.
 */
package com.app.shanghai.metro.ui.user.bind;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.QuickLoginBindRes;

public interface BindPhoneContract {

    interface BindPhoneView extends BaseView {
        /**
         * Called when the code was sent; it starts the resend countdown.
         */
        void onCodeSent(String message);

        /**
         * Receives ready-made text such as "60S", once per second as the countdown runs.
         */
        void showCountdownText(String second);

        void resetCodeButton();

        void onBindResult(QuickLoginBindRes response);

        void onUserInfoLoaded(GetUserInfoRes response);
    }

    abstract class BindPhonePresenter extends BasePresenter<BindPhoneView> {
        abstract void sendCode(String countryCode, String phone);

        /**
         * second is the starting value; the implementation shows each value from second down to 0
         * and then calls resetCodeButton.
         */
        abstract void startCountdown(int second);

        abstract void bindPhone(String countryCode, String key, String type, String phone, String code, String deliveryToken);

        abstract void fetchUserInfo();
    }
}
