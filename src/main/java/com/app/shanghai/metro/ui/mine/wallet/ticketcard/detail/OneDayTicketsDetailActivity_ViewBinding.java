/*
 * Binds the one-day ticket detail screen's views into the activity's fields and sends taps on its
 * three action buttons to the activity's OnButtonClick method. The constructor looks up every view
 * in source by id and requires each one to exist with the expected type. It keeps the three button
 * views so that unbind can detach their listeners after the activity's fields have been cleared.
 * unbind undoes the binding once, and a second call throws.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

/**
 * T lets the binding accept any subclass of the activity and write into its package-visible fields
 * directly.
 */
public class OneDayTicketsDetailActivity_ViewBinding<T extends OneDayTicketsDetailActivity> implements Unbinder {
    /**
     * Set to null by unbind, which also marks that unbinding has already happened.
     */
    protected T target;
    /**
     * Held apart from target's btn_dishonour because unbind sets that field to null before it
     * removes this listener.
     */
    private View dishonourView;
    private View activateView;
    private View useView;

    @UiThread
    public OneDayTicketsDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception that names the field if the id is absent
        // from source or the view is not a TextView. A layout change that drops or retypes a view
        // therefore breaks binding at once instead of leaving a null field.
        target.tv_one_day = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_one_day, "field 'tv_one_day'", (TextView.class));
        target.tv_card_tag = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_card_tag, "field 'tv_card_tag'", (TextView.class));
        target.tv_status = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", (TextView.class));
        target.tv_card_tips = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_card_tips, "field 'tv_card_tips'", (TextView.class));
        target.tv_price = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", (TextView.class));
        target.tv_riding_num = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_riding_num, "field 'tv_riding_num'", (TextView.class));
        target.tv_total_prices = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_total_prices, "field 'tv_total_prices'", (TextView.class));
        target.tv_ticket_info = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_ticket_info, "field 'tv_ticket_info'", (TextView.class));
        target.tv_ticket_info1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_ticket_info1, "field 'tv_ticket_info1'", (TextView.class));
        target.tv_ticket_info2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_ticket_info2, "field 'tv_ticket_info2'", (TextView.class));
        target.tv_ticket_info3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_ticket_info3, "field 'tv_ticket_info3'", (TextView.class));
        target.tv_no_consumption = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_no_consumption, "field 'tv_no_consumption'", (TextView.class));
        target.recycler_consumption_detail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_consumption_detail, "field 'recycler_consumption_detail'", (android.support.v7.widget.RecyclerView.class));
        target.ll_bottom_button = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'll_bottom_button'", (LinearLayout.class));
        target.ll_retreat_and_activate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_retreat_and_activate, "field 'll_retreat_and_activate'", (LinearLayout.class));
        // Each button goes through findRequiredView and then castView, so the same view can be
        // stored in a field and also given a click listener. The description string names both
        // uses in any failure message.
        View view;
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_dishonour, "field 'btn_dishonour' and method 'OnButtonClick'");
        target.btn_dishonour = butterknife.internal.Utils.castView(view, R.id.btn_dishonour, "field 'btn_dishonour'", (Button.class));
        dishonourView = view;
        // The debouncing listener drops taps that arrive in quick succession, so a double tap does
        // not call OnButtonClick twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three buttons call the same method and pass the tapped view as its argument.
                target.OnButtonClick(p0);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_activate, "field 'btn_activate' and method 'OnButtonClick'");
        target.btn_activate = butterknife.internal.Utils.castView(view, R.id.btn_activate, "field 'btn_activate'", (Button.class));
        activateView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnButtonClick(p0);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_use, "field 'btn_use' and method 'OnButtonClick'");
        target.btn_use = butterknife.internal.Utils.castView(view, R.id.btn_use, "field 'btn_use'", (Button.class));
        useView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnButtonClick(p0);
            }
        });
        // These two are bound after the buttons, but each lookup is independent, so the order of
        // lookups in the constructor has no effect.
        target.ivBgc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_bgc, "field 'ivBgc'", ImageView.class);
        target.tvUseTips = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_use_tips, "field 'tvUseTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because target was set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tv_one_day = null;
        target.tv_card_tag = null;
        target.tv_status = null;
        target.tv_card_tips = null;
        target.tv_price = null;
        target.tv_riding_num = null;
        target.tv_total_prices = null;
        target.tv_ticket_info = null;
        target.tv_ticket_info1 = null;
        target.tv_ticket_info2 = null;
        target.tv_ticket_info3 = null;
        target.tv_no_consumption = null;
        target.recycler_consumption_detail = null;
        target.ll_bottom_button = null;
        target.ll_retreat_and_activate = null;
        target.btn_dishonour = null;
        target.btn_activate = null;
        target.btn_use = null;
        target.ivBgc = null;
        target.tvUseTips = null;

        // Removing the listeners drops each view's reference to its anonymous listener, which
        // holds target.
        dishonourView.setOnClickListener(null);
        dishonourView = null;
        activateView.setOnClickListener(null);
        activateView = null;
        useView.setOnClickListener(null);
        useView = null;

        // Cleared last so that the null check above catches any repeat call.
        this.target = null;
    }
}
