/*
 * Binds and releases the banner and circle indicator views of BlueOutImageActivity. The
 * constructor looks up both ids in the source view and fails if either is missing or has the wrong
 * type. unbind nulls both fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.app.shanghai.metro.ui.goout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

import me.relex.circleindicator.CircleIndicator;

public class BlueOutImageActivity_ViewBinding<T extends BlueOutImageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BlueOutImageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.banner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.circleIndicator = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'circleIndicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.circleIndicator = null;

    this.target = null;
  }
}
