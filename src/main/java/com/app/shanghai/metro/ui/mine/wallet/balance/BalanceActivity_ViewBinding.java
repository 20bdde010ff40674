/*
 * Binds BalanceActivity's view fields and click handler to the inflated layout and releases them
 * again. The constructor looks up each required view, failing if one is missing or of the wrong
 * type. It wires the marketing row and both buttons to the activity's single onClick method
 * through debouncing listeners. The three clickable views are kept in fields so unbind can remove
 * their listeners. unbind then clears every field and the target, and a second call throws
 * IllegalStateException.
 */
package com.app.shanghai.metro.ui.mine.wallet.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class BalanceActivity_ViewBinding<T extends BalanceActivity> implements Unbinder {
  protected T target;

  private View viewLayMarketingAmount;

  private View viewButtonPay;

  private View viewButtonRefund;

  @UiThread
  public BalanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvmMrkertingAmount = Utils.findRequiredViewAsType(source, R.id.tv_marketing_amount, "field 'tvmMrkertingAmount'", TextView.class);
    target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tvRefundStatus'", TextView.class);
    // The marketing row is both a bound field and a click source, so it is looked up once as a
    // plain View, cast for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.lay_marketing_amount, "field 'layMrkertingAmount' and method 'onClick'");
    target.layMrkertingAmount = Utils.castView(view, R.id.lay_marketing_amount, "field 'layMrkertingAmount'", LinearLayout.class);
    viewLayMarketingAmount = view;
    // All three listeners forward to the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_pay, "method 'onClick'");
    viewButtonPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_refund, "method 'onClick'");
    viewButtonRefund = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBalance = null;
    target.tvmMrkertingAmount = null;
    target.tvRefundStatus = null;
    target.layMrkertingAmount = null;

    viewLayMarketingAmount.setOnClickListener(null);
    viewLayMarketingAmount = null;
    viewButtonPay.setOnClickListener(null);
    viewButtonPay = null;
    viewButtonRefund.setOnClickListener(null);
    viewButtonRefund = null;

    this.target = null;
  }
}
