/*
 * Finds the trip screen's views inside a source view, assigns three of them to TripActivity's
 * fields and sends clicks from seven views to its onViewClicked; unbind reverses all of it.
 */
package com.app.shanghai.metro.ui.recommendroute;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

/**
 * Binds the three TextViews and sends every click to onViewClicked. Each listener is a
 * DebouncingOnClickListener, so rapid repeat taps are dropped.
 */
public class TripActivity_ViewBinding<T extends TripActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected and rejected.
   */
  protected T target;

  private View startPosView;

  private View endPosView;

  private View startTimeView;

  private View swapView;

  private View homeView;

  private View workView;

  private View submitView;

  @UiThread
  public TripActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_start_pos, "field 'mTvStartPos' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is assigned to the activity
    // field.
    target.mTvStartPos = Utils.castView(view, R.id.tv_start_pos, "field 'mTvStartPos'", TextView.class);
    // Kept so unbind can remove this view's listener later.
    startPosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_pos, "field 'mTvEndPos' and method 'onViewClicked'");
    target.mTvEndPos = Utils.castView(view, R.id.tv_end_pos, "field 'mTvEndPos'", TextView.class);
    endPosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onViewClicked'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Swap, home, work and submit have no activity field; they are only held for their click
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_trip_swap, "method 'onViewClicked'");
    swapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home, "method 'onViewClicked'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work, "method 'onViewClicked'");
    workView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvStartPos = null;
    target.mTvEndPos = null;
    target.mTvStartTime = null;

    // Clearing each listener drops the view's reference to the activity, and the view reference is
    // dropped right after it.
    startPosView.setOnClickListener(null);
    startPosView = null;
    endPosView.setOnClickListener(null);
    endPosView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    swapView.setOnClickListener(null);
    swapView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    workView.setOnClickListener(null);
    workView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // Cleared last, so a later unbind call hits the guard above.
    this.target = null;
  }
}
