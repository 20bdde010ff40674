/*
 * Looks up each annotated view field of the fragment by ID in the inflated layout, failing if a
 * required view is missing or has the wrong type. Clicks on the agree row are sent to the
 * fragment's onClick. unbind nulls every bound field and removes the click listener; it may run
 * once, and a second call throws IllegalStateException because target is already cleared.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou;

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

public class LanZhouOpenFragment_ViewBinding<T extends LanZhouOpenFragment> implements Unbinder {
    protected T target;

    private View agreeView;

    @UiThread
    public LanZhouOpenFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recy_open_list, "field 'recyOpenList'", RecyclerView.class);
        target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", LinearLayout.class);
        target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tv_city_tips, "field 'tvCityTips'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        target.layWebView = Utils.findRequiredView(source, R.id.lay_WebView, "field 'layWebView'");
        agreeView = Utils.findRequiredView(source, R.id.rl_txt_agree, "method 'onClick'");
        // The debouncing listener suppresses repeated clicks in quick succession, so a double tap
        // does not start prepareBind twice.
        agreeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyOpenList = null;
        target.successLayout = null;
        target.tvCityTips = null;
        target.webView = null;
        target.layWebView = null;

        // Removing the listener drops the anonymous class's reference to target together with the
        // view's reference to the listener.
        agreeView.setOnClickListener(null);
        agreeView = null;

        this.target = null;
    }
}
