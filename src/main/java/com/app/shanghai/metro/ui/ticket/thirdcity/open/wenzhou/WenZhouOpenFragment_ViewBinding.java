/*
 * Binds the fragment's list, success layout and tips views by id at construction and clears them
 * on unbind. Construction looks up each id in the source view and casts it, and fails if a
 * required view is absent or of another type. unbind nulls the stored target first, so a second
 * call throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wenzhou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class WenZhouOpenFragment_ViewBinding<T extends WenZhouOpenFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WenZhouOpenFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tvCityTips, "field 'tvCityTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyOpenList = null;
    target.successLayout = null;
    target.tvCityTips = null;
  }
}
