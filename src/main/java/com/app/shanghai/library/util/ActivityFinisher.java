package com.app.shanghai.library.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * What a screen does before it goes away or submits: the soft keyboard is put away. Also measures
 * a view's height before it is laid out.
 */
public class ActivityFinisher {

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void beforeFinish(Activity activity) {
        hideSoftInput(activity);
    }

    public static void onFinish(Activity activity) {
        hideSoftInput(activity);
    }

    public static void finishActivity(Activity activity) {
        hideSoftInput(activity);
    }

    public static void finishAll(Activity activity) {
        hideSoftInput(activity);
    }

    public static void apply(Activity activity) {
        hideSoftInput(activity);
    }

    /** The laid-out height, or the measured height when the view has not been laid out yet. */
    public static int getViewHeight(View view) {
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }
}
