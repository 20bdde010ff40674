/*
 * Binds PushDialog's views. Title and content become fields; the detail view becomes both a field
 * and a click target; the cancel view is only a click target. Both clicks go to onClick. unbind
 * clears the fields, detaches both listeners and throws if run twice.
 */
package com.app.shanghai.metro.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class PushDialog_ViewBinding<T extends PushDialog> implements Unbinder {
  protected T target;

  private View view604964394;

  private View view604964395;

  @UiThread
  public PushDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onClick'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    view604964394 = view;
    // Clicks that arrive before the main thread runs its next posted task are dropped, so a double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_cancel has no field in PushDialog, so its view is kept only here, for unbind to detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view604964395 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvContent = null;
    target.tvDetail = null;

    view604964394.setOnClickListener(null);
    view604964394 = null;
    view604964395.setOnClickListener(null);
    view604964395 = null;

    this.target = null;
  }
}
