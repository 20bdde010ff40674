/*
 * Binds the activity's recycler view and pull-to-refresh layout by id from a source view when
 * constructed, storing them in the activity's fields; unbind clears those fields and the target,
 * so a second unbind throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.lostfound.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class LostFindMainActivity_ViewBinding<T extends LostFindMainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LostFindMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_lost_find_main_recycler, "field 'recyclerView'", RecyclerView.class);
            target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.activity_main_refresh_list, "field 'mPullToRefresh'", PullToRefreshLayout.class);
            }

@Override
@CallSuper
public void unbind() {
  T target = this.target;
  if (target == null) throw new IllegalStateException("Bindings already cleared.");

  // Nulling the fields drops the activity's references to the bound views.
  target.recyclerView = null;
  target.mPullToRefresh = null;

  this.target = null;
}
}
