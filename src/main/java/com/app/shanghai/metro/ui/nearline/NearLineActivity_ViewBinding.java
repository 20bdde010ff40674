/*
 * Binds NearLineActivity's RecyclerView from the layout by id and clears it on unbind. The view
 * must exist with that type or construction throws. A second unbind call throws
 * IllegalStateException because target has already been set to null.
 */
package com.app.shanghai.metro.ui.nearline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class NearLineActivity_ViewBinding<T extends NearLineActivity> implements Unbinder {
    protected T target;


    @UiThread
    public NearLineActivity_ViewBinding(T target,View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'",
                RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mRecyclerView = null;

        this.target = null;
    }
}
