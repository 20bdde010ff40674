package com.app.shanghai.library.scrolllayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A sheet over the screen that the user drags up (open) and down (closed). Its top edge stops at
 * minOffset from the top when open, and leaves maxOffset of it visible when closed; letting go
 * snaps to the nearer one, or, when the closed sheet is pulled down by more than half of what it
 * shows, it leaves the screen (EXIT). Listeners hear the sheet's top as it moves and its status
 * when it stops.
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        /** 0 when closed, 1 when open. */
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    public interface ScrollListener {
        void onScrollPosition(int dragPosition);

        void onScroll(float scrollPercent);

        void onStatusChanged(Status status);
    }

    public interface OnScrollYListener {
        void onScrollY(int y);
    }

    private final int touchSlop;
    private int minOffset;
    private int maxOffset;
    private Status status = Status.CLOSED;
    private float downY;
    private int downTop;
    private boolean dragging;
    private OnScrollChangedListener changedListener;
    private ScrollListener scrollListener;
    private OnScrollYListener scrollYListener;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (getBackground() == null) {
            setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Distance of the sheet's top from the layout's top when open. */
    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    /** Height of the sheet left visible when closed. */
    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        changedListener = listener;
    }

    public void setOnScrollChangedListener(ScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnScrollYListener(OnScrollYListener listener) {
        scrollYListener = listener;
    }

    public void setToOpen() {
        moveTo(minOffset);
        finish(Status.OPENED);
    }

    public void setToClosed() {
        moveTo(closedTop());
        finish(Status.CLOSED);
    }

    public void setToExit() {
        moveTo(exitTop());
        finish(Status.EXIT);
    }

    private int exitTop() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    private int closedTop() {
        int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        return Math.max(minOffset, height - maxOffset);
    }

    private int top() {
        return -getScrollY();
    }

    private void moveTo(int top) {
        int clamped = Math.max(minOffset, Math.min(exitTop(), top));
        scrollTo(0, -clamped);
        int range = closedTop() - minOffset;
        float progress = range <= 0 ? 1f : Math.max(0f, (float) (closedTop() - clamped) / range);
        if (changedListener != null) {
            changedListener.onScrollProgressChanged(progress);
            changedListener.onChildScroll(clamped);
        }
        if (scrollListener != null) {
            scrollListener.onScrollPosition(clamped);
            scrollListener.onScroll(progress);
        }
        if (scrollYListener != null) {
            scrollYListener.onScrollY(clamped);
        }
    }

    private void finish(Status newStatus) {
        status = newStatus;
        if (changedListener != null) {
            changedListener.onScrollFinished(newStatus);
        }
        if (scrollListener != null) {
            scrollListener.onStatusChanged(newStatus);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downTop = top();
                dragging = false;
                // Touches above the sheet go to what lies under it.
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && (dy > 0 ? !childScrolledDown() : top() > minOffset)) {
                    dragging = true;
                }
                return dragging;
            default:
                return false;
        }
    }

    /** Whether the sheet's content is scrolled, so a downward drag belongs to it first. */
    private boolean childScrolledDown() {
        return getChildCount() > 0 && getChildAt(0).canScrollVertically(-1)
                || ContentScrollView.findScrolled(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getY() < top()) {
                    return false;
                }
                downY = event.getY();
                downTop = top();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(downTop + (int) (event.getY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (top() - minOffset < (closedTop() - minOffset) / 2) {
                    setToOpen();
                } else if (top() - closedTop() > maxOffset / 2) {
                    setToExit();
                } else {
                    setToClosed();
                }
                return true;
            default:
                return true;
        }
    }
}
