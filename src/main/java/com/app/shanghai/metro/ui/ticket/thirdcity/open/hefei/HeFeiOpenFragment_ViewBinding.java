/*
 * Binds the fragment's three view fields to views looked up in the inflated layout, and unbind
 * sets those fields back to null.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.hefei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HeFeiOpenFragment_ViewBinding<T extends HeFeiOpenFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HeFeiOpenFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the view is missing or has another type, so
        // the layout must keep these views under these ids.
        target.recyOpenList = Utils.findRequiredViewAsType(source, 604963627, "field 'recyOpenList'", RecyclerView.class);
        target.successLayout = Utils.findRequiredViewAsType(source, 604963533, "field 'successLayout'", LinearLayout.class);
        target.tvCityTips = Utils.findRequiredViewAsType(source, 604963628, "field 'tvCityTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        T target = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyOpenList = null;
        target.successLayout = null;
        target.tvCityTips = null;
        this.target = null;
    }
}
