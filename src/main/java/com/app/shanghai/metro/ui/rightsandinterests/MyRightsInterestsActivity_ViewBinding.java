/*
 * Binds the activity's two annotated fields, slidingTab and viewpager, from the given root view;
 * the lookup throws if either view is missing or of another type. unbind sets both fields to null
 * and drops the target, and calling it a second time throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MyRightsInterestsActivity_ViewBinding<T extends MyRightsInterestsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyRightsInterestsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.slidingTab = Utils.findRequiredViewAsType(source, R.id.slidingTab, "field 'slidingTab'", SlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.slidingTab = null;
            target.viewpager = null;

            this.target = null;
        }
    }
}
