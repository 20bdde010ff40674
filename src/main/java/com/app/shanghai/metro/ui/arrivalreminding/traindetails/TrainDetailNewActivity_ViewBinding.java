/*
 * Binds TrainDetailNewActivity's view fields to views found by resource id in a source view, and
 * routes clicks on eight views to the activity's single onClick method through debounced
 * listeners. All lookups happen in the constructor, and a required view that is absent or of
 * another type makes the lookup throw with the quoted field or method description. unbind undoes
 * the work in order: it nulls the bound fields, detaches the eight listeners and finally drops the
 * target, after which another unbind throws.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.library.countdownview.CountdownViewNormal;
import com.app.shanghai.library.video2.JzvdStd;
import com.app.shanghai.metro.R;

public class TrainDetailNewActivity_ViewBinding<T extends TrainDetailNewActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value is what marks the bindings as
     * cleared.
     */
    protected T target;

    /**
     * References to every view given a click listener, kept here because six of them have no
     * activity field and the other two activity fields are nulled in unbind before the listeners
     * are removed.
     */
    private View remindClickView;
    private View indoorClickView;
    private View clickViewOne;
    private View clickViewTwo;
    private View clickViewThree;
    private View clickViewFour;
    private View clickViewFive;
    private View clickViewSix;

    /**
     * Must run on the main thread. target is final so the anonymous listeners can capture it; they
     * call the activity directly, not through this.target.
     */
    @UiThread
    public TrainDetailNewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mVideoView = Utils.findRequiredViewAsType(source,R.id.mVideoView,"field 'mVideoView'", JzvdStd.class);
        target.tvStNo = Utils.findRequiredViewAsType(source,R.id.tvStNo,"field 'tvStNo'", TextView.class);
        target.ivLeftTips = Utils.findRequiredViewAsType(source,R.id.ivLeftTips,"field 'ivLeftTips'", ImageView.class);
        target.tvLeftTips = Utils.findRequiredViewAsType(source,R.id.tvLeftTips,"field 'tvLeftTips'", TextView.class);
        target.ivRightTips = Utils.findRequiredViewAsType(source,R.id.ivRightTips,"field 'ivRightTips'", ImageView.class);
        target.tvRightTips = Utils.findRequiredViewAsType(source,R.id.tvRightTips,"field 'tvRightTips'", TextView.class);
        target.tvStNameBottom = Utils.findRequiredViewAsType(source,R.id.tvStNameBottom,"field 'tvStNameBottom'", TextView.class);
        target.tvStName = Utils.findRequiredViewAsType(source,R.id.tvStName,"field 'tvStName'", TextView.class);
        target.cvTime = Utils.findRequiredViewAsType(source,R.id.cv_time,"field 'cvTime'", CountdownViewNormal.class);
        target.tvTime = Utils.findRequiredViewAsType(source,R.id.tv_time,"field 'tvTime'", TextView.class);
        target.layPreArrive = Utils.findRequiredViewAsType(source,R.id.lay_pre_arrive,"field 'layPreArrive'", LinearLayout.class);
        target.tvArrived = Utils.findRequiredViewAsType(source,R.id.tvArrived,"field 'tvArrived'", TextView.class);
        target.ivBgc = Utils.findRequiredViewAsType(source,R.id.iv_bgc,"field 'ivBgc'", ImageView.class);
        // A single lookup serves both the remindView field and its click handler; castView then
        // checks that the view is a StationRemindView.
        View remindView = Utils.findRequiredView(source,R.id.remind_view,"field 'remindView' and method 'onClick'");
        target.remindView = Utils.castView(remindView,R.id.remind_view,"field 'remindView'", StationRemindView.class);

        remindClickView = remindView;
        // Butter Knife's debouncing listener ignores further clicks until a re-enable step posted
        // to the main thread has run, so a quick double tap reaches onClick once; the flag is
        // shared by all such listeners, so a tap on another bound view in that window is dropped
        // too.
        remindView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvNext = Utils.findRequiredViewAsType(source,R.id.tv_next,"field 'tvNext'", TextView.class);
        target.tvDirection = Utils.findRequiredViewAsType(source,R.id.tvDirection,"field 'tvDirection'", TextView.class);
        target.tvDirectionStName = Utils.findRequiredViewAsType(source,R.id.tvDirectionStName,"field 'tvDirectionStName'", TextView.class);
        View indoorView = Utils.findRequiredView(source,R.id.iv_indoor,"field 'ivIndoor' and method 'onClick'");
        target.ivIndoor = Utils.castView(indoorView,R.id.iv_indoor,"field 'ivIndoor'", ImageView.class);
        indoorClickView=indoorView;
        indoorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.ivShadowTop = Utils.findRequiredViewAsType(source,R.id.iv_shadow_top,"field 'ivShadowTop'", ImageView.class);
        target.ivShadowBottom = Utils.findRequiredViewAsType(source,R.id.iv_shadow_bottom,"field 'ivShadowBottom'", ImageView.class);
        // Bound by type as CarriageViewNew; a view of another class under that id makes the lookup
        // throw.
        target.carriageView = Utils.findRequiredViewAsType(source,R.id.carriage_view,"field 'carriageView'", CarriageViewNew.class);
        // The six views from here on are looked up only to attach handlers; the activity keeps no
        // field for them, and all eight handlers pass the clicked view to the same onClick as its
        // argument.
        View one= Utils.findRequiredView(source,R.id.tv_all_station,"method 'onClick'");
        clickViewOne=one;
        one.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View two= Utils.findRequiredView(source,R.id.lay_next_station,"method 'onClick'");
        clickViewTwo=two;
         two.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
         View three= Utils.findRequiredView(source,R.id.tv_leave_remind,"method 'onClick'");
         clickViewThree=three;
        three.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
         View four= Utils.findRequiredView(source,R.id.iv_referch,"method 'onClick'");
        clickViewFour=four;
        four.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
         View five= Utils.findRequiredView(source,R.id.tv_cancle,"method 'onClick'");
         clickViewFive=five;
        five.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
         View six= Utils.findRequiredView(source,R.id.tv_end_station_name,"method 'onClick'");
        clickViewSix=six;
        six.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields drops the activity's view references; the clickable views stay
        // reachable through the saved click-view fields until the block below.
        target.mVideoView = null;
        target.tvStNo = null;
        target.ivLeftTips = null;
        target.tvLeftTips = null;
        target.ivRightTips = null;
        target.tvRightTips = null;
        target.tvStNameBottom = null;
        target.tvStName = null;
        target.cvTime = null;
        target.tvTime = null;
        target.layPreArrive = null;
        target.tvArrived = null;
        target.ivBgc = null;
        target.remindView = null;
        target.tvNext = null;
        target.tvDirection = null;
        target.tvDirectionStName = null;
        target.ivIndoor = null;
        target.ivShadowTop = null;
        target.ivShadowBottom = null;
        target.carriageView = null;

        // Removing listeners stops the views from holding anonymous objects that reference the
        // activity; the saved views are used because target.remindView and target.ivIndoor were
        // just set to null.
        remindClickView.setOnClickListener(null);
        remindClickView=null;
        indoorClickView.setOnClickListener(null);
        indoorClickView=null;
        clickViewOne.setOnClickListener(null);
        clickViewOne=null;
        clickViewTwo.setOnClickListener(null);
        clickViewTwo=null;
        clickViewThree.setOnClickListener(null);
        clickViewThree=null;
        clickViewFour.setOnClickListener(null);
        clickViewFour=null;
        clickViewFive.setOnClickListener(null);
        clickViewFive=null;
        clickViewSix.setOnClickListener(null);
        clickViewSix=null;

        // Done last, so the check at the top of unbind rejects any later call.
        this.target = null;
    }
}
