/*
 * Connects CollectionActivity's view fields and its click handler to the views in the layout. The
 * constructor looks up each required id in the source view and casts it to the field's type. For
 * the four clickable ids, it installs a debouncing listener that forwards to onViewClicked. Those
 * views are kept here so unbind can remove their listeners. unbind then clears every field, and a
 * second unbind call throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.mine.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
    protected T target;

    private View viewTvLeftTitle;
    private View viewRbStation;
    private View viewRbLine;
    private View viewIvAddCollect;

    @UiThread
    public CollectionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // If the id is missing from the layout, findRequiredView throws an exception whose message
        // includes this description, so a renamed layout id breaks the screen as soon as it binds.
        view = Utils.findRequiredView(source, R.id.tvLeftTitle, "field 'mTvLeftTitle' and method 'onViewClicked'");
        target.mTvLeftTitle = Utils.castView(view, R.id.tvLeftTitle, "field 'mTvLeftTitle'", TextView.class);
        viewTvLeftTitle = view;
        // DebouncingOnClickListener drops clicks that come right after another, so fast double taps
        // run onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'mTvCenterTitle'", TextView.class);
        target.mEmptyCollectLayout = Utils.findRequiredViewAsType(source, R.id.llEmptyCollect, "field 'mEmptyCollectLayout'", LinearLayout.class);
        target.mRgCollect = Utils.findRequiredViewAsType(source, R.id.radioCollect, "field 'mRgCollect'", RadioGroup.class);
        target.mTvRightTitle = Utils.findRequiredViewAsType(source, R.id.tvRightTitle, "field 'mTvRightTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecyclerView'", RecyclerView.class);
        // rbStation, rbLine and ivAddCollect are bound only for clicks, so no activity field is
        // set; the view reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.rbStation, "method 'onViewClicked'");
        viewRbStation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbLine, "method 'onViewClicked'");
        viewRbLine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAddCollect, "method 'onViewClicked'");
        viewIvAddCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: it is null only after unbind, which makes unbind
        // single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvLeftTitle = null;
        target.mTvCenterTitle = null;
        target.mEmptyCollectLayout = null;
        target.mRgCollect = null;
        target.mTvRightTitle = null;
        target.mRecyclerView = null;

        // Listeners are detached before the references are dropped, so the views stop calling into
        // the activity once unbound.
        viewTvLeftTitle.setOnClickListener(null);
        viewTvLeftTitle = null;
        viewRbStation.setOnClickListener(null);
        viewRbStation = null;
        viewRbLine.setOnClickListener(null);
        viewRbLine = null;
        viewIvAddCollect.setOnClickListener(null);
        viewIvAddCollect = null;

        this.target = null;
    }
}
