/*
 * Binds an ArriveTimeHomeViewNew3 to its layout. The constructor fills six view fields on the
 * target and attaches debounced click listeners to six views, each of which forwards to
 * target.onClick. iv_station_open, iv_limit and iv_alarm are both target fields and listener
 * holders, while lin_one, lin_two and lin_three only carry a listener. unbind may be called once:
 * it nulls the target fields, removes each listener and clears target, and a second call throws.
 */
package com.app.shanghai.metro.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ArriveTimeHomeViewNew3_ViewBinding<T extends ArriveTimeHomeViewNew3> implements Unbinder {
    protected T target;

    /**
     * Private references to the six clickable views, kept only so that unbind can detach their
     * listeners.
     */
    private View viewStationOpen;

    private View viewLimit;

    private View viewAlarm;

    private View viewLinOne;

    private View viewLinTwo;

    private View viewLinThree;

    /**
     * Runs on the UI thread after source holds the inflated layout. Any missing id makes the
     * lookup throw, leaving the target partly bound.
     */
    @UiThread
    public ArriveTimeHomeViewNew3_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tvStationName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_station_open, "field 'ivStationOpen' and method 'onClick'");
        target.ivStationOpen = Utils.castView(view, R.id.iv_station_open, "field 'ivStationOpen'", ImageView.class);
        viewStationOpen = view;
        // The listener captures target and passes the clicked view to its onClick, so each of the
        // six sources reaches the same handler with its own view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_limit, "field 'ivLimit' and method 'onClick'");
        target.ivLimit = Utils.castView(view, R.id.iv_limit, "field 'ivLimit'", ImageView.class);
        viewLimit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_alarm, "field 'ivAlarm' and method 'onClick'");
        target.ivAlarm = Utils.castView(view, R.id.iv_alarm, "field 'ivAlarm'", ImageView.class);
        viewAlarm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAlarm = Utils.findRequiredViewAsType(source, R.id.tv_alarm, "field 'tvAlarm'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // lin_one has no field on the target; the view is kept here only for unbind.
        view = Utils.findRequiredView(source, R.id.lin_one, "method 'onClick'");
        viewLinOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_two, "method 'onClick'");
        viewLinTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_three, "method 'onClick'");
        viewLinThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: null means unbind already ran, and running it again
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvStationName = null;
        target.ivStationOpen = null;
        target.ivLimit = null;
        target.ivAlarm = null;
        target.tvAlarm = null;
        target.viewPager = null;

        // Listeners are removed before the references are cleared, so the views stop holding the
        // captured target.
        viewStationOpen.setOnClickListener(null);
        viewStationOpen = null;
        viewLimit.setOnClickListener(null);
        viewLimit = null;
        viewAlarm.setOnClickListener(null);
        viewAlarm = null;
        viewLinOne.setOnClickListener(null);
        viewLinOne = null;
        viewLinTwo.setOnClickListener(null);
        viewLinTwo = null;
        viewLinThree.setOnClickListener(null);
        viewLinThree = null;

        this.target = null;
    }
}
