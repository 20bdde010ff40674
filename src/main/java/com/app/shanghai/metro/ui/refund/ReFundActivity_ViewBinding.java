/*
 * Binds the WebView field and the refund button of ReFundActivity to views in the layout, and
 * clears them in unbind. Both views are required, so a layout that lacks either id fails at
 * binding time and not later as a null field. Taps go through DebouncingOnClickListener to
 * onClick, so rapid repeat taps are dropped.
 */
package com.app.shanghai.metro.ui.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ReFundActivity_ViewBinding<T extends ReFundActivity> implements Unbinder {
    protected T target;

    private View buttonRefundView;

    @UiThread
    public ReFundActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.webRefund = Utils.findRequiredViewAsType(source, R.id.web_refund, "field 'webRefund'", WebView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.button_refund, "method 'onClick'");
        // The button is kept here so that unbind can remove this listener and drop the reference.
        buttonRefundView = view;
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
        // A second unbind throws, because target is set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webRefund = null;

        buttonRefundView.setOnClickListener(null);
        buttonRefundView = null;

        this.target = null;
    }
}
