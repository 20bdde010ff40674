/*
 * Connects the fragment's inflated layout to its fields. The constructor looks up each required
 * view by id, assigns it into the target, and wires btn_open to the fragment's onClick. unbind
 * reverses all of this and may run only once. Construction needs the layout already inflated,
 * since every lookup reads from source.
 */
package com.app.shanghai.metro.ui.payset.other.xuzhou;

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

public class XuZhouPayListOpenFragment_ViewBinding<T extends XuZhouPayListOpenFragment> implements Unbinder {
  protected T target;

  private View btnOpenView;

  @UiThread
  public XuZhouPayListOpenFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when an id is missing from the layout or has the wrong type,
    // so layout edits must keep these ids and view classes.
    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recy_open_list, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.lay_success, "field 'successLayout'", LinearLayout.class);
    target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_export_ticket_3, "field 'tvCityTips'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.layWebView = Utils.findRequiredView(source, R.id.laywebView, "field 'layWebView'");
    view = Utils.findRequiredView(source, R.id.btn_open, "method 'onClick'");
    btnOpenView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not reach onClick twice.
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

    target.recyOpenList = null;
    target.successLayout = null;
    target.tvCityTips = null;
    // After unbind, webView is null, which the fragment's onDetach checks before tearing the
    // WebView down.
    target.webView = null;
    target.layWebView = null;

    btnOpenView.setOnClickListener(null);
    btnOpenView = null;

    this.target = null;
  }
}
