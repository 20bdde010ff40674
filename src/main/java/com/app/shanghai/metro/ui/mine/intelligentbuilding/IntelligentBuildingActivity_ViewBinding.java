/*
 * Binds the activity's viewPager and circleIndicator fields to the views with ids view_pager and
 * circle_indicator in source; Utils.findRequiredViewAsType throws if either view is missing or of
 * the wrong type. unbind sets both fields and the target to null, so a second call throws
 * IllegalStateException.
 */
package com.app.shanghai.metro.ui.mine.intelligentbuilding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

import me.relex.circleindicator.CircleIndicator;

public class IntelligentBuildingActivity_ViewBinding<T extends IntelligentBuildingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IntelligentBuildingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'circleIndicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.circleIndicator = null;

    this.target = null;
  }
}
