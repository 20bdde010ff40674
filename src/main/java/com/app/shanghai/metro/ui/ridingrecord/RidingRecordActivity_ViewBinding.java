/*
 * Connects the activity's tab strip and pager fields to views in the inflated layout, and clears
 * them again on unbind.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;
import com.flyco.tablayout.SlidingTabLayout;

public class RidingRecordActivity_ViewBinding<T extends RidingRecordActivity> implements Unbinder {
    protected T target;

    @UiThread
    public RidingRecordActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name appears in that error.
        target.slidingTabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vp_vind, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RidingRecordActivity target = this.target;
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.slidingTabLayout = null;
        target.viewPager = null;

        this.target = null;
    }
}
