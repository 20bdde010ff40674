/*
 * Generated view binder that connects the layout's tv_unsubscribe and tv_id views to the
 * activity's onClick. The constructor looks up both views, fails if either is missing, and
 * attaches debouncing listeners. It keeps the views so that unbind can detach those listeners
 * later. unbind works once and must not be called again.
 */
package com.app.shanghai.metro.ui.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class AccountManagementActivity_ViewBinding<T extends AccountManagementActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the listener it attached; the activity has no field for this
     * view.
     */
    private View viewUnsubscribe;

    private View viewTvId;

    @UiThread
    public AccountManagementActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the text names the binding
        // in that error.
        view = Utils.findRequiredView(source, R.id.tv_unsubscribe, "method 'onClick'");
        viewUnsubscribe = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps reaches onClick
        // once.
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
        // A second unbind finds target already null and throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Listeners are removed before the references are dropped, so the views no longer point
        // back at the activity.
        viewUnsubscribe.setOnClickListener(null);
        viewUnsubscribe = null;
        viewTvId.setOnClickListener(null);
        viewTvId = null;

        this.target = null;
    }
}
