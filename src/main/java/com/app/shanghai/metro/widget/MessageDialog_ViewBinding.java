/*
 * Connects a MessageDialog to the views of its content layout. The constructor looks up each
 * required id in source, casts it, stores it in the dialog's package-visible fields and routes
 * both button clicks to onViewClicked. ButterKnife.bind in the dialog's onCreate constructs this
 * class, so it runs only after setContentView. unbind reverses all of this and may run only once.
 */
package com.app.shanghai.metro.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.library.R;

public class MessageDialog_ViewBinding<T extends MessageDialog> implements Unbinder {
    protected T target;
    private View cancelView;
    private View sureView;
    @UiThread
    public MessageDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.dialog_layout, "field 'mDialogLayout'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        final View cancelTextView = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(cancelTextView, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        cancelView = cancelTextView;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables on a later
        // main-thread pass, so a fast double tap reaches onViewClicked only once.
        cancelTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The divider is kept as a plain View, because only its visibility is changed.
        target.mSpaceLine = Utils.findRequiredView(source, R.id.space_line, "field 'mSpaceLine'");
        final View sureTextView = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
        target.mTvSure = Utils.castView(sureTextView, R.id.tv_sure, "field 'mTvSure'", TextView.class);
        sureView = sureTextView;
        sureTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws here, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mDialogLayout = null;
        target.mTvTitle = null;
        target.mTvMsg = null;
        target.tvTips = null;
        target.mTvCancel = null;
        target.mSpaceLine = null;
        target.mTvSure = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reach the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        sureView.setOnClickListener(null);
        sureView = null;

        this.target = null;
    }
}
