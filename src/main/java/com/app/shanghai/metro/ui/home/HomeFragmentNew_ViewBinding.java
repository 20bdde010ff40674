/*
 * Connects HomeFragmentNew's view fields to views found by id in the source view, and routes one
 * view's taps to target.click. unbind undoes every assignment and removes the listener. Each
 * findRequired lookup fails immediately when its view is missing or has the wrong type. The
 * message passed with it names the field or method, for the error text.
 */
package com.app.shanghai.metro.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.library.R;
import com.app.shanghai.library.refresh.PullToRefreshLayout;

public class HomeFragmentNew_ViewBinding<T extends HomeFragmentNew> implements Unbinder {
  /**
   * Kept until unbind so it can clear the fields; unbind sets it to null, which marks the binding
   * as released.
   */
  protected T target;

  /**
   * Kept so unbind can detach the listener from the same view.
   */
  private View clickView;

  @UiThread
  public HomeFragmentNew_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyInfo = Utils.findRequiredViewAsType(source, R.id.recy_info, "field 'recyInfo'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PullToRefreshLayout.class);
    target.layWeather = Utils.findRequiredViewAsType(source, R.id.lay_weather, "field 'layWeather'", LinearLayout.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    clickView = Utils.findRequiredView(source, 604963710, "method 'click'");
    // ButterKnife's debouncing listener drops further taps until the main thread has handled the
    // current one, so click is not run twice for a quick double tap.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyInfo = null;
    target.pullToRefresh = null;
    target.layWeather = null;
    target.tvWeather = null;
    target.tvTemperature = null;
    target.ivWeather = null;
    target.tvMessageCount = null;
    target.flHead = null;
    target.tvCityName = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the fragment.
    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
