/*
 * Binds the effective-ticket fragment's two lists, their container, the empty-state layout and two
 * tip texts to its fields, and sends taps on the two buy links to the fragment's onClick method.
 * The two link views are kept so that unbind can remove their listeners. unbind clears everything
 * once and throws if called again.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class DayTicketEffectiveFragment_ViewBinding<T extends DayTicketEffectiveFragment> implements Unbinder {
    protected T target;
    /**
     * Kept only for unbind, since these views have no matching field on the fragment.
     */
    private View buyNowView;
    private View endBuyView;

    @UiThread
    public DayTicketEffectiveFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.recyCanUse = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recy_can_use, "field 'recyCanUse'", (RecyclerView.class));
        target.recyNoActive = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recy_no_active, "field 'recyNoActive'", (RecyclerView.class));
        target.layEmpty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", (LinearLayout.class));
        target.layCanUse = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lay_can_use, "field 'layCanUse'", (LinearLayout.class));
        target.tvActiveTips = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_active_tips, "field 'tvActiveTips'", (TextView.class));
        target.tvCanUseTips = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_can_use_tips, "field 'tvCanUseTips'", (TextView.class));
        View view;
        // These links are looked up by id only for their click handler, yet a missing id still
        // makes binding fail.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_buy_now, "method 'onClick'");
        buyNowView = view;
        // The debouncing listener drops taps that arrive in quick succession, so a double tap
        // triggers onClick only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both links call the same method, which switches on the view id.
                target.onClick(p0);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_end_buy, "method 'onClick'");
        endBuyView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recyCanUse = null;
        target.recyNoActive = null;
        target.layEmpty = null;
        target.layCanUse = null;
        target.tvActiveTips = null;
        target.tvCanUseTips = null;

        // Detaching the listeners drops the views' references to the listeners that hold target.
        buyNowView.setOnClickListener(null);
        buyNowView = null;
        endBuyView.setOnClickListener(null);
        endBuyView = null;

        // Cleared last so that the check above catches a repeated call.
        this.target = null;
    }
}
