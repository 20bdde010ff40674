/*
 * ButterKnife binding that finds the recycler view and the pull-to-refresh layout by id in the
 * inflated view and writes them into the fragment's fields. unbind nulls both fields and the
 * target. A second unbind throws IllegalStateException because target is already null.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.qingdao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class QingDaoBillFragment_ViewBinding<T extends QingDaoBillFragment> implements Unbinder {
  protected T target;

  @UiThread
  public QingDaoBillFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mPullToRefresh = null;

    this.target = null;
  }
}
