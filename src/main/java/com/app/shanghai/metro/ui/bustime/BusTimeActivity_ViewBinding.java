/*
 * Connects BusTimeActivity to its layout: the constructor looks up seven views and writes them
 * into the activity's fields, and it routes clicks on the search icon to onSearchIconClick. unbind
 * clears those fields and that click listener once, and throws if it is called again.
 */
package com.app.shanghai.metro.ui.bustime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class BusTimeActivity_ViewBinding<T extends BusTimeActivity> implements Unbinder {
    protected T target;

    private View backView;

    @UiThread
    public BusTimeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is absent from the layout or its view
        // has a different type.
        target.mTvHeadName = Utils.findRequiredViewAsType(source, R.id.tv_head_name, "field 'mTvHeadName'", TextView.class);
        target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'mImageLogo'", ImageView.class);
        target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
        target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // The search icon only wires a click handler to onSearchIconClick; no field is kept.
        view = Utils.findRequiredView(source, R.id.imageview_search, "method 'onSearchIconClick'");
        // The view is kept only so unbind can remove its listener later.
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchIconClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a second call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvHeadName = null;
        target.mImageLogo = null;
        target.mLlTop = null;
        target.mPullToRefresh = null;
        target.mRecyclerView = null;
        target.layEmpty = null;
        target.tvName = null;

        // Removing the listener drops the anonymous listener's hold on the activity.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
