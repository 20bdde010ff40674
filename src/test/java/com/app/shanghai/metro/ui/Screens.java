package com.app.shanghai.metro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Bitmap;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.database.RidingDbHelper;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.ui.user.GatewayViewStub;
import com.app.shanghai.metro.ui.user.login.UserLoginActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.zenvono.library.service.BlueToothService;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What a user does on the app's screens in the tests: opens them the way their callers do, types,
 * taps, confirms the app's message dialog, and follows the screen a tap started.
 */
public final class Screens {
    /** Screens opened through this class; the App rule destroys them. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private Screens() {
    }

    /**
     * A test's run of the app, as a JUnit rule: starts the gateway stand-in before the test and,
     * after it, destroys the screens the test opened and puts back the app's static state that
     * Robolectric keeps from one test class to the next in this JVM (the app's preferences with
     * the chosen city, the signed-in user, the event bus, the last location fix, ButterKnife's
     * tap filter, the local ride store, the ride-code service's running flag). The test runs on
     * fresh ones, as it would alone: the app's background work that a test started ends before
     * the next one begins.
     */
    public static final class App extends ExternalResource {
        /** The app's background tasks (RxJava's, such as its requests) running now. */
        private static final AtomicInteger RUNNING = new AtomicInteger();
        private final Map<Field, Object> found = new LinkedHashMap<>();
        private ScreenRecorder gateway;
        /** The test's own copy of the gateway's data, once it changed an answer. */
        private File data;

        /** The gateway stand-in of this test, with its recording view and the app's repository. */
        public ScreenRecorder gateway() {
            return gateway;
        }

