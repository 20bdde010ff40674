package com.app.shanghai.library.widget.wheel;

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
public class MyWheelViewTest {

    private final List<String> changes = new ArrayList<>();

    private MyWheelView monthWheel(boolean cyclic) {
        MyWheelView wheel = new MyWheelView(RuntimeEnvironment.getApplication());
        wheel.setViewAdapter(new NumericWheelAdapter(1, 12));
        wheel.setCyclic(cyclic);
        wheel.addChangingListener((w, oldValue, newValue) -> changes.add(oldValue + ">" + newValue));
        return wheel;
    }

    @Test
    public void itemsAreTheNumbersAndTheMaximumCanShrink() {
        NumericWheelAdapter minutes = new NumericWheelAdapter(0, 59);
        assertEquals(60, minutes.getItemsCount());
        assertEquals("0", minutes.getItem(0));
        assertEquals("59", minutes.getItem(59));
        minutes.setMaxValue(30);
        assertEquals(31, minutes.getItemsCount());
        assertEquals(null, minutes.getItem(31));
    }

    @Test
    public void cyclicWheelWrapsAndOthersStopAtTheirEnds() {
        MyWheelView cyclic = monthWheel(true);
        cyclic.setCurrentItem(-1);
        assertEquals("12", cyclic.getViewAdapter().getItem(cyclic.getCurrentItem()));
        MyWheelView plain = monthWheel(false);
        plain.setCurrentItem(12);
        assertEquals(0, plain.getCurrentItem());
        assertEquals("[0>11]", changes.toString());
    }

    @Test
    public void draggingUpTurnsToLaterItems() {
        MyWheelView wheel = monthWheel(false);
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 300, wheel.getMeasuredHeight());
        int row = wheel.getMeasuredHeight() / 5;
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 3 * row, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150, 3 * row - 2 * row - 1, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 150, 3 * row - 2 * row - 1, 0));
        assertEquals(2, wheel.getCurrentItem());
        assertEquals("[0>1, 1>2]", changes.toString());
    }
}
