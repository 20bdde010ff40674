/*
 * Finds the list and success views in the inflated layout and stores them in the fragment's bound
 * fields, then sets those fields to null again on unbind.
 */
package com.app.shanghai.metro.ui.payset.other.qingdao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class QingDaoPayListOpenFragment_ViewBinding<T extends QingDaoPayListOpenFragment> implements Unbinder {
    protected T target;

    @UiThread
    public QingDaoPayListOpenFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, so a
        // layout without these ids breaks binding at once.
        target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recy_open_list, "field 'recyOpenList'", RecyclerView.class);
        target.successLayout = Utils.findRequiredViewAsType(source, R.id.success, "field 'successLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyOpenList = null;
        target.successLayout = null;

        this.target = null;
    }
}
