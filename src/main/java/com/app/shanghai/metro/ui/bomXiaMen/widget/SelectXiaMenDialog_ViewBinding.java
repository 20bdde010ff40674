/*
 * Connects SelectXiaMenDialog to its layout: the constructor finds the two buttons and the two
 * wheel pickers in the source view and writes them into the dialog's fields. It routes both button
 * clicks to the dialog's onViewClicked. unbind undoes all of this once and keeps the clicked views
 * only so it can remove their listeners.
 */
package com.app.shanghai.metro.ui.bomXiaMen.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.app.shanghai.library.R;

public class SelectXiaMenDialog_ViewBinding<T extends SelectXiaMenDialog> implements Unbinder {
    protected T target;

    private View cancelClickView;

    private View sureClickView;

    @UiThread
    public SelectXiaMenDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing, naming the field
        // and method that needed it.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        cancelClickView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, which
        // then tells the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
        sureClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These wheels have no click handler, so only the fields are filled.
        target.wp1 = Utils.findRequiredViewAsType(source, R.id.wp_1, "field 'wp1'", WheelPicker.class);
        target.wp2 = Utils.findRequiredViewAsType(source, R.id.wp_2, "field 'wp2'", WheelPicker.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnCancel = null;
        target.btnSure = null;
        target.wp1 = null;
        target.wp2 = null;

        // Removing the click listeners stops the anonymous listeners, which hold the target, from
        // calling into a dialog that is no longer bound.
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
        sureClickView.setOnClickListener(null);
        sureClickView = null;

        this.target = null;
    }
}
