/*
 * Binds the five NumberPicker fields of TimePickerDialog2 to views found by id in a source view,
 * and clears them again on unbind so the dialog no longer holds those views.
 */
package com.app.shanghai.metro.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class TimePickerDialog2_ViewBinding<T extends TimePickerDialog2> implements Unbinder {
    protected T target;

    @UiThread
    public TimePickerDialog2_ViewBinding(T target, View source) {
        // Kept so unbind can reach the same dialog; set to null there, which marks the bindings as
        // cleared.
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the id is absent or the
        // view is not a NumberPicker.
        target.mYearSpinner = Utils.findRequiredViewAsType(source, R.id.np_year, "field 'mYearSpinner'", NumberPicker.class);
        target.mMonthSpinner = Utils.findRequiredViewAsType(source, R.id.np_month, "field 'mMonthSpinner'", NumberPicker.class);
        target.mDaySpinner = Utils.findRequiredViewAsType(source, R.id.np_day, "field 'mDaySpinner'", NumberPicker.class);
        target.mHourSpinner = Utils.findRequiredViewAsType(source, R.id.np_hour, "field 'mHourSpinner'", NumberPicker.class);
        target.mMinuteSpinner = Utils.findRequiredViewAsType(source, R.id.np_minute, "field 'mMinuteSpinner'", NumberPicker.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mYearSpinner = null;
        target.mMonthSpinner = null;
        target.mDaySpinner = null;
        target.mHourSpinner = null;
        target.mMinuteSpinner = null;

        this.target = null;
    }
}
