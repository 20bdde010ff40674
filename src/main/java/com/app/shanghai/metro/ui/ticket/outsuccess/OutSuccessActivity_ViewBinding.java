/*
 * Butter Knife view binding for OutSuccessActivity. The constructor looks up each bound view by id
 * in the root and casts it to its field type; a missing view or a wrong type throws at once. The
 * two click targets, tv_home_tick and tv_activity_entry, forward to target.onClick through
 * debouncing listeners. Both views are kept here so unbind can detach their listeners. unbind
 * nulls every bound field, removes those listeners and drops the target, so the binding cannot be
 * reused.
 */
package com.app.shanghai.metro.ui.ticket.outsuccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.library.R;
import com.app.shanghai.metro.widget.VideoJzvdStd;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class OutSuccessActivity_ViewBinding<T extends OutSuccessActivity> implements Unbinder {
    protected T target;
    private View homeTickView;
    private View secondClickView;

    @UiThread
    public OutSuccessActivity_ViewBinding(T target, View root) {
        this.target = target;

        target.recyAward = Utils.findRequiredViewAsType(root, R.id.recy_award, "field 'recyAward'", RecyclerView.class);
        target.tvOutName = Utils.findRequiredViewAsType(root, R.id.tv_out_name, "field 'tvOutName'", TextView.class);
        target.imgInfo = Utils.findRequiredViewAsType(root, R.id.img_info, "field 'imgInfo'", ConvenientBanner.class);
        target.ivDot = Utils.findRequiredViewAsType(root, R.id.iv_dot, "field 'ivDot'", ImageView.class);
        target.tvGet = Utils.findRequiredViewAsType(root, R.id.tv_get, "field 'tvGet'", TextView.class);
        // A single lookup serves both the tvHomeTick field and its click listener, so the error
        // text names both.
        View view1 = Utils.findRequiredView(root, R.id.tv_home_tick, "field 'tvHomeTick' and method 'onClick'");
        target.tvHomeTick = Utils.castView(view1, R.id.tv_home_tick, "field 'tvHomeTick'", TextView.class);
        homeTickView = view1;
        // The debouncing listener ignores a further click that arrives before the current one has
        // been handled, so a double tap opens the ticket switch only once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.videoJzvdStd = Utils.findRequiredViewAsType(root, R.id.videoJzvdStd, "field 'videoJzvdStd'", VideoJzvdStd.class);
        target.layAdvDetail = Utils.findRequiredViewAsType(root, R.id.lay_adv_detail, "field 'layAdvDetail'", LinearLayout.class);

        // tv_activity_entry has a click binding but no field, so only the view reference kept here
        // lets unbind detach it.
        View view2 = Utils.findRequiredView(root, R.id.tv_activity_entry, "method 'onClick'");
        secondClickView=view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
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
        // A second unbind throws, because the target was cleared by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.recyAward = null;
        target.tvOutName = null;
        target.imgInfo = null;
        target.ivDot = null;
        target.tvGet = null;
        target.tvHomeTick = null;
        target.videoJzvdStd = null;
        target.layAdvDetail = null;

        // Removing the listener drops its reference to the target, so the view no longer holds the
        // activity.
        homeTickView.setOnClickListener(null);
        homeTickView = null;

        secondClickView.setOnClickListener(null);
        secondClickView = null;
        this.target = null;
    }
}
