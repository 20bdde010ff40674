package com.app.shanghai.metro.ui.mine.wallet;

import static com.app.shanghai.metro.ui.user.GatewayViewStub.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.ScreenRecorder;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.user.login.UserLoginActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.widget.MessageDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

/**
 * A user of the wallet screens: signs in on the login screen against the gateway stand-in (the
 * wallet is reached from the Mine tab by a signed-in user) and opens screens the way the app does.
 */
public class WalletUser {
    private final ScreenRecorder gateway;

    private WalletUser(ScreenRecorder gateway) {
        this.gateway = gateway;
    }

    /** Signs in as a Shanghai rider (the city the app starts in). */
    public static WalletUser signIn() throws Exception {
        WalletUser user = new WalletUser(ScreenRecorder.withGateway());
        AppUserInfoUitl.getInstance().saveCurrentQrType(CityCode.CityCodeSh.getCityCode());
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_id_card_reg)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_pass_word)).setText("secret1");
        tap(login.findViewById(R.id.tv_login));
        await(login::isFinishing);
        assertTrue(AppUserInfoUitl.getInstance().isLogin());
        return user;
    }

    /** Opens a screen the app starts with no extras. */
    public <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Opens the screen that a caller outside this part (the Mine tab, a ride tab) starts through
     * the app's navigator; the caller is stood for by a bare activity.
     */
    public <T extends Activity> T openFrom(Consumer<Activity> caller) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        caller.accept(host);
        return next(host);
    }

    /** Opens the screen that the given one has just started, with the intent it started it with. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Runs the main looper (laying the screen out) until the screen shows the given text, for at
     * most ten seconds, and returns every text it shows.
     */
    public static String awaitShown(Activity screen, String text) throws InterruptedException {
        await(() -> shown(screen).contains(text));
        return shown(screen);
    }

    /** The texts of the screen's visible text views, one a line. */
    public static String shown(Activity screen) {
        View root = screen.getWindow().getDecorView();
        forceLayout(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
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
        if (view instanceof TextView) texts.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /**
     * Taps a view as a user does, after the screen has run what it has queued (ButterKnife's
     * clicks stay off until the screen has run the post of the click before).
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Presses the sure button of the message dialog shown last. */
    public static void confirm() {
        MessageDialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof MessageDialog && shown.isShowing()) dialog = (MessageDialog) shown;
        }
        assertNotNull("no message dialog is shown", dialog);
        tap(dialog.findViewById(R.id.tv_sure));
    }

    /** The text of the last toast, once it is the given one (at most ten seconds). */
    public static String awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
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
                (viewId == 0 ? row : row.findViewById(viewId)).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text + "; the screen shows " + shown(screen));
    }

    public void stop() {
        shadowOf(Looper.getMainLooper()).idle();
        gateway.stop();
    }
}
