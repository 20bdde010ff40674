/*
 * Fills a MessageChargeBackDialog's bound fields from its layout root and sends taps on the cancel
 * and confirm views to onViewClicked. Besides the two buttons, it looks up the panel, title,
 * message and divider, all as required views. unbind later clears every field and listener, and it
 * can run only once.
 */
package com.app.shanghai.metro.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanghai.metro.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageChargeBackDialog_ViewBinding<T extends MessageChargeBackDialog> implements Unbinder {
    /**
     * Null after unbind, so a second unbind sees the null and throws.
     */
    protected T target;

    private View mTvCancelView;
    private View mTvSureView;

    @UiThread
    public MessageChargeBackDialog_ViewBinding(final T target, View view) {
        this.target = target;

        target.mDialogLayout = Utils.findRequiredViewAsType(view, R.id.dialog_layout, "field 'mDialogLayout'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvMsg = Utils.findRequiredViewAsType(view, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
        // view2 is reused for both clickable views: each one is looked up, cast into its field,
        // kept for unbind and given a click listener before the next lookup overwrites view2.
        View view2 = Utils.findRequiredView(view, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view2, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        mTvCancelView = view2;
        // The debouncing listener ignores a click that arrives before it has re-enabled itself
        // after the previous one.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mSpaceLine = Utils.findRequiredView(view, R.id.space_line, "field 'mSpaceLine'");
        view2 = Utils.findRequiredView(view, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
        target.mTvSure = Utils.castView(view2, R.id.tv_sure, "field 'mTvSure'", TextView.class);
        mTvSureView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mDialogLayout = null;
        target.mTvTitle = null;
        target.mTvMsg = null;
        target.mTvCancel = null;
        target.mSpaceLine = null;
        target.mTvSure = null;

        // Removing the listeners drops the anonymous listeners' captured references to the dialog.
        mTvCancelView.setOnClickListener(null);
        mTvCancelView = null;
        mTvSureView.setOnClickListener(null);
        mTvSureView = null;

        this.target = null;
    }
}
