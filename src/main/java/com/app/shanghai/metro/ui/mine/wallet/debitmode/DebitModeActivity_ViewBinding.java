/*
 * Generated ButterKnife binding that finds the RecyclerView in the source view and assigns it to
 * the activity's recyDebit field. unbind clears that field and the target, and a second unbind
 * throws.
 */
package com.app.shanghai.metro.ui.mine.wallet.debitmode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class DebitModeActivity_ViewBinding<T extends DebitModeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DebitModeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout has no view with id recy_debit or if that view is not a
        // RecyclerView.
        target.recyDebit = Utils.findRequiredViewAsType(source, R.id.recy_debit, "field 'recyDebit'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; the exception makes a double unbind fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyDebit = null;

        this.target = null;
    }
}
