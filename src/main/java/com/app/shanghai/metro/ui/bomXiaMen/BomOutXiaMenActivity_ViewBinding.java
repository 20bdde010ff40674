/*
 * Binds a BomOutXiaMenActivity to its layout. The constructor stores tvOutStation in the activity
 * and routes clicks on it and on btReplacement to the activity's onClick through debouncing
 * listeners. unbind clears the field, removes both listeners and sets target to null, so calling
 * it again throws.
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

public class BomOutXiaMenActivity_ViewBinding<T extends BomOutXiaMenActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove the listener; the activity also gets its own typed reference.
     */
    private View tvOutStationView;
    /**
     * btReplacement has no field in the activity, so this view reference is the only one the
     * binding holds.
     */
    private View btReplacementView;

    @UiThread
    public BomOutXiaMenActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The lookup fails with this description when the layout has no tvOutStation view.
        view = Utils.findRequiredView(source, R.id.tvOutStation, "field 'tvOutStation' and method 'onClick'");
        target.tvOutStation = Utils.castView(view, R.id.tvOutStation, "field 'tvOutStation'", TextView.class);
        tvOutStationView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only the method is named, because this view is not stored in the activity.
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
        // target is null only after an earlier unbind, so a repeated call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvOutStation = null;

        tvOutStationView.setOnClickListener(null);
        tvOutStationView = null;
        btReplacementView.setOnClickListener(null);
        btReplacementView = null;

        this.target = null;
    }
}
