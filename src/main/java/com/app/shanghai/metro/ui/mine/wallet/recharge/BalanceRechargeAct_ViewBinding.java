/*
 * Binds the activity's two lists and pay button from its layout, and routes pay clicks to
 * onViewClicked; unbind undoes both. The constructor looks up each id in source and fails if a
 * view is missing or has the wrong type. It keeps the pay button so that unbind can remove its
 * listener later. unbind nulls the fields and target, so a second call throws
 * IllegalStateException.
 */
package com.app.shanghai.metro.ui.mine.wallet.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.library.R;

public class BalanceRechargeAct_ViewBinding<T extends BalanceRechargeAct> implements Unbinder {
  protected T target;

  private View goToPayView;

  @UiThread
  public BalanceRechargeAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.mAmountsView = Utils.findRequiredViewAsType(source, R.id.rv_amounts, "field 'mAmountsView'", RecyclerView.class);
    target.mPayWaysView = Utils.findRequiredViewAsType(source, R.id.rv_pay_ways, "field 'mPayWaysView'", RecyclerView.class);
    // The description string names both the field and the click method, and is used only in the
    // error raised when the view is missing.
    View view 
        = Utils.findRequiredView(source, R.id.tv_go_to_pay, "field 'mTvGoToPay' and method 'onViewClicked'");
    target.mTvGoToPay = Utils.castView(view, R.id.tv_go_to_pay, "field 'mTvGoToPay'", Button.class);
    goToPayView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap on pay calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAmountsView = null;
    target.mPayWaysView = null;
    target.mTvGoToPay = null;

    goToPayView.setOnClickListener(null);
    goToPayView = null;

    this.target = null;
  }
}
