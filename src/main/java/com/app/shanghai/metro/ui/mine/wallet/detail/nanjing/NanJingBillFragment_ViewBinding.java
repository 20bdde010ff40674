/*
 * Wires the fragment's list and pull-to-refresh fields to views found by ID in the inflated
 * layout, and clears them again on unbind.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.nanjing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class NanJingBillFragment_ViewBinding<T extends NanJingBillFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NanJingBillFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the ID is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_bill_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_bill_pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mPullToRefresh = null;

    this.target = null;
  }
}
