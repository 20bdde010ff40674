package com.app.shanghai.metro.ui.user;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.app.shanghai.metro.base.BaseView;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * The BaseView side of a fake screen for presenter tests against the gateway stand-in: messages
 * and errors are kept in error.
 */
public abstract class GatewayViewStub implements BaseView {
    public String error;

    /**
     * Runs the main looper until done holds, for at most ten seconds.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Override
    public void showMsg(String errorMessage) {
        error = String.valueOf(errorMessage);
    }

    @Override
    public void onError(String errorMessage) {
        error = String.valueOf(errorMessage);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showLoading(boolean showBackground) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public Boolean isDestory() {
        return false;
    }

    @Override
    public Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
