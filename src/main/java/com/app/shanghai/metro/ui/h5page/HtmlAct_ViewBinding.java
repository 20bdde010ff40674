/*
 * Binds HtmlAct's TextView from the inflated view and clears it on unbind; a second unbind throws
 * IllegalStateException because the target is already null.
 */
package com.app.shanghai.metro.ui.h5page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class HtmlAct_ViewBinding<T extends HtmlAct> implements Unbinder {
  protected T target;

  @UiThread
  public HtmlAct_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if tv_html is absent or not a TextView.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_html, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv = null;

    this.target = null;
  }
}
