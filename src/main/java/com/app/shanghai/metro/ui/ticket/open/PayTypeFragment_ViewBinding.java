/*
 * Connects the fragment's @BindView fields and its click handler to the inflated layout. The
 * constructor finds each required view by id, casts it, stores it in the fragment and attaches
 * debounced listeners to the submit, back and pay-mode views, and all three forward to
 * onViewClicked. unbind reverses this by clearing the fields, detaching the listeners and dropping
 * target, so the fragment's view fields are null afterwards.
 */
package com.app.shanghai.metro.ui.ticket.open;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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

public class PayTypeFragment_ViewBinding<T extends PayTypeFragment> implements Unbinder {
    /**
     * Set to null by unbind and used as its "already cleared" marker.
     */
    protected T target;
    /**
     * The three click sources are kept only so unbind can remove their listeners.
     */
    private View viewSubmit;
    private View viewBack;
    private View viewPayMode;

    @UiThread
    public PayTypeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the message
        // names the field.
        target.mPayTypeLayout = Utils.findRequiredViewAsType(source, R.id.mPayTypeLayout, "field 'mPayTypeLayout'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvRechargeValue = Utils.findRequiredViewAsType(source, R.id.mTvRechargeValue, "field 'mTvRechargeValue'", TextView.class);
        target.mTvRechargeTips = Utils.findRequiredViewAsType(source, R.id.mTvRechargeTips, "field 'mTvRechargeTips'", TextView.class);
        View view;
        // mTvSubmit is both a bound field and a click source, so it is found once, cast for the
        // field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.mTvSubmit, "field 'mTvSubmit' and method 'onViewClicked'");
        target.mTvSubmit = Utils.castView(view, R.id.mTvSubmit, "field 'mTvSubmit'", Button.class);
        viewSubmit = view;
        // DebouncingOnClickListener drops rapid repeated taps, so one tap triggers at most one
        // order or amounts request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPledgeLayout = Utils.findRequiredViewAsType(source, R.id.mPledgeLayout, "field 'mPledgeLayout'", FrameLayout.class);
        target.mSuccessLayout = Utils.findRequiredViewAsType(source, R.id.mSuccessLayout, "field 'mSuccessLayout'", LinearLayout.class);
        target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tvPayTitle'", TextView.class);
        target.tvPreferential = Utils.findRequiredViewAsType(source, R.id.tv_preferential, "field 'tvPreferential'", TextView.class);
        target.tvPreferentialTop = Utils.findRequiredViewAsType(source, R.id.tv_preferential_top, "field 'tvPreferentialTop'", TextView.class);
        target.flPreferentialTop = Utils.findRequiredViewAsType(source, R.id.fl_preferential_top, "field 'flPreferentialTop'", FrameLayout.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
        target.tvDayTips = Utils.findRequiredViewAsType(source, R.id.tv_day_tips, "field 'tvDayTips'", TextView.class);
        target.recyDay = Utils.findRequiredViewAsType(source, R.id.recy_day, "field 'recyDay'", RecyclerView.class);

        // Back and pay-mode have no field; they are bound only for clicks.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_pay_mode, "method 'onViewClicked'");
        viewPayMode = view;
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
        // A second unbind throws instead of clearing twice.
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
        target.scroll = null;
        target.tvDayTips = null;
        target.recyDay = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the fragment.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewPayMode.setOnClickListener(null);
        viewPayMode = null;

        this.target = null;
    }
}
