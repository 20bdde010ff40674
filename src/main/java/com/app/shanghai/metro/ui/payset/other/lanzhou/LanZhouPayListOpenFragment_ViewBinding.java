/*
 * Connects the fragment's view fields and its online button to the inflated layout, and undoes
 * this on unbind. The constructor looks up each view by id, failing if one is missing or has the
 * wrong type, and routes button clicks to onClick. unbind nulls the same fields and the listener,
 * and may be called only once.
 */
package com.app.shanghai.metro.ui.payset.other.lanzhou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class LanZhouPayListOpenFragment_ViewBinding<T extends LanZhouPayListOpenFragment> implements Unbinder {
    protected T target;

    private View clickView;

    @UiThread
    public LanZhouPayListOpenFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recy_open_list, "field 'recyOpenList'", RecyclerView.class);
        target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", LinearLayout.class);
        target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tv_city_tips, "field 'tvCityTips'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.layWebView = Utils.findRequiredView(source, R.id.h5, "field 'layWebView'");

        clickView = Utils.findRequiredView(source, R.id.btnOnline, "method 'onClick'");
        // The debouncing listener drops a click that arrives right after another, so a double tap
        // does not register the user twice.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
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
        // A second unbind throws because target is cleared at the end of the first.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

        target.recyOpenList = null;
        target.successLayout = null;
        target.tvCityTips = null;
        // Once this field is null, the fragment's onDetach skips its WebView cleanup if unbind ran
        // first.
        target.webView = null;
        target.layWebView = null;

        clickView.setOnClickListener(null);
        clickView = null;

        this.target = null;
    }
}
