/*
 * Binds the fragment's RecyclerView and success layout to views found by id in the inflated
 * layout, and clears them on unbind. The constructor fails with an exception naming the field when
 * a required view is missing or has another type. unbind nulls both fields and the target, so a
 * second unbind throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.payset.other.nanjing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class NanJingPayListOpenFragment_ViewBinding<T extends NanJingPayListOpenFragment> implements Unbinder {
    protected T target;

    @UiThread
    public NanJingPayListOpenFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recy_open_list, "field 'recyOpenList'", RecyclerView.class);
        target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyOpenList = null;
        target.successLayout = null;

        this.target = null;
    }
}
