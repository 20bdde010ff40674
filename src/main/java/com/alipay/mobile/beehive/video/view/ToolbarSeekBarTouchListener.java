/*
 * Returning true consumes the touch, so the seek bar cannot be dragged unless mSeekbarEnabled is
 * true.
 */
package com.alipay.mobile.beehive.video.view;

import android.view.MotionEvent;
import android.view.View;

final class ToolbarSeekBarTouchListener implements View.OnTouchListener {
    final StdToolbarView outer;

    ToolbarSeekBarTouchListener(StdToolbarView view) {
        outer = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return !outer.mSeekbarEnabled;
    }
}
