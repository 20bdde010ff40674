/*
 * ButterKnife binding for the bill detail activity. The constructor looks up each required view in
 * source and stores it in the activity's fields. It also routes clicks on the customer service
 * contact view to the activity's onClick. unbind reverses all of this and can run only once.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.billdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class BillDetailAct_ViewBinding<T extends BillDetailAct> implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the contact view.
   */
  private View contactView;

  @UiThread
  public BillDetailAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted field name is used in that error message.
    target.tvActPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_act_pay_amount, "field 'tvActPayAmount'", TextView.class);
    target.tvPreferentialAmount = Utils.findRequiredViewAsType(source, R.id.tv_preferential_amount, "field 'tvPreferentialAmount'", TextView.class);
    target.tvTradeType = Utils.findRequiredViewAsType(source, R.id.tv_trade_type, "field 'tvTradeType'", TextView.class);
    target.tvChannelCode = Utils.findRequiredViewAsType(source, R.id.tv_channel_code, "field 'tvChannelCode'", TextView.class);
    target.tvOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_desc, "field 'tvOrderDesc'", TextView.class);
    target.tvTradeTime = Utils.findRequiredViewAsType(source, R.id.tv_trade_time, "field 'tvTradeTime'", TextView.class);
    target.tvOrderTradeNo = Utils.findRequiredViewAsType(source, R.id.tv_order_trade_no, "field 'tvOrderTradeNo'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // These lookups cover every annotated field in the activity, including tvNotice, which the
    // activity itself never writes to.
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.tvPreferentialDesc = Utils.findRequiredViewAsType(source, R.id.tv_preferential_desc, "field 'tvPreferentialDesc'", TextView.class);
    target.layPreferential = Utils.findRequiredViewAsType(source, R.id.lay_prefrential, "field 'layPreferential'", LinearLayout.class);
    target.layHead = Utils.findRequiredViewAsType(source, R.id.lay_head, "field 'layHead'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.layRefund = Utils.findRequiredViewAsType(source, R.id.lay_refund, "field 'layRefund'", LinearLayout.class);
    target.layMarketTemplate = Utils.findRequiredViewAsType(source, R.id.lay_market_activity, "field 'layMarketTemplate'", LinearLayout.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    // The contact view is not stored on the activity. The activity only sees it as the argument
    // passed to onClick.
    view = Utils.findRequiredView(source, R.id.tv_contact_customer_service, "method 'onClick'");
    contactView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap opens the chat page only once.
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
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvActPayAmount = null;
    target.tvPreferentialAmount = null;
    target.tvTradeType = null;
    target.tvChannelCode = null;
    target.tvOrderDesc = null;
    target.tvTradeTime = null;
    target.tvOrderTradeNo = null;
    target.tvCreateTime = null;
    target.tvType = null;
    target.tvAmount = null;
    target.tvDesc = null;
    target.textView8 = null;
    target.tvPreferentialDesc = null;
    target.layPreferential = null;
    target.layHead = null;
    target.tvNotice = null;
    target.layRefund = null;
    target.layMarketTemplate = null;
    target.tvRefundAmount = null;

    // Removing the listener drops the anonymous class that holds target, so the view no longer
    // keeps the activity reachable.
    contactView.setOnClickListener(null);
    contactView = null;

    this.target = null;
  }
}
