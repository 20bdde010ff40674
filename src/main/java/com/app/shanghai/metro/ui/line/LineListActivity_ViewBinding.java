/*
 * Binds the recyLineList field of a LineListActivity to the RecyclerView found under the given
 * source view, and clears it again on unbind. unbind works once; a second call throws
 * IllegalStateException because target is set to null first.
 */
package com.app.shanghai.metro.ui.line;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class LineListActivity_ViewBinding<T extends LineListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LineListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyLineList = Utils.findRequiredViewAsType(source, R.id.recyLineList, "field 'recyLineList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyLineList = null;
  }
}
