/*
 * ButterKnife binding for DayTicketBuyActivity. It looks up the name and amount TextViews and the
 * buy and success layouts, and sends clicks on the pay and service buttons to target.onClick.
 * unbind clears the fields and listeners, and a second call throws.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class DayTicketBuyActivity_ViewBinding<T extends DayTicketBuyActivity> implements Unbinder {
  protected T target;

  private View btnPay;

  private View btnService;

  @UiThread
  public DayTicketBuyActivity_ViewBinding( final T target, View view) {
    this.target = target;

    View view_;
    target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(view, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // Both layouts must exist with these ids and types, or the lookup throws and the activity
    // cannot bind.
    target.layBuy = Utils.findRequiredViewAsType(view, R.id.lay_buy, "field 'layBuy'", LinearLayout.class);
    target.laySuccess = Utils.findRequiredViewAsType(view, R.id.lay_success, "field 'laySuccess'", LinearLayout.class);
    view_ = Utils.findRequiredView(view, R.id.btn_pay, "method 'onClick'");
    btnPay = view_;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // which cuts down on duplicate order submissions from rapid taps.
    view_.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view_ = Utils.findRequiredView(view, R.id.btn_service, "method 'onClick'");
    btnService = view_;
    view_.setOnClickListener(new DebouncingOnClickListener() {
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


    target.tvName = null;
    target.tvAmount = null;
    target.layBuy = null;
    target.laySuccess = null;

    // Clearing the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep the activity reachable.
    btnPay.setOnClickListener(null);
    btnPay = null;
    btnService.setOnClickListener(null);
    btnService = null;

    this.target = null;
  }
}
