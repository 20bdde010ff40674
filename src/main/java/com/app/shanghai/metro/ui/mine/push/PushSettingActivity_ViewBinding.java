/*
 * Butter Knife binder for PushSettingActivity. The constructor fills the two toggles, the two time
 * texts and the time layout into the activity's fields. Both time views get one debounced click
 * listener that forwards to onViewClicked, which tells them apart by view id. unbind nulls every
 * bound field, removes both click listeners and clears the target, so it can run only once.
 */
package com.app.shanghai.metro.ui.mine.push;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class PushSettingActivity_ViewBinding<T extends PushSettingActivity> implements Unbinder {
  protected T target;

  /**
   * The start-time and end-time views are held here only so that unbind can remove their click
   * listeners.
   */
  private View startTimeView;
  private View endTimeView;

  @UiThread
  public PushSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTgIsPush = Utils.findRequiredViewAsType(source, R.id.tg_is_push, "field 'mTgIsPush'", ToggleButton.class);
    target.mTgDisturb = Utils.findRequiredViewAsType(source, R.id.tg_disturb, "field 'mTgDisturb'", ToggleButton.class);
    // This view serves as both a field and a click source. It is found once as a plain View and
    // then cast to TextView for the field.
    startTimeView = view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onViewClicked'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View value0) {
        target.onViewClicked(value0);
      }
    });

    endTimeView = view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onViewClicked'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View value0) {
        target.onViewClicked(value0);
      }
    });

    // The time layout has no click handler, so it is bound by type in one step.
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.push_time, "field 'mTimeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTgIsPush = null;
    target.mTgDisturb = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTimeLayout = null;

    startTimeView.setOnClickListener(null);
    startTimeView = null;

    endTimeView.setOnClickListener(null);
    endTimeView = null;

    this.target = null;
  }
}
