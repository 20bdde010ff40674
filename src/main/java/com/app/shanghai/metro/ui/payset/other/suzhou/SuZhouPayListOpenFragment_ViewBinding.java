/*
 * Binds the fragment's three view fields from the inflated layout and clears them again. The
 * constructor looks up each id under source, and Butter Knife throws if a view is missing or of
 * the wrong type. unbind nulls the fields and drops the target, so a second unbind fails its check
 * with IllegalStateException.
 */
package com.app.shanghai.metro.ui.payset.other.suzhou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class SuZhouPayListOpenFragment_ViewBinding<T extends SuZhouPayListOpenFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SuZhouPayListOpenFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tvCityTips, "field 'tvCityTips'", TextView.class);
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
