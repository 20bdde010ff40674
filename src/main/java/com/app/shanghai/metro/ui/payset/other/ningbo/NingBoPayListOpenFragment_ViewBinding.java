/*
 * Binds the fragment's two view fields to views found under the given root, and clears them on
 * unbind. The constructor fails if either view is missing or has the wrong type. Unbind works
 * once; a second call throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.payset.other.ningbo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NingBoPayListOpenFragment_ViewBinding<T extends NingBoPayListOpenFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NingBoPayListOpenFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyOpenList = Utils.findRequiredViewAsType(source, 604963627, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, 604963533, "field 'successLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyOpenList = null;
    target.successLayout = null;

    // Dropping target is what makes a second unbind call throw instead of clearing again.
    this.target = null;
  }
}
