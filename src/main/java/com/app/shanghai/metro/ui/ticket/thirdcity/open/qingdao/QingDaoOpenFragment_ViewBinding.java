/*
 * Binds the three view fields of QingDaoOpenFragment from an inflated layout using ButterKnife.
 * The constructor looks up each id in source and casts it to the field's type. A missing or
 * mismatched view fails immediately, with the field name in the message. unbind clears the fields
 * and the target, so a second unbind throws an IllegalStateException.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class QingDaoOpenFragment_ViewBinding<T extends QingDaoOpenFragment> implements Unbinder {
  protected T target;

  @UiThread
  public QingDaoOpenFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The field description string is used only in the error raised when the id is missing or has
    // the wrong type.
    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recy_open_list, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tv_city_tips, "field 'tvCityTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyOpenList = null;
    target.successLayout = null;
    target.tvCityTips = null;

    // Clearing target is what makes a repeat unbind hit the IllegalStateException above.
    this.target = null;
  }
}
