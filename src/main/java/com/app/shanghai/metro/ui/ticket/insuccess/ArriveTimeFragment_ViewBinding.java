/*
 * Binds the fragment's lay_arrive_time LinearLayout into layArriveTime through ButterKnife,
 * failing at bind time if the view is absent; unbind clears that field, and a second unbind throws
 * IllegalStateException.
 */
package com.app.shanghai.metro.ui.ticket.insuccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ArriveTimeFragment_ViewBinding<T extends ArriveTimeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ArriveTimeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.layArriveTime = Utils.findRequiredViewAsType(source, R.id.lay_arrive_time, "field 'layArriveTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layArriveTime = null;

    this.target = null;
  }
}
