package com.alipay.mobile.beehive.poiselect.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns flings into four swipe directions on the given listener.
 */
final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener
{

    final OnSwipeTouchListener swipeListener;

    private SwipeGestureListener(OnSwipeTouchListener onswipetouchlistener)
    {
        swipeListener = onswipetouchlistener;
    }

    /**
     * The byte argument is unused and only picks this constructor.
     */
    SwipeGestureListener(OnSwipeTouchListener onswipetouchlistener, byte byte0)
    {
        this(onswipetouchlistener);
    }

    /**
     * Returns false from onDown, so gestures report nothing as consumed.
     */
    public final boolean onDown(MotionEvent motionevent)
    {
        return false;
    }

    public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
    {
        float f2;
        float f3;
        f2 = motionevent1.getX() - motionevent.getX();
        f3 = motionevent1.getY() - motionevent.getY();
        // the dominant axis decides the swipe direction; distance and velocity must both exceed 100
        if (Math.abs(f2) > Math.abs(f3))
        {
            if (Math.abs(f2) > 100F && Math.abs(f) > 100F)
            {
                if (f2 > 0.0F)
                    swipeListener.onSwipeRight();
                else
                    swipeListener.onSwipeLeft();
                // Always returns false, leaving the touch free for other handlers.
                return false;
            }
        } else
        if (Math.abs(f3) > 100F && Math.abs(f1) > 100F)
        {
            if (f3 > 0.0F)
                swipeListener.onSwipeDown();
            else
                swipeListener.onSwipeUp();
            return false;
        }
        return false;
    }
}
