/*
 * ButterKnife binding that looks up the exit-station screen's five TextViews by id and assigns
 * them to the activity's fields. unbind nulls those fields and clears the target, so a second
 * unbind throws IllegalStateException instead of touching a released activity.
 */
package com.app.shanghai.metro.ui.bom.outStation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class OutActivity_ViewBinding<T extends OutActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OutActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView; the quoted description names the field in that error.
    target.tvInStation = Utils.findRequiredViewAsType(source, R.id.tv_inStation, "field 'tvInStation'", TextView.class);
    target.tvInTime = Utils.findRequiredViewAsType(source, R.id.tv_inTime, "field 'tvInTime'", TextView.class);
    target.tvOutStation = Utils.findRequiredViewAsType(source, R.id.tv_outStation, "field 'tvOutStation'", TextView.class);
    target.tvOutTime = Utils.findRequiredViewAsType(source, R.id.tv_outTime, "field 'tvOutTime'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvInStation = null;
    target.tvInTime = null;
    target.tvOutStation = null;
    target.tvOutTime = null;
    target.tvCommit = null;

    this.target = null;
  }
}
