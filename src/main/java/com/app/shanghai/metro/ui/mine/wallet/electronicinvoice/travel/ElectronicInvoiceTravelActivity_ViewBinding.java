/*
 * Connects the activity's view fields and its click handler to the inflated layout, then undoes
 * all of it in unbind. The constructor looks up each required view by id and writes it into the
 * activity. It also attaches a click listener to the check row that forwards to the activity's
 * onClick. unbind nulls the fields and detaches that listener, and it may run only once per
 * binding.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ElectronicInvoiceTravelActivity_ViewBinding<T extends ElectronicInvoiceTravelActivity>
        implements Unbinder {
    protected T target;

    /**
     * Holds the row that carries the click listener so that unbind can detach the listener again.
     */
    private View checkEleView;

    @UiThread
    public ElectronicInvoiceTravelActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted field description if the id is missing from
        // the layout or the view is of the wrong type.
        target.recyTravel =
                Utils.findRequiredViewAsType(source, R.id.recy_travel, "field 'recyTravel'",
                        RecyclerView.class);
        target.tvStatus =
                Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'",
                        TextView.class);
        target.tvCheck =
                Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'",
                        TextView.class);
        target.tvCount =
                Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'",
                        TextView.class);
        View view;
        // A single lookup serves both the layCheckEle field and the click wiring, so both refer to
        // the same view instance.
        view = Utils.findRequiredView(source, R.id.lay_check_ele,
                "field 'layCheckEle' and method 'onClick'");
        target.layCheckEle =
                Utils.castView(view, R.id.lay_check_ele,
                        "field 'layCheckEle'", LinearLayout.class);
        checkEleView = view;
        // Rapid repeat taps are dropped by the debouncing listener before they reach onClick,
        // which keeps the preview from opening twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // target is cleared at the end of this method, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyTravel = null;
        target.tvStatus = null;
        target.tvCheck = null;
        target.tvCount = null;
        target.layCheckEle = null;

        // Removing the listener drops its reference to the activity, which would otherwise stay
        // reachable through the view.
        checkEleView.setOnClickListener(null);
        checkEleView = null;

        this.target = null;
    }
}
