/*
 * Binds the hour and minute wheels of TimePickerDialog and attaches debounced click listeners to
 * its cancel and confirm buttons, keeping both button views in fields. unbind nulls the wheel
 * fields, removes both click listeners and drops every reference, so the dialog and its views can
 * be released. Binding is one-shot: once target is cleared, a further unbind throws.
 */
package com.app.shanghai.metro.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.library.widget.wheel.MyWheelView;
import com.app.shanghai.metro.R;

/**
 * Generated binding for TimePickerDialog: binds two wheels and routes its cancel and confirm
 * buttons to onViewClicked.
 */
public class TimePickerDialog_ViewBinding<T extends TimePickerDialog> implements Unbinder {
    protected T target;

    private View todayView;
    private View tomorrowView;

    @UiThread
    public TimePickerDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.mWheelHour = Utils.findRequiredViewAsType(source, R.id.wheel_hour, "field 'mWheelHour'", MyWheelView.class);
        target.mWheelMinute = Utils.findRequiredViewAsType(source, R.id.wheel_minute, "field 'mWheelMinute'", MyWheelView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_picker_cancel, "method 'onViewClicked'");
        // todayView holds the cancel button, not a date control; unbind needs this reference to
        // detach its listener.
        todayView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_picker_sure, "method 'onViewClicked'");
        // tomorrowView likewise holds the confirm button.
        tomorrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWheelHour = null;
        target.mWheelMinute = null;

        // Removing the click listeners drops their captured reference to target, so the buttons no
        // longer call into the dialog.
        todayView.setOnClickListener(null);
        todayView = null;
        tomorrowView.setOnClickListener(null);
        tomorrowView = null;

        this.target = null;
    }
}
