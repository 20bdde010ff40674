/*
 * Binds H5PageActivity's content frame from the inflated view and clears it again on unbind.
 * unbind also drops the target, so calling it a second time throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.h5page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class H5PageActivity_ViewBinding<T extends H5PageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public H5PageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if the id is absent or not a FrameLayout; the quoted field name is used
    // in that error message.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.fl_h5_page_content_layout, "field 'mContentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentLayout = null;

    this.target = null;
  }
}
