/*
 * ButterKnife binding that finds the view pager and the sliding tab layout in the given root view
 * and stores them in the activity's fields. The lookup fails if a view is missing or has the wrong
 * type. unbind nulls both fields and drops the target.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

public class MyRightsInterestsNoConpusActivity_ViewBinding<T extends MyRightsInterestsNoConpusActivity>
		implements
			Unbinder {
	protected T target;

	@UiThread
	public MyRightsInterestsNoConpusActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.viewpager = Utils.findRequiredViewAsType(source, 604963211, "field 'viewpager'", ViewPager.class);
		target.slidingTab = Utils.findRequiredViewAsType(source, 604963083, "field 'slidingTab'", SlidingTabLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because the first one cleared the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.viewpager = null;
		target.slidingTab = null;

		this.target = null;
	}
}
