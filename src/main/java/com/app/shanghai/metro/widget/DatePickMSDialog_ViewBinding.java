/*
 * Wires a DatePickMSDialog instance to its view tree. The constructor looks up five wheel views
 * and two radio buttons by id and stores them in the target's fields. It then attaches click
 * handlers to the cancel and confirm views, and both handlers forward to the target's
 * onViewClicked. The two click views are kept in fields so unbind can detach their listeners;
 * after that, every bound target field and the target itself are nulled. The constructor is meant
 * for the UI thread, and unbind may run only once.
 */
package com.app.shanghai.metro.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.library.widget.wheel.MyWheelView;
import com.app.shanghai.metro.R;

public class DatePickMSDialog_ViewBinding<T extends DatePickMSDialog> implements Unbinder {
    protected T target;
    private View view2131361836;
    private View view2131361837;

    @UiThread
    public DatePickMSDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from source or the view has another
        // type; the quoted text names the field in that error message.
        target.mWheelYear = Utils.findRequiredViewAsType(source, R.id.wheel_year, "field 'mWheelYear'", MyWheelView.class);
        target.mWheelMonth = Utils.findRequiredViewAsType(source, R.id.wheel_month, "field 'mWheelMonth'", MyWheelView.class);
        target.mWheelDay = Utils.findRequiredViewAsType(source, R.id.wheel_day, "field 'mWheelDay'", MyWheelView.class);
        target.mWheelHour = Utils.findRequiredViewAsType(source, R.id.wheel_hour, "field 'mWheelHour'", MyWheelView.class);
        target.mWheelMinute = Utils.findRequiredViewAsType(source, R.id.wheel_minute, "field 'mWheelMinute'", MyWheelView.class);
        target.mRbStartTime = Utils.findRequiredViewAsType(source, R.id.rb_start_time, "field 'mRbStartTime'", RadioButton.class);
        target.mRbArriveTime = Utils.findRequiredViewAsType(source, R.id.rb_arrive_time, "field 'mRbArriveTime'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.tv_date_cancel, "method 'onViewClicked'");
        view2131361836 = view;
        // The listener captures the final constructor parameter, not the field, so it keeps
        // calling the same dialog even after unbind nulls this.target; this is why unbind also
        // removes the listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        view2131361837 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails here before touching the
        // cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWheelYear = null;
        target.mWheelMonth = null;
        target.mWheelDay = null;
        target.mWheelHour = null;
        target.mWheelMinute = null;
        target.mRbStartTime = null;
        target.mRbArriveTime = null;

        view2131361836.setOnClickListener(null);
        view2131361836 = null;
        view2131361837.setOnClickListener(null);
        view2131361837 = null;

        this.target = null;
    }
}
