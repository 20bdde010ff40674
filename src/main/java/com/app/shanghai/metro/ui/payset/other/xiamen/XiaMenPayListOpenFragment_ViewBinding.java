/*
 * Butter Knife binding that finds the list and the success layout by id in the inflated view and
 * stores them in the fragment's fields. unbind clears both fields and drops the target.
 */
package com.app.shanghai.metro.ui.payset.other.xiamen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class XiaMenPayListOpenFragment_ViewBinding<T extends XiaMenPayListOpenFragment> implements Unbinder {
  protected T target;

  @UiThread
  public XiaMenPayListOpenFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type, naming
    // the field in its message.
    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recy_open_list, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyOpenList = null;
    target.successLayout = null;

    this.target = null;
  }
}
