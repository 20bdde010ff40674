/*
 * Connects the details page's fields to views found by id in the inflated layout and routes clicks
 * on the rule row and the use button to onViewClick. The constructor keeps those two views so
 * unbind can remove their listeners. unbind nulls every bound field and works once only; a second
 * call throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class MyLotteriesDetailsActivity_ViewBinding<T extends MyLotteriesDetailsActivity> implements Unbinder {
  protected T target;

  private View ruleClickView;

  private View useClickView;

  @UiThread
  public MyLotteriesDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming this field and method when the id is absent,
    // so a layout without rl_rule cannot be bound.
    view = Utils.findRequiredView(source, R.id.rl_rule, "field 'rl_rule' and method 'onViewClick'");
    target.rl_rule = Utils.castView(view, R.id.rl_rule, "field 'rl_rule'", RelativeLayout.class);
    ruleClickView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has handled
    // the previous one, so a fast double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_use, "field 'btn_go_use' and method 'onViewClick'");
    target.btn_go_use = Utils.castView(view, R.id.btn_go_use, "field 'btn_go_use'", Button.class);
    useClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The remaining views have no listeners, so each is looked up and cast in a single step.
    target.img_bar_code = Utils.findRequiredViewAsType(source, R.id.img_bar_code, "field 'img_bar_code'", ImageView.class);
    target.img_qr_code = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'img_qr_code'", ImageView.class);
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

    target.rl_rule = null;
    target.btn_go_use = null;
    target.img_bar_code = null;
    target.img_qr_code = null;
    target.iv_img = null;
    target.tv_title = null;
    target.tv_unit = null;
    target.tv_price = null;
    target.tvDiscount = null;
    target.tv_date = null;

    // After the fields are nulled, the stored click views are the only way left to reach the
    // listeners, so they are cleared through them here.
    ruleClickView.setOnClickListener(null);
    ruleClickView = null;
    useClickView.setOnClickListener(null);
    useClickView = null;

    this.target = null;
  }
}
