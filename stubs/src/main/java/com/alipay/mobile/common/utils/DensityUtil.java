package com.alipay.mobile.common.utils;

import android.content.Context;

/**
 * Stand-in for the mobile framework's size helper: dp/sp/px conversions and the text size of a
 * font-size gear.
 */
public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2sp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** Text size in sp for a base size at gear 1 (standard) .. 4; each gear adds 2sp. */
    public static float getTextSize(float baseSp, int gear) {
        return gear <= 1 ? baseSp : baseSp + 2 * (gear - 1);
    }

    public static boolean isValueEqule(float a, float b) {
        return Math.abs(a - b) < 0.5f;
    }
}
