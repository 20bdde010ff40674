/*
 * Connects the deposit screen's layout to its fields. The constructor looks up each required view
 * by id in source, assigns it to target, and gives the submit button a click listener that
 * forwards to onViewClicked. unbind undoes all of this by clearing the fields and the listener,
 * and it may run only once.
 */
package com.app.shanghai.metro.ui.mine.wallet.cashpledgepay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class CashPledgePayAct_ViewBinding<T extends CashPledgePayAct> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view after target's field has
   * been cleared.
   */
  private View submitView;

  @UiThread
  public CashPledgePayAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has a different type, and the
    // description string names the field in that error.
    target.mTvRechargeValue = Utils.findRequiredViewAsType(source, R.id.tv_recharge_value, "field 'mTvRechargeValue'", TextView.class);
    target.mTvRechargeTips = Utils.findRequiredViewAsType(source, R.id.tv_recharge_tips, "field 'mTvRechargeTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open two
    // confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mPledgeLayout = Utils.findRequiredViewAsType(source, R.id.pledge_layout, "field 'mPledgeLayout'", FrameLayout.class);
    target.mTravelTypeLayout = Utils.findRequiredViewAsType(source, R.id.travel_type_layout, "field 'mTravelTypeLayout'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvPreferential = Utils.findRequiredViewAsType(source, R.id.tv_preferential, "field 'tvPreferential'", TextView.class);
    target.tvPreferentialTop = Utils.findRequiredViewAsType(source, R.id.tv_preferential_top, "field 'tvPreferentialTop'", TextView.class);
    target.flPreferentialTop = Utils.findRequiredViewAsType(source, R.id.fl_preferential_top, "field 'flPreferentialTop'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRechargeValue = null;
    target.mTvRechargeTips = null;
    target.mTvSubmit = null;
    target.mPledgeLayout = null;
    target.mTravelTypeLayout = null;
    target.mRecyclerView = null;
    target.tvPreferential = null;
    target.tvPreferentialTop = null;
    target.flPreferentialTop = null;

    // Removing the listener also drops its reference to target, which the anonymous listener
    // captured through the final constructor parameter.
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
