/*
 * Binds the wheel and title fields of a LossSinglePickerDialog and routes clicks on the cancel and
 * confirm views to onViewClicked. Click handling goes through ButterKnife's debouncing listener.
 * The two clicked views are kept in fields so unbind can detach their listeners before clearing
 * everything. A second unbind throws.
 */
package com.app.shanghai.metro.ui.lostfound.loss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.app.shanghai.library.R;

public class LossSinglePickerDialog_ViewBinding<T extends LossSinglePickerDialog> implements Unbinder {
  protected T target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public LossSinglePickerDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mWheelPick = Utils.findRequiredViewAsType(source, R.id.wheel_pick, "field 'mWheelPick'", WheelPicker.class);
    target.tvSinglePickTitle = Utils.findRequiredViewAsType(source, R.id.tv_single_pick_title, "field 'tvSinglePickTitle'", TextView.class);
    // The "method 'onViewClicked'" description appears in the exception if the layout lacks this
    // view.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its posted re-enable
    // runs. A fast double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    confirmView = view;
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
    target.tvSinglePickTitle = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
