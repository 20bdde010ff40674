/*
 * Binds an OpenThirdSureActivity to its views. webOpenSure is looked up as a FrameLayout
 * container, along with the check box and confirm text. The confirm and contract ids both route to
 * the activity's onClick through debouncing listeners. unbind nulls the three fields, detaches
 * both listeners and clears the target, and a second call throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.ticket.open;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OpenThirdSureActivity_ViewBinding<T extends OpenThirdSureActivity> implements Unbinder {
  protected T target;

  private View sureView;

  private View contractView;

  @UiThread
  public OpenThirdSureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This id is typed here as FrameLayout rather than WebView, so the layout used by this screen
    // must hold a FrameLayout under it or the lookup throws.
    target.webOpenSure = Utils.findRequiredViewAsType(source, 604963430, "field 'webOpenSure'", FrameLayout.class);
    target.mCbContract = Utils.findRequiredViewAsType(source, 604962968, "field 'mCbContract'", CheckBox.class);
    view = Utils.findRequiredView(source, 604962970, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, 604962970, "field 'tvSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The contract id has no field on the activity, so only its view is kept, for unbind to
    // detach.
    view = Utils.findRequiredView(source, 604962969, "method 'onClick'");
    contractView = view;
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

    target.webOpenSure = null;
    target.mCbContract = null;
    target.tvSure = null;

    sureView.setOnClickListener(null);
    sureView = null;
    contractView.setOnClickListener(null);
    contractView = null;

    this.target = null;
  }
}
