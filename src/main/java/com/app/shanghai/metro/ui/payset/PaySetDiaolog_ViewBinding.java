/*
 * Butter Knife binding for PaySetDiaolog. It assigns weelPaySet and routes clicks on both buttons
 * to onViewClicked, which tells them apart by view id. unbind clears the field, removes both
 * listeners and drops the target.
 */
package com.app.shanghai.metro.ui.payset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.app.shanghai.metro.R;

public class PaySetDiaolog_ViewBinding<T extends PaySetDiaolog> implements Unbinder {
  protected T target;

  /**
   * Both button views are kept so that unbind can detach the listeners it attached.
   */
  private View cancelView;

  private View sureView;

  @UiThread
  public PaySetDiaolog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.weelPaySet = Utils.findRequiredViewAsType(source, R.id.weel_pay_set, "field 'weelPaySet'", WheelPicker.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    this.cancelView = view;
    // The debouncing wrapper drops rapid repeat taps, so a double tap on sure does not notify the
    // listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Uses the same handler as cancel, and the switch on the view id in onViewClicked decides the
    // action.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    this.sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind runs a second time, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.weelPaySet = null;

    this.cancelView.setOnClickListener(null);
    this.cancelView = null;
    this.sureView.setOnClickListener(null);
    this.sureView = null;

    this.target = null;
  }
}
