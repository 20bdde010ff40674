/*
 * Binds the help page's fields to views found by id and forwards use-button clicks to onViewClick
 * through a debouncing listener. The button view is kept so unbind can detach its listener; unbind
 * nulls every bound field and throws IllegalStateException if called after the bindings are
 * cleared.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class MyLotteriesDetailsHelpActivity_ViewBinding<T extends MyLotteriesDetailsHelpActivity> implements Unbinder {
  protected T target;

  private View useClickView;

  @UiThread
  public MyLotteriesDetailsHelpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A layout without btn_go_use makes findRequiredView throw with this description, so the id
    // must be present.
    view = Utils.findRequiredView(source, R.id.btn_go_use, "field 'btn_go_use' and method 'onViewClick'");
    target.btn_go_use = Utils.castView(view, R.id.btn_go_use, "field 'btn_go_use'", Button.class);
    useClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The WebView and header views need no listeners, so each is looked up and cast together.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_go_use = null;
    target.webview = null;
    target.iv_img = null;
    target.tv_title = null;
    target.tv_unit = null;
    target.tv_price = null;
    target.tvDiscount = null;
    target.tv_date = null;

    // The listener is cleared through the stored view, since the field reference was already
    // nulled above.
    useClickView.setOnClickListener(null);
    useClickView = null;

    this.target = null;
  }
}
