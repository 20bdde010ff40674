package com.alipay.mobile.beehive.template.view;

import android.view.MotionEvent;

/**
 * Stand-in for the touch handling of HeaderStretchRefreshListView: true when the touch stretched
 * the header.
 */
interface StretchTouchListener {
    boolean onTouchEvent(MotionEvent ev);
}
