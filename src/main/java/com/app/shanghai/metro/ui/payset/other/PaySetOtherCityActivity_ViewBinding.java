/*
 * Binds PaySetOtherCityActivity's recyPaySet field to the recy_pay_set view on construction and
 * clears it on unbind.
 */
package com.app.shanghai.metro.ui.payset.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class PaySetOtherCityActivity_ViewBinding<T extends PaySetOtherCityActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PaySetOtherCityActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if source has no recy_pay_set view.
        target.recyPaySet = Utils.findRequiredViewAsType(source, R.id.recy_pay_set, "field 'recyPaySet'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind works only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyPaySet = null;

        this.target = null;
    }
}
