/*
 * Binds the login button's click to onViewClicked through Butter Knife and removes that binding in
 * unbind. The constructor fails if the button is absent from source, and unbind clears the
 * listener and both references, so a second unbind throws.
 */
package com.app.shanghai.metro.ui.user.alipay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class AliPayLoginActivity_ViewBinding<T extends AliPayLoginActivity> implements Unbinder {
    protected T target;

    private View clickableView;

    @UiThread
    public AliPayLoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        clickableView = Utils.findRequiredView(source, R.id.btn_alipay_login, "method 'onViewClicked'");
        // The debouncing listener drops clicks that come in quick succession, so one tap does not
        // fire several sign requests.
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }



    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        clickableView.setOnClickListener(null);
        clickableView = null;

        this.target = null;
    }
}
