package com.app.shanghai.metro.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.ScreenRecorder;
import com.app.shanghai.metro.ui.user.login.UserLoginActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What a user does on the screens of the account, Mine, service and Discover tests: types, taps,
 * confirms the app's message dialog, and follows the screen a tap started.
 */
public final class Screens {
    /** Screens opened through this class; closeAll destroys them. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private Screens() {
    }

    private static <T extends Activity> T build(Class<T> screen, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(screen) : Robolectric.buildActivity(screen, intent);
        OPENED.add(controller);
        return controller.setup().get();
    }

    /**
     * Destroys the screens a test opened, so that they leave the app's event bus: a screen left
     * registered would still answer the next test's events.
     */
    public static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished and destroyed by the app
            }
        }
        OPENED.clear();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull("no view " + screen.getResources().getResourceEntryName(id), view);
        tap(view);
    }

    public static void tap(View view) {
        allowTap();
        view.performClick();
        // lets ButterKnife's debouncing listener take the next tap
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ButterKnife's debouncing listener takes a tap only after a task it posted on the previous
     * tap has run; a task left pending when an earlier test ended would swallow this tap.
     */
    private static void allowTap() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static boolean hasDialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return true;
            }
        }
        return false;
    }

    /** The newest dialog on screen that holds the given view. */
    public static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog on screen");
    }

    /** Taps "OK" on the app's MessageDialog that is showing. */
    public static void confirm() {
        tap(dialogWith(R.id.tv_sure).findViewById(R.id.tv_sure));
    }

    /**
     * Signs in on the login screen against the gateway stand-in (started here; stop it when done).
     */
    public static ScreenRecorder signIn() throws Exception {
        ScreenRecorder gateway = ScreenRecorder.withGateway();
        UserLoginActivity login = build(UserLoginActivity.class, null);
        type(login, R.id.et_id_card_reg, "13800138000");
        type(login, R.id.et_pass_word, "secret1");
        tap(login, R.id.tv_login);
        GatewayViewStub.await(login::isFinishing);
        assertTrue(AppUserInfoUitl.getInstance().isLogin());
        return gateway;
    }

    /** Opens a screen that its callers start with no extras. */
    public static <T extends Activity> T open(Class<T> screen) {
        return build(screen, null);
    }

    /** Opens a screen with the intent its caller started it with. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return build(screen, intent);
    }

    /** The intent of the screen the given one started last (it must have started one). */
    public static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    /** Opens the screen that the given one has just started, with the intent it started it with. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = started(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return build(expected, intent);
    }

    /** Waits (running the main looper) until the latest toast says the given text. */
    public static String awaitToast(String text) throws InterruptedException {
        GatewayViewStub.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }
}
