/*
 * ButterKnife binding for SlideImageView that fills `viewPager` and `circleIndicator` from
 * `source` by id, throwing if either is missing or has the wrong type. No click listeners are
 * bound. unbind clears both fields and the target, and throws if called a second time.
 */
package com.app.shanghai.metro.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

import me.relex.circleindicator.CircleIndicator;

public class SlideImageView_ViewBinding<T extends SlideImageView> implements Unbinder {
  protected T target;

  @UiThread
  public SlideImageView_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.bannerIndicator, "field 'circleIndicator'", CircleIndicator.class);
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
