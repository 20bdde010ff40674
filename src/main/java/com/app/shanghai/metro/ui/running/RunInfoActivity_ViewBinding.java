/*
 * Looks up three views by id in the constructor and stores them in the activity's fields, then
 * clears those fields in unbind. Lookups go through findRequiredViewAsType, so a missing id or a
 * view of the wrong class fails at bind time, not when the field is first used.
 */
package com.app.shanghai.metro.ui.running;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class RunInfoActivity_ViewBinding<T extends RunInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RunInfoActivity_ViewBinding(T target, View view) {
    this.target = target;

    target.mPullToRefresh = Utils.findRequiredViewAsType(view, R.id.pullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvHeadName = Utils.findRequiredViewAsType(view, R.id.tvHeadName, "field 'mTvHeadName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPullToRefresh = null;
    target.mRecyclerView = null;
    target.mTvHeadName = null;

    this.target = null;
  }
}
