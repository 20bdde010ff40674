/*
 * Binds ChoiceStationActivity2's view fields to the views found by id under source and sends
 * clear-icon clicks to onViewClicked; unbind undoes both. The clear icon's view is kept so unbind
 * can remove its listener, and target is set to null so a second unbind throws
 * IllegalStateException.
 */
package com.app.shanghai.metro.ui.choicestation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ChoiceStationActivity2_ViewBinding<T extends ChoiceStationActivity2> implements Unbinder {
	protected T target;

	private View viewImgClear;

	@UiThread
	public ChoiceStationActivity2_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws an exception naming the field and method when the id is not in
		// the layout.
		view = Utils.findRequiredView(source, R.id.mImgClear, "field 'mImgClear' and method 'onViewClicked'");
		target.mImgClear = Utils.castView(view, R.id.mImgClear, "field 'mImgClear'", ImageView.class);
		viewImgClear = view;
		// DebouncingOnClickListener ignores clicks that arrive in quick succession and forwards
		// one at a time to the activity.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.mTvNoResult, "field 'mTvNoResult'", TextView.class);
		target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
		target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.mSearchLayout, "field 'mSearchLayout'", FrameLayout.class);
		target.mStationRecyclerView = Utils.findRequiredViewAsType(source, R.id.mStationRecyclerView, "field 'mStationRecyclerView'", RecyclerView.class);
		target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSearchRecyclerView, "field 'mSearchRecyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// After unbind the activity's view fields are null, so any later use of them gets null
		// views.
		target.mImgClear = null;
		target.mTvNoResult = null;
		target.mEtSearch = null;
		target.mSearchLayout = null;
		target.mStationRecyclerView = null;
		target.mSearchRecyclerView = null;

		viewImgClear.setOnClickListener(null);
		viewImgClear = null;

		this.target = null;
	}
}
