/*
 * Binds ToiletInfoActivity's view fields and back-click handler to views found in a source view,
 * and undoes that binding in unbind. The constructor must run after the layout is inflated so that
 * every id can be found. unbind may run only once: it clears target, and a second call throws
 * IllegalStateException.
 */
package com.app.shanghai.metro.ui.toilet;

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

public class ToiletInfoActivity_ViewBinding<T extends ToiletInfoActivity> implements Unbinder {
    protected T target;

    private View backView;

    @UiThread
    public ToiletInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted string
        // names the field in that error.
        target.mTvHeadName = Utils.findRequiredViewAsType(source, R.id.tv_head_name, "field 'mTvHeadName'", TextView.class);
        target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'mImageLogo'", ImageView.class);
        target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
        target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mRecyclerView'", RecyclerView.class);
        target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", LinearLayout.class);

        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        // The debouncing listener ignores rapid repeat clicks and forwards the rest to the
        // activity's onClick.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvHeadName = null;
        target.mImageLogo = null;
        target.mLlTop = null;
        target.mPullToRefresh = null;
        target.mRecyclerView = null;
        target.layEmpty = null;

        // Removing the listener and the references lets the activity and its views be released
        // after unbinding.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
