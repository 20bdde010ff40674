/*
 * Binds a BomInXiaMenActivity to its layout. The constructor stores the tvInStation text view in
 * the activity and sends clicks on it and on btReplacement to the activity's onClick. unbind
 * clears that field, removes both listeners and marks the binding as cleared, so a second call
 * throws.
 */
package com.app.shanghai.metro.ui.bomXiaMen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class BomInXiaMenActivity_ViewBinding<T extends BomInXiaMenActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can detach the listeners; btReplacement has no field in the activity, so this
     * is its only reference.
     */
    private View tvInStationView;
    private View btReplacementView;

    @UiThread
    public BomInXiaMenActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The lookup fails with this description if the layout lacks tvInStation, which covers
        // both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.tvInStation, "field 'tvInStation' and method 'onClick'");
        target.tvInStation = Utils.castView(view, R.id.tvInStation, "field 'tvInStation'", TextView.class);
        tvInStationView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The description names only the method, because this view is not stored in the activity.
        view = Utils.findRequiredView(source, R.id.btReplacement, "method 'onClick'");
        btReplacementView = view;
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
        // A second unbind fails here because the first one set target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvInStation = null;

        tvInStationView.setOnClickListener(null);
        tvInStationView = null;
        btReplacementView.setOnClickListener(null);
        btReplacementView = null;

        this.target = null;
    }
}
