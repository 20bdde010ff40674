/*
 * ButterKnife binding for ScreenDialog. The constructor fills `ivScreen` and routes taps on
 * tv_service and iv_screen_share to `target.onClick` with the tapped view, whose id selects the
 * action. unbind detaches both listeners and clears every reference.
 */
package com.app.shanghai.metro.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ScreenDialog_ViewBinding<T extends ScreenDialog> implements Unbinder {
  protected T target;

  /**
   * The click views are kept so that unbind can remove their listeners.
   */
  private View view604964398;

  private View view604963883;

  @UiThread
  public ScreenDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
    view604964398 = view;
    // DebouncingOnClickListener ignores a second tap arriving in quick succession, so one burst of
    // taps runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_screen_share, "method 'onClick'");
    view604963883 = view;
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
    // `target` is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivScreen = null;

    view604964398.setOnClickListener(null);
    view604964398 = null;
    view604963883.setOnClickListener(null);
    view604963883 = null;

    this.target = null;
  }
}
