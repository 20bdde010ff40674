/*
 * ButterKnife binding for HomeTicketSwitchActivity: the constructor looks up recyList and tvTips
 * in the source view and stores them on the target, and unbind clears both fields and the held
 * target.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class HomeTicketSwitchActivity_ViewBinding<T extends HomeTicketSwitchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeTicketSwitchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has the wrong type.
    target.recyList = Utils.findRequiredViewAsType(source, R.id.recyList, "field 'recyList'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyList = null;
    target.tvTips = null;

    this.target = null;
  }
}
