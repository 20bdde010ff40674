/*
 * Connects HangZhouOpenFragment to its inflated layout. The constructor looks up each annotated
 * view by ID, failing if one is missing, assigns it to the fragment's fields and wires btn_open to
 * onClick. unbind reverses this by clearing those fields and the click listener. It may run once
 * per binding, and a second call throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.hangzhou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class HangZhouOpenFragment_ViewBinding<T extends HangZhouOpenFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener it set on btn_open.
   */
  private View clickView;

  @UiThread
  public HangZhouOpenFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recy_open_list, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", LinearLayout.class);
    target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tv_city_tips, "field 'tvCityTips'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.layWebView = Utils.findRequiredView(source, R.id.lay_webView, "field 'layWebView'");
    clickView = Utils.findRequiredView(source, R.id.btn_open, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat taps, so one press leads to a single
    // registerOrg call.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.recyOpenList = null;
    target.successLayout = null;
    target.tvCityTips = null;
    target.webView = null;
    target.layWebView = null;

    clickView.setOnClickListener(null);
    clickView = null;


    this.target = null;
  }
}
