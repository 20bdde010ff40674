/*
 * Binds an EditTextHomeTickDialog to its layout. It assigns the panel, title, text field, cancel,
 * separator and sure fields, and sends clicks on cancel, sure and clear to onViewClicked. The
 * three clickable views are held so unbind can remove their listeners; the bound fields and the
 * target are then cleared. A second unbind throws.
 */
package com.app.shanghai.metro.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class EditTextHomeTickDialog_ViewBinding<T extends EditTextHomeTickDialog> implements Unbinder {
    protected T target;
    private View view2131361772;
    private View view2131361959;
    private View view2131361739;

    @UiThread
    public EditTextHomeTickDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.dialog_layout, "field 'mDialogLayout'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", EditText.class);
        // Cancel and sure are each looked up once, and the same view serves both the field,
        // through castView, and the click listener.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        view2131361772 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSpaceLine = Utils.findRequiredView(source, R.id.space_line, "field 'mSpaceLine'");
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
        target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
        view2131361959 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The clear view is only a click target with no matching field, so it is found as a plain
        // View and never cast. unbind still detaches its listener through the field kept here.
        view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
        view2131361739 = view;
        // Like the others, this listener holds the captured target, so it stays tied to this
        // dialog until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mDialogLayout = null;
        target.mTvTitle = null;
        target.mEtNickName = null;
        target.mTvCancel = null;
        target.mSpaceLine = null;
        target.mTvSure = null;

        view2131361772.setOnClickListener(null);
        view2131361772 = null;
        view2131361959.setOnClickListener(null);
        view2131361959 = null;
        // All three listeners are removed here; skipping one would leave that view calling
        // onViewClicked on a dialog whose fields are already null.
        view2131361739.setOnClickListener(null);
        view2131361739 = null;

        this.target = null;
    }
}
