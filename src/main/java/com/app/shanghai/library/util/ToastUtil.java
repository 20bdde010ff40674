package com.app.shanghai.library.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.app.shanghai.library.R;

/**
 * Short toasts from anywhere: init once with the application context, then show by text or by
 * string resource. Calls off the main thread are posted to it.
 */
public class ToastUtil {

    private static Context sContext;
    private static Toast sToast;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void show(final String msg) {
        if (sContext == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(msg);
                }
            });
            return;
        }
        // One toast at a time: a new message replaces the one on screen.
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(sContext, msg, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void show(int resId) {
        if (sContext != null) {
            show(sContext.getString(resId));
        }
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showMessage(int resId) {
        show(resId);
    }

    /**
     * Map search error codes (1000 is success): network and timeout codes get their own text,
     * every other code the general failure text with the code.
     */
    public static void showError(int errorCode) {
        if (sContext == null) {
            return;
        }
        if (errorCode >= 1802 && errorCode <= 1806) {
            show(R.string.library_error_network);
        } else {
            show(sContext.getString(R.string.library_error_code, errorCode));
        }
    }
}
