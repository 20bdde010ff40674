/*
 * Connects a DatePickYMDDialog to its view tree. It fills the dialog's five wheel fields and two
 * radio-button fields by id, and routes clicks on the cancel and confirm views to onViewClicked,
 * which picks its action by view id. References to the two clickable views are kept so unbind can
 * later remove their listeners. The binding is one-shot: unbind clears every field it set and then
 * drops the target, and a second call throws.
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

public class DatePickYMDDialog_ViewBinding<T extends DatePickYMDDialog> implements Unbinder {
    protected T target;
    private View view2131361836;
    private View view2131361837;

    @UiThread
    public DatePickYMDDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // These fields have to be filled before the dialog's initView runs, because that method
        // uses them without null checks.
        target.mWheelYear = Utils.findRequiredViewAsType(source, R.id.wheel_year, "field 'mWheelYear'", MyWheelView.class);
        target.mWheelMonth = Utils.findRequiredViewAsType(source, R.id.wheel_month, "field 'mWheelMonth'", MyWheelView.class);
        target.mWheelDay = Utils.findRequiredViewAsType(source, R.id.wheel_day, "field 'mWheelDay'", MyWheelView.class);
        target.mWheelHour = Utils.findRequiredViewAsType(source, R.id.wheel_hour, "field 'mWheelHour'", MyWheelView.class);
        target.mWheelMinute = Utils.findRequiredViewAsType(source, R.id.wheel_minute, "field 'mWheelMinute'", MyWheelView.class);
        target.mRbStartTime = Utils.findRequiredViewAsType(source, R.id.rb_start_time, "field 'mRbStartTime'", RadioButton.class);
        target.mRbArriveTime = Utils.findRequiredViewAsType(source, R.id.rb_arrive_time, "field 'mRbArriveTime'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.tv_date_cancel, "method 'onViewClicked'");
        view2131361836 = view;
        // The debouncing listener drops a repeat tap that arrives before the previous click has
        // been dispatched, so one fast double tap does not report the choice twice.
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWheelYear = null;
        target.mWheelMonth = null;
        target.mWheelDay = null;
        target.mWheelHour = null;
        target.mWheelMinute = null;
        target.mRbStartTime = null;
        target.mRbArriveTime = null;

        // Listeners are removed before the target is nulled because they reach the dialog directly
        // through the captured constructor parameter.
        view2131361836.setOnClickListener(null);
        view2131361836 = null;
        view2131361837.setOnClickListener(null);
        view2131361837 = null;

        this.target = null;
    }
}
