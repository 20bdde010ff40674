package com.app.shanghai.library.scrolllayout;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScrollLayoutTest {

    private final List<ScrollLayout.Status> statuses = new ArrayList<>();

    private ScrollLayout sheet() {
        ScrollLayout layout = new ScrollLayout(RuntimeEnvironment.getApplication());
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 1920);
        layout.setMinOffset(200);
        layout.setMaxOffset(400);
        layout.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
            @Override
            public void onScrollProgressChanged(float currentProgress) {
            }

            @Override
            public void onScrollFinished(ScrollLayout.Status currentStatus) {
                statuses.add(currentStatus);
            }

            @Override
            public void onChildScroll(int top) {
            }
        });
        return layout;
    }

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, fromY, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500, toY, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 500, toY, 0));
    }

    @Test
    public void releasedSheetSnapsOpenClosedOrLeaves() {
        ScrollLayout layout = sheet();
        layout.setToClosed();
        assertEquals(-1520, layout.getScrollY());

        drag(layout, 1600, 800);    // up past half the way: open
        assertEquals(-200, layout.getScrollY());

        drag(layout, 300, 1200);    // down past half the way: closed
        assertEquals(-1520, layout.getScrollY());

        drag(layout, 1600, 1700);   // a little below closed: back to closed
        drag(layout, 1600, 1850);   // more than half of the visible part: out of the screen
        assertEquals(-1920, layout.getScrollY());
        assertEquals("[CLOSED, OPENED, CLOSED, CLOSED, EXIT]", statuses.toString());
    }
}
