/*
 * Butterknife binding for UpdateDialog. The constructor looks up each annotated view by id in the
 * given root and assigns it to the dialog's fields; a missing view or one of the wrong type fails
 * the lookup. unbind clears those fields and can run only once.
 */
package com.app.shanghai.metro.widget.update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class UpdateDialog_ViewBinding<T extends UpdateDialog> implements Unbinder {
    protected T target;

    @UiThread
    public UpdateDialog_ViewBinding(T target, View view) {
        this.target = target;

        target.mDialogLayout = Utils.findRequiredViewAsType(view, R.id.ll_dialog, "field 'mDialogLayout'", LinearLayout.class);
        target.tv_content = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.mTvCancel = Utils.findRequiredViewAsType(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        target.mTvSure = Utils.findRequiredViewAsType(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
        // mSpaceLine is declared as a plain View, so the lookup needs no type check or cast.
        target.mSpaceLine = Utils.findRequiredView(view, R.id.space_line, "field 'mSpaceLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws here, because target is set to null at the end of the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mDialogLayout = null;
        target.tv_content = null;
        target.mTvCancel = null;
        target.mTvSure = null;
        target.mSpaceLine = null;

        this.target = null;
    }
}
