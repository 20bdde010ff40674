/*
 * ButterKnife binding for SinglePickerDialog. The constructor looks up the wheel and both buttons
 * in `source` and sends taps on tvDialogCancel and tvDialogSure to the same `onViewClicked`, which
 * tells them apart by view id. The button views are kept so that unbind can detach their
 * listeners, clear `mWheelPick`, and drop the target. A repeated unbind throws because the target
 * is already null.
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

public class SinglePickerDialog_ViewBinding<T extends SinglePickerDialog> implements Unbinder {
  protected T target;

  private View view604963724;

  private View view604963725;

  @UiThread
  public SinglePickerDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks a wheelPick view of type MyWheelView.
    target.mWheelPick = Utils.findRequiredViewAsType(source, R.id.wheelPick, "field 'mWheelPick'", MyWheelView.class);
    view = Utils.findRequiredView(source, R.id.tvDialogCancel, "method 'onViewClicked'");
    view604963724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDialogSure, "method 'onViewClicked'");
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

    target.mWheelPick = null;

    view604963724.setOnClickListener(null);
    view604963724 = null;
    view604963725.setOnClickListener(null);
    view604963725 = null;

    this.target = null;
  }
}
