/*
 * Looks up the activity's annotated views in the given source view and assigns them to its fields.
 * It also routes clicks on the change-time and cancel buttons to the activity's onClick. unbind
 * reverses this by nulling the fields, detaching both click listeners and dropping the target, so
 * it may run only once. tvRemark and layRemark are not set here because they live in the list
 * header.
 */
package com.app.shanghai.metro.ui.goout.notifydetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class TripRemindDetailActivity_ViewBinding<T extends TripRemindDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These two are kept so unbind can remove the listeners it installed.
   */
  private View viewChangeRemindTime;

  private View viewCancelRemind;

  @UiThread
  public TripRemindDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing or the view has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_commuting_detail, "field 'mRecyclerView'", RecyclerView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvGoTime = Utils.findRequiredViewAsType(source, R.id.tv_go_time, "field 'tvGoTime'", TextView.class);
    target.mTvLineName = Utils.findRequiredViewAsType(source, R.id.tv_line_name, "field 'mTvLineName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_remind_time, "field 'mTvChangeRemindTime' and method 'onClick'");
    target.mTvChangeRemindTime = Utils.castView(view, R.id.tv_change_remind_time, "field 'mTvChangeRemindTime'", TextView.class);
    viewChangeRemindTime = view;
    // Both buttons go through debouncing listeners to the same onClick, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_remind, "field 'mTvCancelRemind' and method 'onClick'");
    target.mTvCancelRemind = Utils.castView(view, R.id.tv_cancel_remind, "field 'mTvCancelRemind'", TextView.class);
    viewCancelRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'mLayBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after clearing, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.tvStartTime = null;
    target.tvGoTime = null;
    target.mTvLineName = null;
    target.mTvChangeRemindTime = null;
    target.mTvCancelRemind = null;
    target.mLayBottom = null;

    viewChangeRemindTime.setOnClickListener(null);
    viewChangeRemindTime = null;
    viewCancelRemind.setOnClickListener(null);
    viewCancelRemind = null;

    this.target = null;
  }
}
