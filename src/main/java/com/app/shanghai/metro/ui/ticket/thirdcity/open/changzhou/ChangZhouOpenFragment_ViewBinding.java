/*
 * Finds three required views by id in the source view and stores them in the fragment's fields.
 * unbind clears those fields and drops the target. findRequiredViewAsType fails when a view is
 * missing or has another type, naming the field in its message.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.changzhou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ChangZhouOpenFragment_ViewBinding<T extends ChangZhouOpenFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChangZhouOpenFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recy_open_list, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", LinearLayout.class);
    target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tv_city_tips, "field 'tvCityTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is nulled at the end of the first unbind, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyOpenList = null;
    target.successLayout = null;
    target.tvCityTips = null;

    this.target = null;
  }
}
