package com.app.shanghai.metro.ui.ticket;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;

import android.widget.EditText;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.user.login.UserLoginActivity;

import org.robolectric.Robolectric;

/**
 * The passenger of the gateway stand-in's data, signed in the way the user does it: number and
 * password typed on the login screen (which then loads the user's profile).
 */
public final class Passenger {
    private Passenger() {
    }

    public static void signIn() throws InterruptedException {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_id_card_reg)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_pass_word)).setText("secret1");
        login.findViewById(R.id.tv_login).performClick();
        await(login::isFinishing);
    }
}
