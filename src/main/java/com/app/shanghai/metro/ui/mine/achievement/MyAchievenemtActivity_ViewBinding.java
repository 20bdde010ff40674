/*
 * Binds MyAchievenemtActivity's views for ButterKnife. The constructor finds each required view in
 * the source, casts it to the field's type and assigns it. It gives three views debounced click
 * listeners that all call the activity's single onClick, which tells them apart by view id. Two of
 * the clickable views are also fields, so each is looked up once, then cast and kept for unbind.
 * unbind nulls the seven fields, detaches the three listeners and clears target, so a second call
 * throws.
 */
package com.app.shanghai.metro.ui.mine.achievement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class MyAchievenemtActivity_ViewBinding<T extends MyAchievenemtActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach their listeners; tv_basic_fitness has no field in the
     * activity.
     */
    private View basicFitnessView;
    private View allView;
    private View rightTitleView;

    @UiThread
    public MyAchievenemtActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.recyBasic = Utils.findRequiredViewAsType(source, R.id.recy_basic, "field 'recyBasic'", RecyclerView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tv_current_progress, "field 'tvCurrentProgress'", TextView.class);
        View view;
        // If the id is missing from the layout, findRequiredView fails with a message naming the
        // field and the method, rather than leaving the field null.
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onClick'");
        target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        rightTitleView = view;
        // DebouncingOnClickListener ignores further clicks until its reset posted after the first
        // click has run, so a quick double tap triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        allView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_basic_fitness, "method 'onClick'");
        basicFitnessView = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivHead = null;
        target.tvNickName = null;
        target.recyBasic = null;
        target.tvCount = null;
        target.tvCurrentProgress = null;
        target.tvRightTitle = null;
        target.tvAll = null;

        // Detaching the listeners drops their references to target, so the views no longer hold
        // the activity after unbind.
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
        allView.setOnClickListener(null);
        allView = null;
        basicFitnessView.setOnClickListener(null);
        basicFitnessView = null;

        this.target = null;
    }
}
