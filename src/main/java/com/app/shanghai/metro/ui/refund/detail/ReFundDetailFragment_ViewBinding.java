/*
 * Binds ReFundDetailFragment's RecyclerView and apply-number TextView from the fragment's root
 * view, and clears both in unbind. No listeners are bound, so unbind only nulls fields; a second
 * call throws IllegalStateException because target is cleared on the first.
 */
package com.app.shanghai.metro.ui.refund.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ReFundDetailFragment_ViewBinding<T extends ReFundDetailFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ReFundDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recyRefund = Utils.findRequiredViewAsType(source, R.id.recy_refund, "field 'recyRefund'", RecyclerView.class);
        target.tvRefundId = Utils.findRequiredViewAsType(source, R.id.tv_refund_id, "field 'tvRefundId'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyRefund = null;
        target.tvRefundId = null;

        this.target = null;
    }
}
