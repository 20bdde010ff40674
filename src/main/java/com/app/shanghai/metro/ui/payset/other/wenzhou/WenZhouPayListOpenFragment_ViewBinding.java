/*
 * Binds the fragment's list and success views from the inflated layout and clears them again in
 * unbind. The constructor does the lookups, and unbind may be called only once.
 */
package com.app.shanghai.metro.ui.payset.other.wenzhou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

/**
 * 温州
 */
public class WenZhouPayListOpenFragment_ViewBinding<T extends WenZhouPayListOpenFragment> implements Unbinder {
    protected T target;

    @UiThread
    public WenZhouPayListOpenFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Both lookups are required: a missing id or a view of the wrong type makes binding fail
        // here, so the layout must contain a RecyclerView and a LinearLayout with these ids.
        target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recy_open_list, "field 'recyOpenList'", RecyclerView.class);
        target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyOpenList = null;
        target.successLayout = null;

        // Dropping the target lets a cleared binding be detected and stops it from holding on to
        // the fragment.
        this.target = null;
    }
}
