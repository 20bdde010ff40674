/*
 * Gesture callback that classifies a fling as a left, right, up or down swipe and forwards it to
 * the given OnSwipeTouchListener. Only the axis with the larger travel is checked. Flings too
 * short or too slow on that axis are ignored.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener
{

    final OnSwipeTouchListener swipeListener;

    private SwipeGestureListener(OnSwipeTouchListener swipeListener)
    {
        this.swipeListener = swipeListener;
    }

    SwipeGestureListener(OnSwipeTouchListener swipeListener, byte byte0)
    {
        this(swipeListener);
    }

    public final boolean onDown(MotionEvent e)
    {
        // Returning false here means GestureDetector gets no handled result from this listener for
        // the down event.
        return false;
    }

    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        float deltaX;
        float deltaY;
        deltaX = e2.getX() - e1.getX();
        deltaY = e2.getY() - e1.getY();
        // the dominant axis decides the swipe direction; distance and velocity must both exceed 100
        if (Math.abs(deltaX) > Math.abs(deltaY))
        {
            if (Math.abs(deltaX) > 100F && Math.abs(velocityX) > 100F)
            {
                // For example, a fling from x=50 to x=250 with little vertical travel and
                // velocityX 800 has deltaX 200, so onSwipeRight fires. The same fling from 250 to
                // 50 fires onSwipeLeft.
                if (deltaX > 0.0F)
                    swipeListener.onSwipeRight();
                else
                    swipeListener.onSwipeLeft();
                return false;
            }
        } else
        if (Math.abs(deltaY) > 100F && Math.abs(velocityY) > 100F)
        {
            // Ties go to the vertical branch, because the horizontal one needs a strictly larger
            // travel. A positive deltaY is a downward move in screen coordinates.
            if (deltaY > 0.0F)
                swipeListener.onSwipeDown();
            else
                swipeListener.onSwipeUp();
            return false;
        }
        // Every path returns false, so a fling is never reported as consumed, even when a swipe
        // was forwarded.
        return false;
    }
}
