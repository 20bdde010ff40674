/*
 * ButterKnife binding that sets flContent from fl_content on construction and clears it in unbind.
 * Calling unbind a second time throws.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ThirdCityCommonOpenActivity_ViewBinding<T extends ThirdCityCommonOpenActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ThirdCityCommonOpenActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if fl_content is missing from the layout or is not a FrameLayout.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flContent = null;

    this.target = null;
  }
}
