package com.app.shanghai.metro.ui.main;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.database.RidingDbHelper;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.ui.ScreenRecorder;
import com.app.shanghai.metro.ui.user.login.UserLoginActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;

/**
 * A user of the app shell, home and trip tabs: the gateway stand-in answers the app's calls, the
 * user signs in on the login screen when a job needs it, and opens screens the way the app does.
 */
public class ShellUser {
    public final ScreenRecorder gateway;

    private ShellUser(ScreenRecorder gateway) {
        this.gateway = gateway;
        SharePreferenceUtils.getInstance(RuntimeEnvironment.getApplication());
        // The preferences helper is a process-wide singleton: earlier tests' records are cleared.
        SharePreferenceUtils.remove("PICTUREKEY");
        SharePreferenceUtils.remove("TicketType");
        // "page" 1: the user chose (in the display settings) to start on the home tab.
        SharePreferenceUtils.putInt("page", 1);
        // ButterKnife's click debouncing is process-wide too: a click whose re-enabling an earlier
        // test's looper never ran would leave every later click dropped.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // So are the ride records' database helper and the last location fix (kept 20 s).
        ReflectionHelpers.setStaticField(RidingDbHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(LocationHelper.class, "lastLocation", null);
    }

    public static ShellUser withGateway() throws IOException {
        return new ShellUser(ScreenRecorder.withGateway());
    }

    public static ShellUser withGateway(File data) throws IOException {
        return new ShellUser(ScreenRecorder.withGateway(data));
    }

    /** Signs in on the login screen, as the app's screens send a signed-out user there. */
    public ShellUser signIn() throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_id_card_reg)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_pass_word)).setText("secret1");
        login.findViewById(R.id.tv_login).performClick();
        await(login::isFinishing);
        assertTrue(AppUserInfoUitl.getInstance().isLogin());
        return this;
    }

    public MainActivity startMain() {
        return startMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    public MainActivity startMain(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shown(main);
        return main;
    }

    /** Opens the screen that the given one has just started, with the intent it started it with. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = awaitStarted(from);
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The intent of the next screen the given one starts, once it has (at most ten seconds). */
    public static Intent awaitStarted(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull("no screen was started", next[0]);
        return next[0];
    }

    /** Lays the screen out and returns the texts of its visible text views, one a line. */
    public static String shown(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        return texts.toString();
    }

    /** Runs the main looper until the screen shows the text (at most ten seconds); returns all it shows. */
    public static String awaitShown(Activity screen, String text) throws InterruptedException {
        await(() -> shown(screen).contains(text));
        return shown(screen);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    public void stop() {
        gateway.stop();
        // later tests start on the ride tab, as a new install does, and with clicks let through
        SharePreferenceUtils.remove("page");
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }
}
