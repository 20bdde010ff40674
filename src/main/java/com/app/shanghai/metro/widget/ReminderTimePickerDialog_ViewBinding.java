/*
 * Binds ReminderTimePickerDialog's views. The two wheels and the time label become fields, and the
 * cancel and confirm views get click listeners that call onViewClicked. Those two views have no
 * fields in the dialog, so they are kept here for unbind. unbind nulls the fields, detaches the
 * listeners and throws if called a second time.
 */
package com.app.shanghai.metro.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.library.widget.wheel.MyWheelView;
import com.app.shanghai.metro.R;

public class ReminderTimePickerDialog_ViewBinding<T extends ReminderTimePickerDialog> implements Unbinder {
  protected T target;

  private View view604963724;

  private View view604963725;

  @UiThread
  public ReminderTimePickerDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and names the field in
    // the message.
    target.mWheelHour = Utils.findRequiredViewAsType(source, R.id.wheel_hour, "field 'mWheelHour'", MyWheelView.class);
    target.mWheelMinute = Utils.findRequiredViewAsType(source, R.id.wheel_minute, "field 'mWheelMinute'", MyWheelView.class);
    target.mTvContentTime = Utils.findRequiredViewAsType(source, R.id.tv_content_time, "field 'mTvContentTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view604963724 = view;
    // Clicks that arrive before the main thread runs its next posted task are dropped, so a double
    // tap on confirm reports a time only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view604963725 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWheelHour = null;
    target.mWheelMinute = null;
    target.mTvContentTime = null;

    view604963724.setOnClickListener(null);
    view604963724 = null;
    view604963725.setOnClickListener(null);
    view604963725 = null;

    this.target = null;
  }
}
