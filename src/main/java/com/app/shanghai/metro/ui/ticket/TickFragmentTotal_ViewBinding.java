/*
 * Binds TickFragmentTotal's ViewPager field to a view found in the source hierarchy, and clears it
 * again on unbind. One instance serves one bind, and unbind can run only once.
 */
package com.app.shanghai.metro.ui.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class TickFragmentTotal_ViewBinding<T extends TickFragmentTotal> implements Unbinder {
  protected T target;

  @UiThread
  public TickFragmentTotal_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing or the view is not a ViewPager, and the quoted field
    // name goes into that error.
    target.viewPager = Utils.findRequiredViewAsType(source, 604963084, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of the first unbind, so a second call lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    this.target = null;
  }
}
