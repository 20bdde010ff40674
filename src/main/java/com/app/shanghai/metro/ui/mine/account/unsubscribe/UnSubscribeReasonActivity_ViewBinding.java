/*
 * Binds the reason EditText, commit Button and skip TextView into UnSubscribeReasonActivity. Both
 * clickable views are pointed at the same onClick, which tells them apart by view id. The stored
 * views let unbind detach the debouncing listeners after the activity's fields are nulled; unbind
 * throws if called twice.
 */
package com.app.shanghai.metro.ui.mine.account.unsubscribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class UnSubscribeReasonActivity_ViewBinding<T extends UnSubscribeReasonActivity> implements Unbinder {
  protected T target;

  /**
   * commitView and skipView keep the clickable views reachable after target's fields are cleared
   * in unbind.
   */
  private View commitView;

  private View skipView;

  @UiThread
  public UnSubscribeReasonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editReason = Utils.findRequiredViewAsType(source, R.id.edit_reason, "field 'editReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Reuses the local view variable for the second clickable view, because the first is already
    // saved in commitView.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onClick'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editReason = null;
    target.btnCommit = null;
    target.tvSkip = null;

    commitView.setOnClickListener(null);
    commitView = null;

    skipView.setOnClickListener(null);
    skipView = null;

    this.target = null;
  }
}
