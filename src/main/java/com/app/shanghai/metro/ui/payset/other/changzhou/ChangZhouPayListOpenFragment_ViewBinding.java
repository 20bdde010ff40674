/*
 * Binds the fragment's three view fields by id on construction and sets them back to null on
 * unbind.
 */
package com.app.shanghai.metro.ui.payset.other.changzhou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class ChangZhouPayListOpenFragment_ViewBinding<T extends ChangZhouPayListOpenFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChangZhouPayListOpenFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type, naming the quoted field in the message.
    target.recyOpenList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recy_open_list, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", LinearLayout.class);
    target.tvCityTips = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_city_tips, "field 'tvCityTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyOpenList = null;
    target.successLayout = null;
    target.tvCityTips = null;

    this.target = null;
  }
}
