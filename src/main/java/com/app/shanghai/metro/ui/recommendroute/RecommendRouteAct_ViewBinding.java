/*
 * Wires the route activity's views into its fields and click handling. Three text views serve as
 * both fields and click targets, four more views are bound as fields only, and two views exist
 * only as click targets. Every click target gets a debouncing listener that forwards to
 * onViewClicked, so the activity tells them apart by view id. Each click View is kept so unbind
 * can later remove the listeners, clear the activity's fields and the target, after which a second
 * unbind throws.
 */
package com.app.shanghai.metro.ui.recommendroute;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.library.R;
import com.app.shanghai.library.refresh.PullToRefreshLayout;

/**
 * Binds the route screen's views; every clickable view, including the swap and route-option
 * buttons that have no field, routes to the one onViewClicked handler.
 */
public class RecommendRouteAct_ViewBinding<T extends RecommendRouteAct> implements Unbinder {
  protected T target;

  private View startPosView;

  private View endPosView;

  private View startTimeView;

  private View routeOptionsView;

  private View backView;

  @UiThread
  public RecommendRouteAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a layout missing any of
    // these views fails at bind time rather than on first use.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_start_pos, "field 'mTvStartPos' and method 'onViewClicked'");
    // castView checks that this same view is a TextView, so one lookup serves both the field and
    // the click listener.
    target.mTvStartPos = butterknife.internal.Utils.castView(view, R.id.tv_start_pos, "field 'mTvStartPos'", TextView.class);
    startPosView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_end_pos, "field 'mTvEndPos' and method 'onViewClicked'");
    target.mTvEndPos = butterknife.internal.Utils.castView(view, R.id.tv_end_pos, "field 'mTvEndPos'", TextView.class);
    endPosView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onViewClicked'");
    target.mTvStartTime = butterknife.internal.Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four are looked up and cast in one step and get no listener, so unbind only nulls
    // them.
    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
    target.tvRecommendType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_recommend_type, "field 'tvRecommendType'", TextView.class);
    target.tvNotice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    // Route options and swap are bound only for clicks; the view is kept solely so unbind can
    // detach its listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_route_options, "method 'onViewClicked'");
    routeOptionsView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button likewise gets no field, and backView is held only so unbind can detach its
    // listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any code in the activity that reads these fields sees null.
    target.mTvStartPos = null;
    target.mTvEndPos = null;
    target.mTvStartTime = null;
    target.mRecyclerView = null;
    target.mPullToRefresh = null;
    target.tvRecommendType = null;
    target.tvNotice = null;

    // Removing listeners stops a late click from calling onViewClicked on an activity that has
    // already unbound.
    startPosView.setOnClickListener(null);
    startPosView = null;
    endPosView.setOnClickListener(null);
    endPosView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    routeOptionsView.setOnClickListener(null);
    routeOptionsView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
