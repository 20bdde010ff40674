/*
 * Binds the preview activity's refresh layout and recycler view from the source view and clears
 * both on unbind. Both lookups are required, so a missing id fails at bind time, and a second
 * unbind throws because target is cleared by the first.
 */
package com.app.shanghai.metro.ui.suggestions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class SuggestionImagePreviewAct_ViewBinding<T extends SuggestionImagePreviewAct> implements Unbinder {
  protected T target;

  @UiThread
  public SuggestionImagePreviewAct_ViewBinding(T target, View source) {
    this.target = target;

    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPullToRefresh = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
