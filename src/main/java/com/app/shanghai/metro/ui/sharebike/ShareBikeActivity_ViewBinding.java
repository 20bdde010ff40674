/*
 * Connects ShareBikeActivity's contentLayout field to the view with that id in the source view,
 * and clears the field again in unbind.
 */
package com.app.shanghai.metro.ui.sharebike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.library.R;

public class ShareBikeActivity_ViewBinding<T extends ShareBikeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShareBikeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a FrameLayout; the quoted field name is used
    // in that error message.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;

    this.target = null;
  }
}
