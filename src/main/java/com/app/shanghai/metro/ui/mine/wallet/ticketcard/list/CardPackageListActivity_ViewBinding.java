/*
 * Binds the card package list activity's tab strip and pager to its fields and fails at
 * construction if either id is missing or has the wrong type. unbind clears both fields and throws
 * on a second call.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.widget.CustomScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class CardPackageListActivity_ViewBinding<T extends CardPackageListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CardPackageListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.slidingTabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", (SlidingTabLayout.class));
        target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", (CustomScrollViewPager.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.slidingTabLayout = null;
        target.viewPager = null;

        // Setting target to null last is what makes the check above reject a repeated unbind.
        this.target = null;
    }
}
