/*
 * Connects a CarriageView to its layout by looking up one LinearLayout by id in source; unbind
 * nulls the field and throws if called a second time.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CarriageView_ViewBinding<T extends CarriageView> implements Unbinder {
  protected T target;

  @UiThread
  public CarriageView_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with IllegalStateException if the layout lacks this id or the view is not a
    // LinearLayout.
    target.layTrian = Utils.findRequiredViewAsType(source, 604964385, "field 'layTrian'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layTrian = null;

    this.target = null;
  }
}
