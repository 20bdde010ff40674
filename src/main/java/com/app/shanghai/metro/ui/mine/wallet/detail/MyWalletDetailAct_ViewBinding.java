/*
 * Binds the ViewPager of MyWalletDetailAct from its layout and clears it on unbind; calling unbind
 * twice throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class MyWalletDetailAct_ViewBinding<T extends MyWalletDetailAct> implements Unbinder {

    protected T target;

    @UiThread
    public MyWalletDetailAct_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or the view is not a ViewPager.
        target.viewPager = Utils.findRequiredViewAsType(source,R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {

        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.viewPager = null;

        this.target = null;
    }
}
