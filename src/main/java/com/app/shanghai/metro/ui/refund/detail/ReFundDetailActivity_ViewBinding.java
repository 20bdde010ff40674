/*
 * Binds ReFundDetailActivity's pager, indicator and empty-state layout to views in the layout, and
 * routes the back button through DebouncingOnClickListener to onClick so rapid repeat taps are
 * dropped. Every view is required, so a missing id fails at binding time and not later as a null
 * field.
 */
package com.app.shanghai.metro.ui.refund.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

import me.relex.circleindicator.CircleIndicator;

public class ReFundDetailActivity_ViewBinding<T extends ReFundDetailActivity> implements Unbinder {
    protected T target;

    private View btnBackView;

    @UiThread
    public ReFundDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'circleIndicator'", CircleIndicator.class);
        target.layNoData = Utils.findRequiredViewAsType(source, R.id.lay_no_data, "field 'layNoData'", LinearLayout.class);
        View view;
        // The back button has no field on the activity; its view is kept here only so unbind can
        // remove the listener.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        // unbind works once: the target is set to null on the first call, so a second call throws
        // IllegalStateException. Once the fields are cleared, the activity must not touch them.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewPager = null;
        target.circleIndicator = null;
        target.layNoData = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;

        this.target = null;
    }
}
