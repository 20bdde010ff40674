/*
 * Generated view binder for the masked-phone screen. It assigns tvPhone and attaches a debouncing
 * listener on btn_next that calls onClick, since the activity holds no field for that button.
 * unbind clears tvPhone, removes the listener, and throws if it runs a second time.
 */
package com.app.shanghai.metro.ui.mine.account.tieup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class TieUpPhoneNumActivity_ViewBinding<T extends TieUpPhoneNumActivity> implements Unbinder {
    protected T target;

    private View viewBtnNext;

    @UiThread
    public TieUpPhoneNumActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if tv_phone is missing or is not a TextView.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        // The button is kept only here, so unbind can later detach its listener.
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        // Clearing twice is rejected by throwing once target is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPhone = null;

        // Detaching the listener drops the button's reference to the activity.
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;

        this.target = null;
    }
}
