/*
 * Butter Knife binder for InterfaceDisplayActivity. The constructor looks up tv_page into the
 * activity's field and forwards debounced clicks on the rl_interface_display row to onClick.
 * unbind reverses both and clears the target, so a second unbind throws.
 */
package com.app.shanghai.metro.ui.mine.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class InterfaceDisplayActivity_ViewBinding<T extends InterfaceDisplayActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View pageRow;

  @UiThread
  public InterfaceDisplayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    pageRow = view = Utils.findRequiredView(source, R.id.rl_interface_display, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View value0) {
        target.onClick(value0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPage = null;

    pageRow.setOnClickListener(null);
    pageRow = null;

    this.target = null;
  }
}
