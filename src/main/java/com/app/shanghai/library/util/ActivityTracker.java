package com.app.shanghai.library.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar styling of a screen: its colour, dark icons on light bars, or a transparent bar that
 * a full-bleed view reaches under.
 */
public class ActivityTracker {

    /** Default look: a white status bar with dark icons. */
    public static void track(Activity activity) {
        applyColor(activity, Color.WHITE);
        setStatusBarLightMode(activity);
    }

    /**
     * With a colour resource the bar takes that colour; with a view id the bar turns transparent
     * and that view is padded down by the bar's height so its content stays visible.
     */
    public static void track(Activity activity, int resId) {
        Resources res = activity.getResources();
        String type;
        try {
            type = res.getResourceTypeName(resId);
        } catch (Resources.NotFoundException e) {
            return;
        }
        if ("id".equals(type)) {
            setStatusBarTranslucent(activity);
            View view = activity.findViewById(resId);
            if (view != null) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                        view.getPaddingRight(), view.getPaddingBottom());
            }
        } else {
            setStatusBarColor(activity, resId);
        }
    }

    public static void setTheme(Activity activity, int colorRes) {
        setStatusBarColor(activity, colorRes);
    }

    public static void setColor(Activity activity, int colorRes) {
        setStatusBarColor(activity, colorRes);
    }

    public static void setTitle(Activity activity, int colorRes) {
        setStatusBarColor(activity, colorRes);
    }

    public static void setStatusBarBackground(Activity activity, int colorRes) {
        setStatusBarColor(activity, colorRes);
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        applyColor(activity, activity.getResources().getColor(colorRes));
    }

    private static void applyColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /** Transparent status bar with the layout drawn under it. */
    public static void setStatusBarTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /** Dark status bar icons, for light bars. */
    public static void setStatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setLightMode(Activity activity) {
        setStatusBarLightMode(activity);
    }

    public static void apply(Activity activity) {
        setStatusBarLightMode(activity);
    }

    public static int getStatusBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
