/*
 * Connects ApologyLetterDetailActivity to its layout. The constructor finds each required view in
 * source and stores it in the activity's fields. It also attaches click listeners to the save and
 * share views that forward to the activity's onClick. Those two views are kept here so unbind can
 * detach their listeners, and after the single allowed unbind the activity's view fields are null.
 */
package com.app.shanghai.metro.ui.apologyletter.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ApologyLetterDetailActivity_ViewBinding<T extends ApologyLetterDetailActivity> implements Unbinder {
    protected T target;

    private View saveView;
    private View shareView;

    @UiThread
    public ApologyLetterDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup fails with an exception quoting the field description when the layout lacks
        // the id or the view has another type, so the layout and these fields must change
        // together.
        target.rlApology = Utils.findRequiredViewAsType(source, R.id.rl_apology, "field 'rlApology'", RelativeLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'ivRed'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvLetterInvocing = Utils.findRequiredViewAsType(source, R.id.tv_letter_invocing, "field 'tvLetterInvocing'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        saveView = view;
        // The debouncing listener drops a click that arrives right after another before calling
        // onClick, so a double tap does not save the picture twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
        shareView = view;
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
        // A second unbind finds target already cleared and throws instead of touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlApology = null;
        target.tvContent = null;
        target.ivRed = null;
        target.tvDate = null;
        target.tvLetterInvocing = null;

        saveView.setOnClickListener(null);
        saveView = null;
        shareView.setOnClickListener(null);
        shareView = null;

        this.target = null;
    }
}
