/*
 * Fills RidingRecordFragment's @BindView fields, the record list and its pull-to-refresh layout,
 * from the fragment's view, and clears them on unbind. The other two tabs look up their views with
 * findViewById instead.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class RidingRecordFragment_ViewBinding<T extends RidingRecordFragment> implements Unbinder {
    protected T target;

    @UiThread
    public RidingRecordFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // Both fields must be bound before initViews uses mPullToRefresh and initAdapter uses
        // mRecyclerView.
        target.mPullToRefresh = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mPullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind because the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRecyclerView = null;
        target.mPullToRefresh = null;

        this.target = null;
    }
}
