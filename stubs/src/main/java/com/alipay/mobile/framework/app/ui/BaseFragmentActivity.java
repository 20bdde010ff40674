package com.alipay.mobile.framework.app.ui;

import android.support.v4.app.FragmentActivity;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.app.ActivityApplication;

/**
 * Stand-in for the mobile framework's fragment activity base: a support FragmentActivity with
 * the framework's toast and progress dialog helpers.
 */
public class BaseFragmentActivity extends FragmentActivity {
    private final DialogHelper mDialogHelper = new DialogHelper(this);

    public MicroApplicationContext getMicroApplicationContext() {
        return LauncherApplicationAgent.getInstance().getMicroApplicationContext();
    }

    public ActivityApplication getActivityApplication() {
        return getMicroApplicationContext().getTopApplication();
    }

    public void toast(String msg, int period) {
        mDialogHelper.toast(msg, period);
    }

    public void showProgressDialog(String msg) {
        mDialogHelper.showProgressDialog(msg);
    }

    public void dismissProgressDialog() {
        mDialogHelper.dismissProgressDialog();
    }
}
