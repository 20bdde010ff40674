/*
 * Binds PaySetOpenListActivity's three @BindView fields to views inside the given root view and
 * clears them again on unbind.
 */
package com.app.shanghai.metro.ui.payset.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class PaySetOpenListActivity_ViewBinding<T extends PaySetOpenListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PaySetOpenListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from source, so the layout must contain all three ids.
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", LinearLayout.class);
    target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tv_city_tips, "field 'tvCityTips'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws; after the first, the activity's view
    // fields are null and must not be touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.successLayout = null;
    target.tvCityTips = null;
    target.flContent = null;

    this.target = null;
  }
}
