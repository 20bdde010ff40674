/*
 * ButterKnife binding that finds the channel list and success layout by id in the fragment's root
 * view, stores them in its fields, and clears them on unbind.
 */
package com.app.shanghai.metro.ui.payset.other.hefei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class HeFeiPayListOpenFragment_ViewBinding<T extends HeFeiPayListOpenFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HeFeiPayListOpenFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Required lookups throw if the id is missing or the view has another type.
        target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
        target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recyOpenList = null;
        target.successLayout = null;

        this.target = null;
    }
}
