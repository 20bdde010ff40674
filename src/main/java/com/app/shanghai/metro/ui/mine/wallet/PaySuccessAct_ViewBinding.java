/*
 * Binds the four view fields of a PaySuccessAct to views found by id under a source view, and
 * clears them on unbind. findRequiredViewAsType fails when an id is missing or the view has a
 * different type, so the layout must contain all four ids.
 */
package com.app.shanghai.metro.ui.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class PaySuccessAct_ViewBinding<T extends PaySuccessAct> implements Unbinder {
    protected T target;

    @UiThread
    public PaySuccessAct_ViewBinding(T target, View source) {
        this.target = target;

        target.mImgPayStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_pay_status, "field 'mImgPayStatus'", ImageView.class);
        target.mTvPayStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'mTvPayStatus'", TextView.class);
        target.mTvPayMoney = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
        target.mTvGotToRide = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_got_to_ride, "field 'mTvGotToRide'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImgPayStatus = null;
        target.mTvPayStatus = null;
        target.mTvPayMoney = null;
        target.mTvGotToRide = null;


        // Clearing target marks this binding as used up, which the check above relies on.
        this.target = null;
    }
}
