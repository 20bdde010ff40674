/*
 * Generated view binder for the identity screen. It assigns the edit_id and btn_next fields on the
 * activity and attaches a debouncing click listener on btn_next that calls onClick. unbind nulls
 * those fields and detaches the listener, and it throws if it runs twice.
 */
package com.app.shanghai.metro.ui.mine.account.tieup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class IdentityCardActivity_ViewBinding<T extends IdentityCardActivity> implements Unbinder {
    protected T target;

    private View viewBtnNext;

    @UiThread
    public IdentityCardActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fails immediately if edit_id is missing or is not an EditText.
        target.editId = Utils.findRequiredViewAsType(source, R.id.edit_id, "field 'editId'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        // The same view serves as both field and click target, so it is cast once here and also
        // kept for unbind.
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the null check and the field clearing on the same reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.editId = null;
        target.btnNext = null;

        // Listener removal comes after the field clearing, and both finish before target is
        // dropped.
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;

        this.target = null;
    }
}
