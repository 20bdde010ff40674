package com.alipay.mobile.framework.app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

/**
 * Stand-in for the mobile framework's dialog helper: toasts and one progress dialog on the
 * activity it was made for, always on the main thread.
 */
public class DialogHelper {
    private final Activity mActivity;
    private ProgressDialog mProgressDialog;

    public DialogHelper(Activity activity) {
        mActivity = activity;
    }

    public void toast(final String msg, final int period) {
        mActivity.runOnUiThread(() -> Toast.makeText(mActivity, msg, period).show());
    }

    public void showProgressDialog(final String msg) {
        mActivity.runOnUiThread(() -> {
            if (mActivity.isFinishing()) {
                return;
            }
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(mActivity);
                mProgressDialog.setCancelable(false);
            }
            mProgressDialog.setMessage(msg);
            mProgressDialog.show();
        });
    }

    public void dismissProgressDialog() {
        mActivity.runOnUiThread(() -> {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        });
    }
}
