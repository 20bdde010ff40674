/*
 * Generated view binder for the second account screen. It finds tv_unsubscribe and tv_id, attaches
 * debouncing listeners that call the activity's onClick, and keeps the views so unbind can detach
 * them. unbind may run only once, because it throws when the target is already cleared.
 */
package com.app.shanghai.metro.ui.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class AccountManagementNewActivity_ViewBinding<T extends AccountManagementNewActivity> implements Unbinder {
    protected T target;

    /**
     * Kept solely for unbind; the activity itself holds no reference to this view.
     */
    private View viewUnsubscribe;

    private View viewTvId;

    @UiThread
    public AccountManagementNewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws when the id is missing from source; the text identifies the binding in that
        // error.
        view = Utils.findRequiredView(source, R.id.tv_unsubscribe, "method 'onClick'");
        viewUnsubscribe = view;
        // Repeat taps in quick succession are filtered before reaching onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_id, "method 'onClick'");
        viewTvId = view;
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
        // Guards against a double unbind by throwing once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Detaching the listeners first means the views stop referencing the activity before the
        // fields are nulled.
        viewUnsubscribe.setOnClickListener(null);
        viewUnsubscribe = null;
        viewTvId.setOnClickListener(null);
        viewTvId = null;

        this.target = null;
    }
}
