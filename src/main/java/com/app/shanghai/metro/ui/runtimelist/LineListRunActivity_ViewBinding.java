/*
 * Finds the RecyclerView with id recyLineList in the given view and stores it in the activity; a
 * missing or wrongly typed view fails in the constructor. unbind nulls the field and the target,
 * and throws if it is called again.
 */
package com.app.shanghai.metro.ui.runtimelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.library.R;

public class LineListRunActivity_ViewBinding<T extends LineListRunActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LineListRunActivity_ViewBinding(T target, View view) {
    this.target = target;

    target.recyLineList = Utils.findRequiredViewAsType(view, R.id.recyLineList, "field 'recyLineList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyLineList = null;

    this.target = null;
  }
}
