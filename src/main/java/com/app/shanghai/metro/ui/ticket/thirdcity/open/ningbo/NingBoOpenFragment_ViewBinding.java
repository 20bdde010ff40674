/*
 * Connects NingBoOpenFragment to its inflated layout. The constructor looks up five views by id,
 * assigns them to the fragment's fields and routes taps on the register button to onClick, and
 * unbind reverses this. findRequiredView fails if an id is missing from the layout, so these ids
 * and the fragment's layout must stay in step.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.ningbo;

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

public class NingBoOpenFragment_ViewBinding<T extends NingBoOpenFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View registerView;

  @UiThread
  public NingBoOpenFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recy_open_list, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", LinearLayout.class);
    target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tv_city_tips, "field 'tvCityTips'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.layWebView = Utils.findRequiredView(source, R.id.lay_web_view, "field 'layWebView'");
    view = Utils.findRequiredView(source, R.id.bt_register, "method 'onClick'");
    registerView = view;
    // DebouncingOnClickListener drops repeated taps that come too close together, limiting duplicate
    // register requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyOpenList = null;
    target.successLayout = null;
    target.tvCityTips = null;
    target.webView = null;
    target.layWebView = null;


    // Removing the listener drops the anonymous listener's reference to the fragment.
    registerView.setOnClickListener(null);
    registerView = null;


    this.target = null;
  }
}