        /** From now on the gateway answers the operation with the given JSON, the others as before. */
        public void answer(String operationType, String json) throws IOException {
            if (data == null) {
                data = Files.createTempDirectory("gateway").toFile();
                for (File file : new File("stubs/gateway").listFiles()) {
                    Files.copy(file.toPath(), new File(data, file.getName()).toPath());
                }
                gateway.stop();
                gateway = ScreenRecorder.withGateway(data);
            }
            Files.write(new File(data, operationType + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        protected void before() throws Throwable {
            keep(SharePreferenceUtils.class, "sharePreferenceUtils", null);
            keep(AppUserInfoUitl.class, "Instance", null);
            keep(EventBus.class, "defaultInstance", null);
            keep(LocationHelper.class, "lastLocation", null);
            keep(DebouncingOnClickListener.class, "enabled", true);
            keep(RidingDbHelper.class, "instance", null);
            keep(BlueToothService.class, "serviceRunning", false);
            SharePreferenceUtils.init(RuntimeEnvironment.getApplication());
            RxJavaPlugins.setScheduleHandler(task -> () -> {
                RUNNING.incrementAndGet();
                try {
                    task.run();
                } finally {
                    RUNNING.decrementAndGet();
                }
            });
            gateway = ScreenRecorder.withGateway();
        }

        /**
         * Waits (at most ten seconds) until the app's background work has ended and the screens have
         * taken its answers: the main looper and the app's tasks stay idle for three checks in a row.
         */
        public static void settle() throws InterruptedException {
            int[] quiet = {0};
            GatewayViewStub.await(() -> {
                shadowOf(Looper.getMainLooper()).idle();
                quiet[0] = RUNNING.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0;
                return quiet[0] == 3;
            });
        }

        private void keep(Class<?> owner, String name, Object fresh) throws ReflectiveOperationException {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            found.put(field, field.get(null));
            field.set(null, fresh);
        }

        @Override
        protected void after() {
            for (ActivityController<?> controller : OPENED) {
                try {
                    controller.pause().stop().destroy();
                } catch (RuntimeException e) {
                    // already finished and destroyed by the app
                }
            }
            OPENED.clear();
            // a request still under way ends now (its answer finds the screens closed), not in the next test
            try {
                settle();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            RxJavaPlugins.setScheduleHandler(null);
            gateway.stop();
            if (data != null) {
                for (File file : data.listFiles()) file.delete();
                data.delete();
            }
            try {
                for (Map.Entry<Field, Object> kept : found.entrySet()) {
                    kept.getKey().set(null, kept.getValue());
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            // a tap filter left closed by an earlier test is not put back
            allowTap();
        }
    }

    private static <T extends Activity> T build(Class<T> screen, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(screen) : Robolectric.buildActivity(screen, intent);
        OPENED.add(controller);
        return controller.setup().get();
    }

    /** Types into a field that the user can see. */
    public static void type(Activity screen, int id, String text) {
        TextView field = screen.findViewById(id);
        assertSeen(field);
        field.setText(text);
    }

    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** Taps a view that the user can see and press: shown, of some size, inside the window, and enabled. */
    public static void tap(View view) {
        // the screen's work queued before the tap (such as enabling a button for what was typed) runs first
        shadowOf(Looper.getMainLooper()).idle();
        assertSeen(view);
        assertTrue("disabled: " + name(view), view.isEnabled());
        allowTap();
        view.performClick();
        // lets ButterKnife's debouncing listener take the next tap
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ButterKnife's debouncing listener takes a tap only after a task it posted on the previous
     * tap has run; a tap a test made straight on a view leaves that task pending.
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

    /** What the user reads in a text view of the screen; it must be shown. */
    public static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    /** What the user reads in a text view; it must be shown. */
    public static String text(View view) {
        assertNotNull("no such view", view);
        layout(view.getRootView());
        assertTrue("not shown: " + name(view), view.isShown());
        return ((TextView) view).getText().toString();
    }

    /** The user scrolls the screen (where it scrolls) until the view is in sight. */
    public static void scrollTo(View view) {
        layout(view.getRootView());
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        layout(view.getRootView());
    }

    /** Lays the view's window out at 1080×1920 and fails unless the user can see the view. */
    private static void assertSeen(View view) {
        assertNotNull("no such view", view);
        View root = view.getRootView();
        forceLayout(root);
        layout(root);
        assertTrue("not shown: " + name(view), view.isShown());
        assertTrue("no size: " + name(view), view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue("outside the window: " + name(view), inWindow(view));
    }

    /** Whether some of the view lies inside each of its parents, and so inside the window. */
    private static boolean inWindow(View view) {
        Rect seen = new Rect(0, 0, view.getWidth(), view.getHeight());
        View child = view;
        while (child.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) child.getParent();
            seen.offset(child.getLeft() + (int) child.getTranslationX() - parent.getScrollX(),
                    child.getTop() + (int) child.getTranslationY() - parent.getScrollY());
            if (!seen.intersect(0, 0, parent.getWidth(), parent.getHeight())) return false;
            child = parent;
        }
        return true;
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.toString();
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

    /** Fails unless each word of the app's message dialog reads on its card and Cancel stands beside OK. */
    public static void assertReadableWithCancelBesideOk(Dialog question) {
        int card = ((ColorDrawable) question.findViewById(R.id.dialog_layout).getBackground()).getColor();
        for (int id : new int[] {R.id.tv_title, R.id.tv_msg, R.id.tv_cancel, R.id.tv_sure}) {
            TextView word = question.findViewById(id);
            // the dialog theme's own light grey (#BEBEBE) reads at 1.8:1 on the white card
            assertTrue(text(word), ColorUtils.calculateContrast(word.getCurrentTextColor(), card) > 2.5);
        }
        View cancel = question.findViewById(R.id.tv_cancel);
        View ok = question.findViewById(R.id.tv_sure);
        assertTrue(cancel.getTop() == ok.getTop() && cancel.getRight() <= ok.getLeft());
    }

    /** Taps "OK" on the app's MessageDialog that is showing. */
    public static void confirm() {
        tap(dialogWith(R.id.tv_sure).findViewById(R.id.tv_sure));
    }

    /** Signs in on the login screen against the gateway stand-in of the App rule. */
    public static void signIn() throws Exception {
        signIn("13800138000", "secret1");
    }

    /** Signs in as the given user of the gateway's data. */
    public static void signIn(String mobile, String password) throws Exception {
        UserLoginActivity login = build(UserLoginActivity.class, null);
        type(login, R.id.et_id_card_reg, mobile);
        type(login, R.id.et_pass_word, password);
        tap(login, R.id.tv_login);
        // a signed-in user's login screen closes at once: wait for this user's own profile
        GatewayViewStub.await(() -> login.isFinishing() && mobile.equals(AppUserInfoUitl.getInstance().getMobile()));
        assertEquals(mobile, AppUserInfoUitl.getInstance().getMobile());
    }

    /**
     * Opens the screen that a caller outside the test's part starts through the app's navigator;
     * the caller is stood for by a plain screen.
     */
    public static <T extends Activity> T openFrom(Consumer<Activity> caller, Class<T> screen) {
        Activity from = build(Activity.class, null);
        caller.accept(from);
        return next(from, screen);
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
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = started(from);
        while (intent.getComponent() == null) {
            // a system request the screen made meanwhile (such as turning Bluetooth on)
            intent = started(from);
        }
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return build(expected, intent);
    }

    /** The device finds itself at People's Square. */
    public static void locate(Context context) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** Lays a view out on a phone-sized screen so that its list rows exist. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Waits (running the main looper) until a toast of the test has said the given text (a toast
     * of an earlier step, such as signing in, may come after it).
     */
    public static String awaitToast(String text) throws InterruptedException {
        GatewayViewStub.await(() -> ShadowToast.showedToast(text));
        return ShadowToast.showedToast(text) ? text : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Runs the main looper (laying the screen out) until the screen shows the given text, for at
     * most ten seconds, and returns every text it shows.
     */
    public static String awaitShown(Activity screen, String text) throws InterruptedException {
        GatewayViewStub.await(() -> shown(screen).contains(text));
        return shown(screen);
    }

    /** Draws the screen (the pager slides over as it is drawn) until it shows the text; returns its texts. */
    public static String drawnUntilShown(Activity screen, String text) throws InterruptedException {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        GatewayViewStub.await(() -> {
            screen.getWindow().getDecorView().draw(canvas);
            return shown(screen).contains(text);
        });
        return shown(screen);
    }

    /** The texts of the screen's text views that the user can see, one a line. */
    public static String shown(Activity screen) {
        View root = screen.getWindow().getDecorView();
        forceLayout(root);
        layout(root);
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        return texts.toString();
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) forceLayout(group.getChildAt(i));
        }
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && view.getWidth() > 0 && view.getHeight() > 0 && inWindow(view)) texts.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** Taps the row of a list that shows the given text (or the view of the given id in it). */
    public static void tapRow(Activity screen, int listId, String text, int viewId) {
        shadowOf(Looper.getMainLooper()).idle();
        shown(screen);
        ViewGroup list = screen.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder texts = new StringBuilder();
            collect(list.getChildAt(i), texts);
            if (texts.toString().contains(text)) {
                View row = list.getChildAt(i);
                tap(viewId == 0 ? row : row.findViewById(viewId));
                return;
            }
        }
        throw new AssertionError("no row shows " + text + "; the screen shows " + shown(screen));
    }

    /** Waits for the list's row that shows the text, taps it and opens the screen the tap started. */
    public static <T extends Activity> T openRow(Activity screen, int listId, String text, Class<T> next)
            throws InterruptedException {
        awaitShown(screen, text);
        tapRow(screen, listId, text, 0);
        return next(screen, next);
    }
}
