/*
 * Wires UnSubscribeActivity's views. The constructor looks up btn_next and webview in the source
 * view, stores them in the activity's fields and routes btn_next clicks to onClick through a
 * debouncing listener. unbind clears those fields and the listener, and can run only once.
 */
package com.app.shanghai.metro.ui.mine.account.unsubscribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class UnSubscribeActivity_ViewBinding<T extends UnSubscribeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still reach the button and detach its listener after the activity's field
   * is nulled.
   */
  private View btnNextView;

  @UiThread
  public UnSubscribeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnNext = null;
    target.webview = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
