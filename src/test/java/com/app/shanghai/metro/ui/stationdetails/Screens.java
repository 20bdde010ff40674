package com.app.shanghai.metro.ui.stationdetails;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.user.GatewayViewStub;
import com.app.shanghai.metro.ui.user.login.UserLoginActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/** Opens the screens of the stations part the way their callers do, for the tests. */
public final class Screens {
    private Screens() {
    }

    /** A plain screen to start others from. */
    public static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Creates and shows the screen that from has just started (null if it started none). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The device finds itself at People's Square. */
    public static void locate(Context context) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** Signs in on the app's login screen against the gateway stand-in. */
    public static void signIn() throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_id_card_reg)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_pass_word)).setText("secret1");
        tap(login.findViewById(R.id.tv_login));
        GatewayViewStub.await(login::isFinishing);
    }

    /**
     * Taps a view bound by ButterKnife. Its tap filter is a static flag that a tap re-opens by a
     * message to the main looper; an earlier test that ended before that message ran leaves it
     * closed, so it is opened first.
     */
    public static void tap(View view) throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
    }

    /** Lays a view out on a phone-sized screen so that its list rows exist. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
