package com.app.shanghai.metro.ui.ticket;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;

import android.widget.EditText;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.database.RidingDbHelper;
import com.app.shanghai.metro.ui.user.login.UserLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import com.zenvono.library.service.BlueToothService;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The passenger of the gateway stand-in's data, signed in the way the user does it: number and
 * password typed on the login screen (which then loads the user's profile).
 */
public final class Passenger {
    private Passenger() {
    }

    public static void signIn() throws InterruptedException {
        reopenClickGuard();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_id_card_reg)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_pass_word)).setText("secret1");
        login.findViewById(R.id.tv_login).performClick();
        await(login::isFinishing);
    }

    /**
     * The app's process-wide state as on a phone it was just installed on, where earlier tests
     * in this JVM left theirs: an empty local ride store, no ride-code service bound yet.
     */
    public static void freshPhone() {
        ReflectionHelpers.setStaticField(RidingDbHelper.class, "instance", null);
        BlueToothService.serviceRunning = false;
        reopenClickGuard();
    }

    /**
     * ButterKnife's click guard is one static flag for every screen in the process; an earlier
     * test's last click may have left it shut (its reopening runnable dies with that test).
     */
    public static void reopenClickGuard() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }
}
