/*
 * Connects the layout's views to ElectronicInvoiceEmailActivity: the constructor fills the
 * activity's two view fields and routes taps on the submit view to its onClick. unbind reverses
 * this by clearing the fields and the listener, and it may run only once per binding.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.email;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ElectronicInvoiceEmailActivity_ViewBinding<T extends ElectronicInvoiceEmailActivity> implements Unbinder {
  protected T target;

  private View viewTvSub;

  @UiThread
  public ElectronicInvoiceEmailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etEmial = Utils.findRequiredViewAsType(source, R.id.et_emial, "field 'etEmial'", EditText.class);
    // One lookup serves both the tvSub field and the click handler, and the view is kept in
    // viewTvSub so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tvSub' and method 'onClick'");
    target.tvSub = Utils.castView(view, R.id.tv_sub, "field 'tvSub'", TextView.class);
    viewTvSub = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, which limits duplicate
    // sendInvoiceEmail requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etEmial = null;
    target.tvSub = null;

    viewTvSub.setOnClickListener(null);
    viewTvSub = null;

    this.target = null;
  }
}
