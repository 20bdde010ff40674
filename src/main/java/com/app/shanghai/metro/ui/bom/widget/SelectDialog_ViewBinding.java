/*
 * Connects a SelectDialog to its layout. The constructor finds two TextView buttons and two
 * WheelPicker views inside the source view and stores them in the dialog's fields. Clicks on both
 * buttons go to the dialog's single onViewClicked method. unbind removes the listeners and clears
 * every reference the constructor set, so it can run only once.
 */
package com.app.shanghai.metro.ui.bom.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.app.shanghai.metro.R;

public class SelectDialog_ViewBinding<T extends SelectDialog> implements Unbinder {
    /**
     * Set to null at the end of unbind, which is how a second unbind call is detected.
     */
    protected T target;
    /**
     * The button views are kept here so that unbind can still remove their listeners after it has
     * cleared the dialog's own fields.
     */
    private View btnCancelView;
    private View btnSureView;

    @UiThread
    public SelectDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The lookup fails with this description if the layout has no such view, and castView then
        // checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        btnCancelView = view;
        // Both buttons share onViewClicked, which has to tell them apart by the view it receives;
        // the debouncing listener drops a click that comes too soon after another one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // wp1 and wp2 are only stored and get no listener, so unbind just sets them to null.
        target.wp1 = Utils.findRequiredViewAsType(source, R.id.wp1, "field 'wp1'", WheelPicker.class);
        target.wp2 = Utils.findRequiredViewAsType(source, R.id.wp2, "field 'wp2'", WheelPicker.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnCancel = null;
        target.btnSure = null;
        target.wp1 = null;
        target.wp2 = null;

        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;

        this.target = null;
    }
}
