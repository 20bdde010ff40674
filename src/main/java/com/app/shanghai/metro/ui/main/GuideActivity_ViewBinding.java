/*
 * Wires the four guide controls to GuideActivity.onClick and later removes that wiring. The
 * constructor looks up each id in the source view and keeps the view in a field. It then attaches
 * a debouncing listener that passes the clicked view to the target. Call unbind once; it clears
 * the stored views and the target.
 */
package com.app.shanghai.metro.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  private View closeButton;

  private View scanButton;

  private View scanButtonAlt;

  private View skipButton;

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so all four ids must exist in the inflated
    // view. The field closeButton holds the close_tag view, and skipButton holds the close_button
    // view.
    view = Utils.findRequiredView(source, R.id.close_tag, "method 'onClick'");
    closeButton = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a double tap calls onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_button, "method 'onClick'");
    scanButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_button_alt, "method 'onClick'");
    scanButtonAlt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onClick'");
    skipButton = view;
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
    // A second unbind finds target already null and throws, so unbinding works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    closeButton.setOnClickListener(null);
    closeButton = null;
    scanButton.setOnClickListener(null);
    scanButton = null;
    scanButtonAlt.setOnClickListener(null);
    scanButtonAlt = null;
    skipButton.setOnClickListener(null);
    skipButton = null;

    this.target = null;
  }
}
