/*
 * Binds the title text, title bar, line view and pull-to-refresh layout from source into the
 * fragment's fields, with no click handling. unbind nulls them and may run only once.
 */
package com.app.shanghai.metro.ui.goout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class TripFragment_ViewBinding<T extends TripFragment> implements
		Unbinder {
	protected T target;

	@UiThread
	public TripFragment_ViewBinding(T target, View source) {
		this.target = target;
		
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		target.mToolBar = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'mToolBar'", LinearLayout.class);
		// Kept as a plain View: it is only looked up, not cast, so any view type with this id is
		// accepted.
		target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
		target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.mPullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Throws on a second call, since the first one leaves target null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.mTvTitle = null;
		target.mToolBar = null;
		target.mLine = null;
		target.mPullToRefresh = null;
		this.target = null;
	}
}
