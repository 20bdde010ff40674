package com.alipay.mobile.beehive.poiselect.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the POI list's swipe detector: a fling (SwipeGestureListener) becomes a swipe in
 * one of four directions; each is ignored unless overridden. The touch itself is not consumed.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {
    private final GestureDetector detector;

    public OnSwipeTouchListener(Context context) {
        detector = new GestureDetector(context, new SwipeGestureListener(this, (byte) 0));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        return false;
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }
}
