/*
 * Binds an ArriveTimeHomeItemView to the views inside its inflated layout. The constructor looks
 * up each required view by id and stores it in a field of the target. It also gives eight of those
 * views a debounced click listener that forwards to target.onClick. The views that carry a
 * listener are kept in private fields so that unbind can detach those listeners later. unbind may
 * run only once: it nulls the target's view fields, clears every listener it set and drops the
 * target reference, and a second call throws.
 */
package com.app.shanghai.metro.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.library.countdownview.CountdownView;
import com.app.shanghai.metro.R;

/**
 * The type parameter lets a subclass of ArriveTimeHomeItemView reuse this binding. target stays
 * set until unbind clears it, so a non-null target marks the bindings as live.
 */
public class ArriveTimeHomeItemView_ViewBinding<T extends ArriveTimeHomeItemView> implements Unbinder {
    protected T target;

    /**
     * Each of these private fields holds a view that received a click listener, so unbind can
     * reach it. This includes start_layout and end_layout, which have no matching field on the
     * target.
     */
    private View viewStartName;

    private View viewEndName;

    private View viewCvStart;

    private View viewCvEnd;

    private View viewStartArrive;

    private View viewEndArrive;

    private View viewStartLayout;

    private View viewEndLayout;

    /**
     * Must run on the UI thread, after the layout has been inflated into source, because every
     * lookup is required and fails when an id is absent.
     */
    @UiThread
    public ArriveTimeHomeItemView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, with this description in its message, when the id is not in
        // source. The same view is then cast for the target field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_startName, "field 'tvStartName' and method 'onClick'");
        target.tvStartName = Utils.castView(view, R.id.tv_startName, "field 'tvStartName'", TextView.class);
        viewStartName = view;
        // The anonymous listener captures target, which is why unbind detaches it instead of only
        // nulling fields. The debouncing base class suppresses rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_endName, "field 'tvEndName' and method 'onClick'");
        target.tvEndName = Utils.castView(view, R.id.tv_endName, "field 'tvEndName'", TextView.class);
        viewEndName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler are found and type-checked in one call, so a wrong view
        // class in the layout fails here rather than at first use.
        target.ivSmallLeft = Utils.findRequiredViewAsType(source, R.id.iv_small_left, "field 'ivSmallLeft'", ImageView.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.ivSmallRight = Utils.findRequiredViewAsType(source, R.id.iv_small_right, "field 'ivSmallRight'", ImageView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cv_start, "field 'cvStart' and method 'onClick'");
        target.cvStart = Utils.castView(view, R.id.cv_start, "field 'cvStart'", CountdownView.class);
        viewCvStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_end, "field 'cvEnd' and method 'onClick'");
        target.cvEnd = Utils.castView(view, R.id.cv_end, "field 'cvEnd'", CountdownView.class);
        viewCvEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start_arrive, "field 'tvStartArrive' and method 'onClick'");
        target.tvStartArrive = Utils.castView(view, R.id.tv_start_arrive, "field 'tvStartArrive'", TextView.class);
        viewStartArrive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_arrive, "field 'tvEndArrive' and method 'onClick'");
        target.tvEndArrive = Utils.castView(view, R.id.tv_end_arrive, "field 'tvEndArrive'", TextView.class);
        viewEndArrive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only the click handler is wired for start_layout, so this view is kept solely in
        // viewStartLayout and never assigned to the target.
        view = Utils.findRequiredView(source, R.id.start_layout, "method 'onClick'");
        viewStartLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_layout, "method 'onClick'");
        viewEndLayout = view;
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
        // A null target means unbind already ran; repeating it throws instead of touching fields
        // that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvStartName = null;
        target.tvEndName = null;
        target.ivSmallLeft = null;
        target.ivLeft = null;
        target.ivSmallRight = null;
        target.ivRight = null;
        target.ivLine = null;
        target.cvStart = null;
        target.cvEnd = null;
        target.tvStartArrive = null;
        target.tvEndArrive = null;

        // Each listener is removed before its reference is dropped, so the views no longer hold
        // the captured target after unbinding.
        viewStartName.setOnClickListener(null);
        viewStartName = null;
        viewEndName.setOnClickListener(null);
        viewEndName = null;
        viewCvStart.setOnClickListener(null);
        viewCvStart = null;
        viewCvEnd.setOnClickListener(null);
        viewCvEnd = null;
        viewStartArrive.setOnClickListener(null);
        viewStartArrive = null;
        viewEndArrive.setOnClickListener(null);
        viewEndArrive = null;
        viewStartLayout.setOnClickListener(null);
        viewStartLayout = null;
        viewEndLayout.setOnClickListener(null);
        viewEndLayout = null;

        this.target = null;
    }
}
