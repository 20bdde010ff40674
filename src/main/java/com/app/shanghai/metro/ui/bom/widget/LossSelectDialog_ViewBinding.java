/*
 * ButterKnife binding for LossSelectDialog: it looks up the title, both buttons and both wheels by
 * id. Clicks on either button go to onViewClicked through DebouncingOnClickListener, which ignores
 * a click that arrives while an earlier one is still being handled. unbind nulls the fields,
 * detaches both click listeners and clears the target, so calling it twice throws.
 */
package com.app.shanghai.metro.ui.bom.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.app.shanghai.library.R;

public class LossSelectDialog_ViewBinding<T extends LossSelectDialog> implements Unbinder {
  protected T target;

  /**
   * The button views are kept only so unbind can remove their listeners.
   */
  private View cancelClickView;

  private View sureClickView;

  @UiThread
  public LossSelectDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view type throws, and the quoted text
    // names the field in the message.
    target.tvDialogSelectTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_select_title, "field 'tvDialogSelectTitle'", TextView.class);
    View view;
    // findRequiredView returns an untyped View first, because the same view is needed both for the
    // cast field and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    cancelClickView = view;
    // target is final so the anonymous listeners can capture it; clicks forward the tapped view,
    // and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wp1 = Utils.findRequiredViewAsType(source, R.id.wp1, "field 'wp1'", WheelPicker.class);
    target.wp2 = Utils.findRequiredViewAsType(source, R.id.wp2, "field 'wp2'", WheelPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDialogSelectTitle = null;
    target.btnCancel = null;
    target.btnSure = null;
    target.wp1 = null;
    target.wp2 = null;

    // Removing the listeners drops their captured references to the dialog once bindings are
    // cleared.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;

    this.target = null;
  }
}
