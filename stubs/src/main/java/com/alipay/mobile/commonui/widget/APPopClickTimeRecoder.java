package com.alipay.mobile.commonui.widget;

import android.os.SystemClock;

/**
 * Stand-in for the commonui pop-menu click clock: it keeps the time of the last menu click.
 */
public class APPopClickTimeRecoder {
    private static long sLastClick;

    public static void recoder() {
        sLastClick = SystemClock.elapsedRealtime();
    }

    public static long getLastClickTime() {
        return sLastClick;
    }
}
