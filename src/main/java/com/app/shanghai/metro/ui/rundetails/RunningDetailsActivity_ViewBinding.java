/*
 * ButterKnife binding that finds the header text, the list and the pull-to-refresh layout in the
 * given root view and assigns them to the activity's fields. A lookup fails if its view is missing
 * or has the wrong type. unbind nulls all three fields and clears the target, so no view stays
 * referenced.
 */
package com.app.shanghai.metro.ui.rundetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.library.refresh.PullToRefreshLayout;

public class RunningDetailsActivity_ViewBinding<T extends RunningDetailsActivity>
		implements
			Unbinder {
	protected T target;

	@UiThread
	public RunningDetailsActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.mTvHeadName = Utils.findRequiredViewAsType(source, 604963041, "field 'mTvHeadName'", TextView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, 604963043, "field 'mRecyclerView'", RecyclerView.class);
		target.mPullToRefresh = Utils.findRequiredViewAsType(source, 604963042, "field 'mPullToRefresh'", PullToRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Calling unbind twice throws, because the first call set the target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTvHeadName = null;
		target.mRecyclerView = null;
		target.mPullToRefresh = null;

		this.target = null;
	}
}
