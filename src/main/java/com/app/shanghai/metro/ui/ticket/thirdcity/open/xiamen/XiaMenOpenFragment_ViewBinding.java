/*
 * ButterKnife binding that finds the fragment's three @BindView views in the inflated layout and
 * assigns them to its fields, then clears those fields on unbind.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.xiamen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class XiaMenOpenFragment_ViewBinding<T extends XiaMenOpenFragment> implements Unbinder {
  protected T target;

  @UiThread
  public XiaMenOpenFragment_ViewBinding(T target, View view) {
    this.target = target;

    // findRequiredViewAsType fails if a view is absent or of another type, so the layout and the
    // field types must stay in step.
    target.recyOpenList = Utils.findRequiredViewAsType(view, 604963627, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(view, 604963533, "field 'successLayout'", LinearLayout.class);
    target.tvCityTips = Utils.findRequiredViewAsType(view, 604963628, "field 'tvCityTips'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first one.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.recyOpenList = null;
    target.successLayout = null;
    target.tvCityTips = null;

    this.target = null;
  }
}
