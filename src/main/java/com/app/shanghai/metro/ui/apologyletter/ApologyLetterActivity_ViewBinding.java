/*
 * Connects ApologyLetterActivity to its inflated layout. The constructor looks up the required
 * tv_sure view, stores it in the activity's tvSure field and sends its clicks to the activity's
 * onClick. It keeps that view so unbind can later detach the listener and clear the field and the
 * target.
 */
package com.app.shanghai.metro.ui.apologyletter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ApologyLetterActivity_ViewBinding<T extends ApologyLetterActivity> implements Unbinder {
  protected T target;

  private View viewSure;

  @UiThread
  public ApologyLetterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    viewSure = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not open the list twice.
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
    // A second call finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSure = null;

    viewSure.setOnClickListener(null);
    viewSure = null;

    this.target = null;
  }
}
