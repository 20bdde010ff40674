/*
 * Binds PaySetOtherDiaolog's wheel field and routes taps on tv_cancel and tv_confirm to its
 * onViewClicked, keeping both views so unbind can detach their listeners.
 */
package com.app.shanghai.metro.ui.payset.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.app.shanghai.metro.R;

public class PaySetOtherDiaolog_ViewBinding<T extends PaySetOtherDiaolog> implements Unbinder {
  protected T target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public PaySetOtherDiaolog_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the dialog's view tree lacks the id, so the layout must include
    // weel_pay_set, tv_cancel and tv_confirm.
    target.weelPaySet = Utils.findRequiredViewAsType(source, R.id.weel_pay_set, "field 'weelPaySet'", WheelPicker.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    // Stored so unbind can remove this listener later.
    cancelView = view;
    // DebouncingOnClickListener drops clicks that come too quickly after one another, so a fast
    // double tap on a button acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        // Both buttons share onViewClicked, which tells them apart by the clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.weelPaySet = null;

    // Removing the listeners drops the views' references to the dialog; a second unbind throws
    // because target is already null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
