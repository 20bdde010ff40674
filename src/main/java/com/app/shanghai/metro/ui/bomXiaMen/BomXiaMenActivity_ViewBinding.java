/*
 * Wires the two buttons of a BomXiaMenActivity layout to its onClick. The constructor finds each
 * button by id and installs a debouncing listener. unbind removes both listeners and drops all
 * references, and throws if it is called a second time.
 */
package com.app.shanghai.metro.ui.bomXiaMen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class BomXiaMenActivity_ViewBinding<T extends BomXiaMenActivity> implements Unbinder {
    protected T target;
    /**
     * Only the views are kept, because the activity has no fields for these buttons; they exist so
     * unbind can detach the listeners.
     */
    private View btInView;
    private View btOutView;

    @UiThread
    public BomXiaMenActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fails with this description if the layout has no bt_in view.
        view = Utils.findRequiredView(source, R.id.bt_in, "method 'onClick'");
        btInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_out, "method 'onClick'");
        btOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind sets target to null at its end, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        btInView.setOnClickListener(null);
        btInView = null;
        btOutView.setOnClickListener(null);
        btOutView = null;

        this.target = null;
    }
}
