/*
 * Fills ThridOpenRidingActivity's ten step and tip view fields by id and clears them on unbind. It
 * wires no click listeners, so the activity sets tvOpenRiding's listener itself in
 * refreshStepViews. Every lookup is required and throws if the layout lacks the id.
 */
package com.app.shanghai.metro.ui.ticket.open;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ThridOpenRidingActivity_ViewBinding<T extends ThridOpenRidingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ThridOpenRidingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivStep1 = Utils.findRequiredViewAsType(source, R.id.iv_step_1, "field 'ivStep1'", ImageView.class);
    // The connector views are taken as plain View, so no type check is made for them.
    target.viewStep1 = Utils.findRequiredView(source, R.id.view_step_1, "field 'viewStep1'");
    target.viewStep1_2 = Utils.findRequiredView(source, R.id.view_step_1_2, "field 'viewStep1_2'");
    target.ivStep2 = Utils.findRequiredViewAsType(source, R.id.iv_step_2, "field 'ivStep2'", ImageView.class);
    target.viewStep2 = Utils.findRequiredView(source, R.id.view_step_2, "field 'viewStep2'");
    target.ivStep3 = Utils.findRequiredViewAsType(source, R.id.iv_step_3, "field 'ivStep3'", ImageView.class);
    target.tvOpenTips0 = Utils.findRequiredViewAsType(source, R.id.tv_open_tips_0, "field 'tvOpenTips0'", TextView.class);
    target.tvOpenTips = Utils.findRequiredViewAsType(source, R.id.tv_open_tips, "field 'tvOpenTips'", TextView.class);
    target.tvOpenTips2 = Utils.findRequiredViewAsType(source, R.id.tv_open_tips_2, "field 'tvOpenTips2'", TextView.class);
    target.tvOpenRiding = Utils.findRequiredViewAsType(source, R.id.tv_open_riding, "field 'tvOpenRiding'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivStep1 = null;
    target.viewStep1 = null;
    target.viewStep1_2 = null;
    target.ivStep2 = null;
    target.viewStep2 = null;
    target.ivStep3 = null;
    target.tvOpenTips0 = null;
    target.tvOpenTips = null;
    target.tvOpenTips2 = null;
    target.tvOpenRiding = null;

    this.target = null;
  }
}
