/*
 * ButterKnife binding that looks up the three TextViews by id in the source view and assigns them
 * to the activity's fields; unbind nulls those fields and drops the target.
 */
package com.app.shanghai.metro.ui.bom.inStation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class InActivity_ViewBinding<T extends InActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView; the quoted name labels the field
    // in that error.
    target.tvInStation = Utils.findRequiredViewAsType(source, R.id.tv_inStation, "field 'tvInStation'", TextView.class);
    target.tvInTime = Utils.findRequiredViewAsType(source, R.id.tv_inTime, "field 'tvInTime'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvInStation = null;
    target.tvInTime = null;
    target.tvCommit = null;

    this.target = null;
  }
}
