/*
 * Binds ThirdPayTypeFragment's views by id and routes clicks on btn_next, iv_back and
 * iv_back_btn_zmxy to its onViewClicked; unbind reverses this. Each lookup is required, so a
 * layout lacking any of these ids throws during construction. The three clickable views are kept
 * in fields because unbind needs them to detach their listeners.
 */
package com.app.shanghai.metro.ui.ticket.open;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ThirdPayTypeFragment_ViewBinding<T extends ThirdPayTypeFragment> implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View viewNext;

  private View viewBack;

  private View viewBackZmxy;

  @UiThread
  public ThirdPayTypeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPayTypeLayout = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'mPayTypeLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pay_type, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvRechargeValue = Utils.findRequiredViewAsType(source, R.id.tv_recharge_value, "field 'mTvRechargeValue'", TextView.class);
    target.mTvRechargeTips = Utils.findRequiredViewAsType(source, R.id.tv_recharge_tips, "field 'mTvRechargeTips'", TextView.class);
    // btn_next is both the mTvSubmit field and a click source, so one lookup serves both and
    // castView checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.btn_next, "field 'mTvSubmit'", Button.class);
    viewNext = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has processed
    // its posted re-enable, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPledgeLayout = Utils.findRequiredViewAsType(source, R.id.fl_pledge, "field 'mPledgeLayout'", FrameLayout.class);
    target.mSuccessLayout = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'mSuccessLayout'", LinearLayout.class);
    target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tvPayTitle'", TextView.class);
    target.tvPreferential = Utils.findRequiredViewAsType(source, R.id.tv_preferential, "field 'tvPreferential'", TextView.class);
    target.tvPreferentialTop = Utils.findRequiredViewAsType(source, R.id.tv_preferential_top, "field 'tvPreferentialTop'", TextView.class);
    target.flPreferentialTop = Utils.findRequiredViewAsType(source, R.id.fl_preferential_top, "field 'flPreferentialTop'", FrameLayout.class);
    // iv_back is only a click source; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_btn_zmxy, "method 'onViewClicked'");
    viewBackZmxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mPayTypeLayout = null;
    target.mRecyclerView = null;
    target.mTvRechargeValue = null;
    target.mTvRechargeTips = null;
    target.mTvSubmit = null;
    target.mPledgeLayout = null;
    target.mSuccessLayout = null;
    target.tvPayTitle = null;
    target.tvPreferential = null;
    target.tvPreferentialTop = null;
    target.flPreferentialTop = null;

    // Detaching the listeners drops their references to target, so these views no longer keep the
    // fragment reachable.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBackZmxy.setOnClickListener(null);
    viewBackZmxy = null;

    this.target = null;
  }
}
