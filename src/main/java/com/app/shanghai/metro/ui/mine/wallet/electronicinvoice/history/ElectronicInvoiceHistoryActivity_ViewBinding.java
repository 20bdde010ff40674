/*
 * Binds the history activity's RecyclerView and PullToRefreshLayout fields to views in the given
 * source. unbind nulls both fields so the activity no longer holds them. Both lookups are
 * required, so a layout missing either id fails when the binding is created rather than later.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class ElectronicInvoiceHistoryActivity_ViewBinding<T extends ElectronicInvoiceHistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ElectronicInvoiceHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and its
    // message names the field.
    target.recyHistroy = Utils.findRequiredViewAsType(source, R.id.recy_histroy, "field 'recyHistroy'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.m_pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise null fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyHistroy = null;
    target.mPullToRefresh = null;

    this.target = null;
  }
}
