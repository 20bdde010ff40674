/*
 * Binds the activity's annotated fields to views found under the given root, and routes clicks on
 * three views to target.onClick through debouncing listeners. The three views are kept so that
 * unbind can remove their listeners after clearing every bound field. Together, unbind and the
 * constructor are meant to run once each, in that order.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.library.countdownview.CountdownViewNormal;
import com.app.shanghai.metro.R;

/**
 * T lets a subclass of the activity reuse these bindings.
 */
public class TrainDdetailsActivity_ViewBinding<T extends TrainDdetailsActivity> implements Unbinder {
    protected T target;
    private View setRemindView;
    private View tipsView;
    private View selectStationView;

    @UiThread
    public TrainDdetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.trainView = Utils.findRequiredViewAsType(source, R.id.trainView, "field 'trainView'", TrainDetailView.class);
        target.bgScroll = Utils.findRequiredViewAsType(source, R.id.bg_scroll, "field 'bgScroll'", HorizontalScrollView.class);
        target.lineScroll = Utils.findRequiredViewAsType(source, R.id.line_scroll, "field 'lineScroll'", HorizontalScrollView.class);
        target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", ImageView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, com.app.shanghai.library.R.id.tvStart, "field 'tvStart'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
        target.tvTrainId = Utils.findRequiredViewAsType(source, R.id.tvTrainId, "field 'tvTrainId'", TextView.class);
        target.carriageView = Utils.findRequiredViewAsType(source, R.id.carriageView, "field 'carriageView'", CarriageView.class);
        target.tvArriveStation = Utils.findRequiredViewAsType(source, R.id.tvArriveStation, "field 'tvArriveStation'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvPre = Utils.findRequiredViewAsType(source, R.id.tvPre, "field 'tvPre'", TextView.class);
        target.layChange = Utils.findRequiredViewAsType(source, R.id.layChange, "field 'layChange'", LinearLayout.class);
        target.tvCanChange = Utils.findRequiredViewAsType(source, R.id.tvCanChange, "field 'tvCanChange'", TextView.class);
        target.tvHasArrive = Utils.findRequiredViewAsType(source, R.id.tvHasArrive, "field 'tvHasArrive'", TextView.class);
        target.tvSelectName = Utils.findRequiredViewAsType(source, R.id.tvSelectName, "field 'tvSelectName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvSetRemind, "field 'tvSetRemind' and method 'onClick'");
        target.tvSetRemind = Utils.castView(view, R.id.tvSetRemind, "field 'tvSetRemind'", TextView.class);
        // Kept only so unbind can detach this listener.
        setRemindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tips, "field 'ivTips' and method 'onClick'");
        target.ivTips = Utils.castView(view, R.id.iv_tips, "field 'ivTips'", ImageView.class);
        tipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.cvTime = Utils.findRequiredViewAsType(source, R.id.cv_time, "field 'cvTime'", CountdownViewNormal.class);
        target.ToggleButton = Utils.findRequiredViewAsType(source, R.id.ToggleButton, "field 'ToggleButton'", ToggleButton.class);
        // This view gets only a click listener and no field.
        view = Utils.findRequiredView(source, 604963644, "method 'onClick'");
        selectStationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws, because target is cleared at the end of the first.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.trainView = null;
        target.bgScroll = null;
        target.lineScroll = null;
        target.ivSun = null;
        target.tvStart = null;
        target.tvEnd = null;
        target.tvTrainId = null;
        target.carriageView = null;
        target.tvArriveStation = null;
        target.tvTime = null;
        target.tvPre = null;
        target.layChange = null;
        target.tvCanChange = null;
        target.tvHasArrive = null;
        target.tvSelectName = null;
        target.tvSetRemind = null;
        target.ivTips = null;
        target.cvTime = null;
        target.ToggleButton = null;

        // Removing the listeners drops the anonymous listeners, which hold the target.
        setRemindView.setOnClickListener(null);
        setRemindView = null;
        tipsView.setOnClickListener(null);
        tipsView = null;
        selectStationView.setOnClickListener(null);
        selectStationView = null;

        this.target = null;
    }
}
