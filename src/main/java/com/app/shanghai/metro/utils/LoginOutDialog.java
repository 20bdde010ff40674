/*
 * Shows one shared "login failed" message dialog whose button opens the login screen. showDialog
 * waits 200 ms on a Handler and builds the dialog only if the context is a BaseActivity that is
 * not finishing and no dialog exists yet. It then shows the dialog if it is not already showing,
 * and the dismiss listener clears the field so the next call builds a fresh dialog.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.app.shanghai.metro.IntentNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.widget.MessageDialog;

public class LoginOutDialog {


    //被换行后返回都登录页
    private MessageDialog messageDialog;

    private static LoginOutDialog Instance;

    public LoginOutDialog() {

    }

    public static LoginOutDialog getInstance() {
        if (Instance == null) {
            synchronized (AppUserInfoUitl.class) {
                if (Instance == null) {
                    Instance = new LoginOutDialog();
                }
            }
        }
        return Instance;
    }


    public void showDialog(Context context) {
        // The no-argument Handler uses the calling thread's Looper, so showDialog must be called
        // from a thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context instanceof BaseActivity) {
                    if (!((BaseActivity) context).isFinishing()) {
                        if (messageDialog == null) {
                            messageDialog = new MessageDialog(context, context.getResources().getString(R.string.app_text_tips), context.getResources().getString(R.string.app_text_login_failture_dialog_message), true, () -> {
                                IntentNavigator.openLogin(context);
                            });
                        }
                    }
                }

                // The isShowing check means calls arriving while the dialog is up show it only
                // once.
                if (messageDialog != null && !messageDialog.isShowing()) {
                    messageDialog.show();
                }
                if (messageDialog != null) {
                    messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            messageDialog = null;
                        }
                    });
                }
            }
        }, 200);
    }


}
