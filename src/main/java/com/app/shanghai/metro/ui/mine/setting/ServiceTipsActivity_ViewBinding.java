/*
 * Connects ServiceTipsActivity's two help rows to its onClick handler and disconnects them on
 * unbind. Each row is found, kept in a field and given a debouncing listener, so rapid repeat taps
 * are dropped. unbind may run only once.
 */
package com.app.shanghai.metro.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ServiceTipsActivity_ViewBinding<T extends ServiceTipsActivity> implements Unbinder {
  protected T target;

  private View viewUseHelp;

  private View viewCommonProblem;

  @UiThread
  public ServiceTipsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookup throws at bind time if the layout lacks this ID, rather than failing
    // later on a click.
    view = Utils.findRequiredView(source, R.id.lay_use_help, "method 'onClick'");
    viewUseHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_common_problem, "method 'onClick'");
    viewCommonProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the target.
    viewUseHelp.setOnClickListener(null);
    viewUseHelp = null;
    viewCommonProblem.setOnClickListener(null);
    viewCommonProblem = null;

    this.target = null;
  }
}
