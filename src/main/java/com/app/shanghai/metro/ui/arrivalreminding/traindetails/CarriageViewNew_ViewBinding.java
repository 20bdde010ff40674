/*
 * Connects a CarriageViewNew to the views of its inflated layout: the constructor looks up each of
 * the eight ids in source and stores the view into the matching field of target, and unbind sets
 * those fields and its own reference back to null.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CarriageViewNew_ViewBinding<T extends CarriageViewNew> implements Unbinder {
  protected T target;

  @UiThread
  public CarriageViewNew_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // missing or the view has another type; the two line views need no cast and use
    // findRequiredView.
    target.layTrianDegree = Utils.findRequiredViewAsType(source, 604964388, "field 'layTrianDegree'", LinearLayout.class);
    target.layTrianTemp = Utils.findRequiredViewAsType(source, 604964391, "field 'layTrianTemp'", LinearLayout.class);
    target.viewLine1 = Utils.findRequiredView(source, 604964387, "field 'viewLine1'");
    target.viewLine2 = Utils.findRequiredView(source, 604964390, "field 'viewLine2'");
    target.tvDesc = Utils.findRequiredViewAsType(source, 604963047, "field 'tvDesc'", TextView.class);
    target.flTrianDegree = Utils.findRequiredViewAsType(source, 604964386, "field 'flTrianDegree'", FrameLayout.class);
    target.flTrianTemp = Utils.findRequiredViewAsType(source, 604964389, "field 'flTrianTemp'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 604963165, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layTrianDegree = null;
    target.layTrianTemp = null;
    target.viewLine1 = null;
    target.viewLine2 = null;
    target.tvDesc = null;
    target.flTrianDegree = null;
    target.flTrianTemp = null;
    target.tvTitle = null;

    this.target = null;
  }
}
