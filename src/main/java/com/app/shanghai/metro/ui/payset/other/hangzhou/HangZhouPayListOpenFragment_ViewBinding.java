/*
 * Binds the fragment's list and success-panel fields to views found by id in the given source
 * view, and clears them on unbind. The constructor throws if either required view is missing or
 * has the wrong type. unbind may run only once; a second call throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.payset.other.hangzhou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class HangZhouPayListOpenFragment_ViewBinding<T extends HangZhouPayListOpenFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HangZhouPayListOpenFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recy_open_list, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyOpenList = null;
    target.successLayout = null;

    // Dropping the target marks the bindings as cleared, which is what the check above detects.
    this.target = null;
  }
}
