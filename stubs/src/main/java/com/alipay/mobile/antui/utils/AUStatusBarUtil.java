package com.alipay.mobile.antui.utils;

import android.content.Context;

/**
 * Stand-in for the AntUI status-bar helper: the system status bar's height in pixels.
 */
public class AUStatusBarUtil {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
