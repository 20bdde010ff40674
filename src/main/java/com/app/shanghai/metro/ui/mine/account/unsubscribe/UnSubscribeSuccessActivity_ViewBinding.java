/*
 * Routes UnSubscribeSuccessActivity's btn_next clicks to its onClick through a debouncing
 * listener, keeping the view only so unbind can remove the listener. A second unbind throws
 * because target has already been cleared.
 */
package com.app.shanghai.metro.ui.mine.account.unsubscribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class UnSubscribeSuccessActivity_ViewBinding<T extends UnSubscribeSuccessActivity> implements Unbinder {
  protected T target;

  private View confirmView;

  @UiThread
  public UnSubscribeSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    confirmView = view;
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
    // target is nulled at the end of unbind, so this check rejects any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
