/*
 * Butter Knife binding for XuZhouOpenFragment. The constructor looks up five views by ID in the
 * inflated layout and wires the register button to the fragment's onClick. Each lookup throws if
 * its ID is missing or of the wrong type, so the layout must contain every one. The binding keeps
 * the target and the register view, so unbind can clear the fields and remove the listener.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou;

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

public class XuZhouOpenFragment_ViewBinding<T extends XuZhouOpenFragment> implements Unbinder {
    protected T target;

    private View registerView;

    @UiThread
    public XuZhouOpenFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.rv_open_list, "field 'recyOpenList'", RecyclerView.class);
        target.successLayout = Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'successLayout'", LinearLayout.class);
        target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tv_city_tips, "field 'tvCityTips'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.layWebView = Utils.findRequiredView(source, R.id.lay_webView, "field 'layWebView'");

        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
        registerView = view;
        // Debouncing drops clicks that arrive in quick succession, so rapid taps do not start
        // registration twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyOpenList = null;
        target.successLayout = null;
        target.tvCityTips = null;
        target.webView = null;
        target.layWebView = null;

        registerView.setOnClickListener(null);
        registerView = null;

        this.target = null;
    }
}
