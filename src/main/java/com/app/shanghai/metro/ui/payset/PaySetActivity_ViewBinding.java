/*
 * Butter Knife binding for PaySetActivity. It assigns the four @BindView fields and routes clicks
 * on ll_click to onClick through a DebouncingOnClickListener. unbind clears the fields, detaches
 * the click listener and drops the target, and a second unbind throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.payset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class PaySetActivity_ViewBinding<T extends PaySetActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener it set, because the view may outlive the activity.
   */
  private View clickView;

  @UiThread
  public PaySetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyPaySet = Utils.findRequiredViewAsType(source, R.id.recy_pay_set, "field 'recyPaySet'", RecyclerView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_click, "method 'onClick'");
    this.clickView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before the previous click's
    // posted reset, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binding can be cleared only once, and later calls fail here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyPaySet = null;
    target.tvPayStatus = null;
    target.txt1 = null;
    target.txt2 = null;

    this.clickView.setOnClickListener(null);
    this.clickView = null;

    this.target = null;
  }
}
