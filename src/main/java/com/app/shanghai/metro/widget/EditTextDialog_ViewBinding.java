/*
 * Binds an EditTextDialog to its layout. It fills the panel, title, text field, cancel, separator
 * and sure fields, and makes the cancel and sure views forward clicks to onViewClicked. Those two
 * clickable views are also kept here so unbind can strip their listeners before it clears every
 * bound field and the target.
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

public class EditTextDialog_ViewBinding<T extends EditTextDialog> implements Unbinder {
    protected T target;
    private View view2131361772;
    private View view2131361959;

    @UiThread
    public EditTextDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.dialog_layout, "field 'mDialogLayout'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", EditText.class);
        // The cancel view is both a field and a click target, so it is looked up once as a plain
        // View, given the listener, and cast for the field. A wrong type in the layout fails in
        // castView with the field named.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        view2131361772 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The separator needs no specific type, so it is bound as a plain View with no cast.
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
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a repeat call, since the first call already nulled the target and the
        // click-view fields.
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

        this.target = null;
    }
}
