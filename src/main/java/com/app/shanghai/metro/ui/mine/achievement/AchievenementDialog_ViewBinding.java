/*
 * Wires the dialog's views for ButterKnife. The constructor looks up both required views in the
 * source and assigns them to the dialog's fields, then puts a debounced click listener on one more
 * view that forwards to the dialog's onClick. unbind reverses this by clearing the fields and the
 * listener, and it may run only once.
 */
package com.app.shanghai.metro.ui.mine.achievement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class AchievenementDialog_ViewBinding<T extends AchievenementDialog> implements Unbinder {
    protected T target;

    private View clickView;

    @UiThread
    public AchievenementDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.dialog_layout, "field 'mDialogLayout'", LinearLayout.class);
        target.recyAchievenment = Utils.findRequiredViewAsType(source, R.id.recy_achievenment, "field 'recyAchievenment'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, 604963715, "method 'onClick'");
        clickView = view;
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
        // A second unbind finds target already null and throws, so callers must unbind at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mDialogLayout = null;
        target.recyAchievenment = null;

        clickView.setOnClickListener(null);
        clickView = null;

        this.target = null;
    }
}
