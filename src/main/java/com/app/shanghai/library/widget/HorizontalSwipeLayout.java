package com.app.shanghai.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row that slides left to uncover its action view. The first child is the row, the second
 * the action view laid out just beyond its right edge. Letting go past half the action's width
 * leaves the row open, else it closes again.
 */
public class HorizontalSwipeLayout extends FrameLayout {

    /** Told when the row ends up open or closed after a drag. */
    public interface onDragListener {
        void onDragListener(boolean isOpen);
    }

    private final int touchSlop;
    private boolean canDrag = true;
    private boolean dragging;
    private boolean open;
    private float downX;
    private int downScroll;
    private onDragListener dragListener;

    public HorizontalSwipeLayout(Context context) {
        this(context, null);
    }

    public HorizontalSwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Whether the row may be swiped; turning it off closes an open row. */
    public void canDrag(boolean canDrag) {
        this.canDrag = canDrag;
        if (!canDrag) {
            setOpen(false);
        }
    }

    public boolean isOpen() {
        return open;
    }

    public void setOnDragListener(onDragListener listener) {
        dragListener = listener;
    }

    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            int width = right - left;
            menu.layout(width, menu.getTop(), width + menu.getMeasuredWidth(), menu.getBottom());
        }
    }

    private void setOpen(boolean open) {
        scrollTo(open ? menuWidth() : 0, 0);
        if (this.open != open) {
            this.open = open;
            if (dragListener != null) {
                dragListener.onDragListener(open);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canDrag || menuWidth() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downScroll = getScrollX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canDrag || menuWidth() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downScroll = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int x = (int) (downScroll + downX - event.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setOpen(getScrollX() > menuWidth() / 2);
                return true;
            default:
                return true;
        }
    }
}
