/*
 * Wires SwitchCityDialog's annotated fields and click handler to views found in its layout, and
 * clears them again on unbind. The constructor fills the three view fields and attaches debouncing
 * listeners to the confirm and cancel buttons, both forwarding to onViewClicked. unbind reverses
 * this and may run only once.
 */
package com.app.shanghai.metro.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class SwitchCityDialog_ViewBinding<T extends SwitchCityDialog> implements Unbinder {
    protected T target;

    private View sureView;
    private View cancelView;

    @UiThread
    public SwitchCityDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, naming the
        // field or method in the message.
        target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.dialog_layout, "field 'mDialogLayout'", LinearLayout.class);

        target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips_1, "field 'tvTips1'", TextView.class);
        target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips_2, "field 'tvTips2'", TextView.class);
        sureView = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
        // The debouncing listener ignores further clicks until the first one has been handled, so
        // a fast double tap calls onViewClicked once.
        sureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        cancelView = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mDialogLayout = null;
        target.tvTips1 = null;
        target.tvTips2 = null;

        sureView.setOnClickListener(null);
        this.sureView = null;
        cancelView.setOnClickListener(null);
        this.cancelView = null;

        this.target = null;
    }
}
