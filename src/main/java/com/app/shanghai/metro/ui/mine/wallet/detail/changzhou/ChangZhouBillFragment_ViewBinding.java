/*
 * Binds the five annotated view fields of ChangZhouBillFragment from an inflated layout and clears
 * them again. The constructor looks up each id in source and stores the typed view on the target.
 * unbind reverses this and can succeed only once.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.changzhou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class ChangZhouBillFragment_ViewBinding<T extends ChangZhouBillFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ChangZhouBillFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // stated class; the quoted field name goes into that error message.
        target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'mImageLogo'", ImageView.class);
        target.mTvHeadName = Utils.findRequiredViewAsType(source, R.id.tv_head_name, "field 'mTvHeadName'", TextView.class);
        target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mImageLogo = null;
        target.mTvHeadName = null;
        target.mLlTop = null;
        target.mRecyclerView = null;
        target.mPullToRefresh = null;

        // Clearing target marks the bindings as released, so the fragment is no longer held
        // through this object.
        this.target = null;
    }
}
