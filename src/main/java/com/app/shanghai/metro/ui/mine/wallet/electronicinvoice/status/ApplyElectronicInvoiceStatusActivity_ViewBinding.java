/*
 * Binds the four view fields of ApplyElectronicInvoiceStatusActivity from a root view and forwards
 * taps on the action text to its onClick. unbind clears those fields and the listener and may run
 * only once.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.status;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ApplyElectronicInvoiceStatusActivity_ViewBinding<T extends ApplyElectronicInvoiceStatusActivity> implements Unbinder {
  protected T target;

  private View doActionView;

  @UiThread
  public ApplyElectronicInvoiceStatusActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // One lookup serves both the tvDoAction field and the click handler, so the view is found once
    // and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_do_action, "field 'tvDoAction' and method 'onClick'");
    target.tvDoAction = Utils.castView(view, R.id.tv_do_action, "field 'tvDoAction'", TextView.class);
    doActionView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread has
    // handled the current one, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatus = null;
    target.tvStatus = null;
    target.tvDoAction = null;
    target.tvReason = null;

    doActionView.setOnClickListener(null);
    doActionView = null;

    this.target = null;
  }
}
