/*
 * Binds the two views HangzhouRecordFragment uses, looking them up by id in the inflated layout,
 * and clears them again on unbind.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class HangzhouRecordFragment_ViewBinding<T extends HangzhouRecordFragment> implements Unbinder {

    protected T target;

    @UiThread
    public HangzhouRecordFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // field name is included in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source,R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPullToRefresh = Utils.findRequiredViewAsType(source,R.id.mPullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {

        T target = this.target;
        // A second unbind fails loudly instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mRecyclerView = null;
        target.mPullToRefresh = null;

        this.target = null;
    }
}
