/*
 * Binds the fragment's three view fields to views found by id in the inflated layout, and clears
 * them again on unbind. findRequiredViewAsType fails when an id is missing or has the wrong type,
 * naming the field in its message. unbind works once: it nulls the fields and the target, and a
 * second call throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.payset.other.wuxi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class WuXiPayListOpenFragment_ViewBinding<T extends WuXiPayListOpenFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WuXiPayListOpenFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recy_open_list, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", LinearLayout.class);
    target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tv_city_tips, "field 'tvCityTips'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyOpenList = null;
    target.successLayout = null;
    target.tvCityTips = null;

    this.target = null;
  }
}
