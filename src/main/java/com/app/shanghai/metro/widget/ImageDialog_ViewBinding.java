/*
 * Connects an ImageDialog to its inflated layout. The constructor looks up each required view
 * under the given root, stores it in the dialog's package-private fields, and routes clicks on the
 * cancel and confirm views to onViewClicked. unbind reverses this by clearing the fields and
 * listeners so the views are no longer referenced, and it may run only once per binding.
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

public class ImageDialog_ViewBinding<T extends ImageDialog> implements Unbinder {
    /**
     * Kept so unbind can reach the dialog. It is null after unbinding, which is how a second
     * unbind is detected.
     */
    protected T target;

    /**
     * The two clickable views are held so that unbind can remove their listeners.
     */
    private View mTvCancelView;
    private View mTvSureView;

    @UiThread
    public ImageDialog_ViewBinding(final T target, View view) {
        this.target = target;

        target.mDialogLayout = Utils.findRequiredViewAsType(view, R.id.dialog_layout, "field 'mDialogLayout'", LinearLayout.class);
        target.mTvCaseReturnInfo = Utils.findRequiredViewAsType(view, R.id.tv_case_return_info, "field 'mTvCaseReturnInfo'", TextView.class);
        // If the view is missing, the lookup throws, and the description string names the field
        // and method that needed it.
        View view2 = Utils.findRequiredView(view, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view2, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        mTvCancelView = view2;
        // The debouncing listener ignores any click that arrives before it has re-enabled itself
        // after the previous one, so a burst of taps is not handled twice.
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
        target.mTvCaseReturnInfo = null;
        target.mTvCancel = null;
        target.mSpaceLine = null;
        target.mTvSure = null;

        mTvCancelView.setOnClickListener(null);
        mTvCancelView = null;
        mTvSureView.setOnClickListener(null);
        mTvSureView = null;

        this.target = null;
    }
}
