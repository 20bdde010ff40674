/*
 * Butter Knife binding that assigns BomActivity's two text views and its web view from the root
 * view at construction time. unbind clears the three fields and may run only once.
 */
package com.app.shanghai.metro.ui.bom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BomActivity_ViewBinding<T extends BomActivity> implements Unbinder {

    protected T target;

    @UiThread
    public BomActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A required lookup, so a missing id or a wrong view type fails at bind time rather than
        // at first use.
        target.vIn = Utils.findRequiredViewAsType(source, 604963075, "field 'vIn'", TextView.class);
        target.vOut = Utils.findRequiredViewAsType(source, 604963076, "field 'vOut'", TextView.class);
        target.webBom = Utils.findRequiredViewAsType(source, 604963074, "field 'webBom'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target reference is the only state, and it is null after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vIn = null;
        target.vOut = null;
        target.webBom = null;

        this.target = null;
    }
}
