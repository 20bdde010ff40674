/*
 * Generated view binder for the success screen. It assigns tvPhone and attaches a debouncing
 * listener on btn_next that calls onClick, while the left action-bar button is wired by the
 * activity itself. unbind clears the field, removes the listener, and throws on a second call.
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

public class TieUpSuccessActivity_ViewBinding<T extends TieUpSuccessActivity> implements Unbinder {
    protected T target;

    private View viewBtnNext;

    @UiThread
    public TieUpSuccessActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing tv_phone, or one that is not a TextView, throws during binding.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        // The button is kept here only for unbind, since the activity has no field for it.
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
        // Rejects a repeat unbind once target is null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPhone = null;

        // Removing the listener drops the button's reference back to the activity.
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;

        this.target = null;
    }
}
