package com.alipay.mobile.commonui.widget;

import android.view.View;

/**
 * Stand-in for the commonui click helper: a wrapped listener ignores a second click that comes
 * within 500 ms of the one before.
 */
public class APViewEventHelper {
    static final long MIN_INTERVAL = 500;

    public static View.OnClickListener wrapClickListener(final View.OnClickListener listener) {
        if (listener == null) {
            return null;
        }
        return new View.OnClickListener() {
            private long mLast;

            @Override
            public void onClick(View v) {
                long now = android.os.SystemClock.elapsedRealtime();
                if (now - mLast < MIN_INTERVAL) {
                    return;
                }
                mLast = now;
                listener.onClick(v);
            }
        };
    }
}
