/*
 * Wires CommenActivity's two clickable rows to its onClick method and removes that wiring on
 * unbind. The constructor finds each row, keeps it and attaches a debouncing listener that drops
 * rapid repeat taps. unbind clears the listeners and references and may run only once.
 */
package com.app.shanghai.metro.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class CommenActivity_ViewBinding<T extends CommenActivity> implements Unbinder {
  protected T target;

  private View viewReward;

  private View viewSuggestions;

  @UiThread
  public CommenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this ID, and the text names the missing binding in that error.
    view = Utils.findRequiredView(source, R.id.tv_reward, "method 'onClick'");
    viewReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_suggestions, "method 'onClick'");
    viewSuggestions = view;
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
    // target is null only after a previous unbind, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewReward.setOnClickListener(null);
    viewReward = null;
    viewSuggestions.setOnClickListener(null);
    viewSuggestions = null;

    this.target = null;
  }
}
