/*
 * Looks up the list and tips views inside the source view, assigns them to the activity's fields,
 * and sets them back to null on unbind.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeTicketActivity_ViewBinding<T extends HomeTicketActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeTicketActivity_ViewBinding(T targetActivity, View source) {
    this.target = targetActivity;
    targetActivity.recyList = Utils.findRequiredViewAsType(source, 604963160, "field \'recyList\'", RecyclerView.class);
    targetActivity.tvTips = Utils.findRequiredViewAsType(source, 604963033, "field \'tvTips\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T targetActivity = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (targetActivity == null) throw new IllegalStateException("Bindings already cleared.");
    targetActivity.recyList = null;
    targetActivity.tvTips = null;
    this.target = null;
  }
}
