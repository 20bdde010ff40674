/*
 * Looks up the five views LossQueryListActivity uses and stores them on the activity: the list,
 * its refresh container, the header, and the empty-state text and image. unbind clears every one
 * of them and the target. No click handlers are bound here; item taps are handled by the
 * activity's adapter listener.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.showlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class LossQueryListActivity_ViewBinding<T extends LossQueryListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LossQueryListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a wrong view class fails at bind time
    // instead of leaving a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mPullToRefresh'", PullToRefreshLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvLossListShow = Utils.findRequiredViewAsType(source, R.id.tv_loss_list_show, "field 'tvLossListShow'", TextView.class);
    target.iv_lost_not_found = Utils.findRequiredViewAsType(source, R.id.iv_lost_not_found, "field 'iv_lost_not_found'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mPullToRefresh = null;
    target.llTop = null;
    target.tvLossListShow = null;
    target.iv_lost_not_found = null;

    this.target = null;
  }
}
