/*
 * Generated view binder for the new-phone screen. It assigns all five view fields on the activity.
 * Debouncing click listeners go on tv_country, tv_get_code and btn_next, each forwarding to
 * onClick, which switches on the id. The two edit fields get no listener, since the activity
 * observes their text itself. unbind clears the fields, detaches the three listeners, and throws
 * if called twice.
 */
package com.app.shanghai.metro.ui.mine.account.tieup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class TieUpNewPhoneActivity_ViewBinding<T extends TieUpNewPhoneActivity> implements Unbinder {
    protected T target;

    /**
     * Separate view references exist only for the clickable views so unbind can remove their
     * listeners.
     */
    private View viewTvCountry;

    private View viewTvGetCode;

    private View viewBtnNext;

    @UiThread
    public TieUpNewPhoneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each clickable view is looked up once, cast to its field type and then given a listener;
        // a missing id or wrong type throws here.
        view = Utils.findRequiredView(source, R.id.tv_country, "field 'tvCountry' and method 'onClick'");
        target.tvCountry = Utils.castView(view, R.id.tv_country, "field 'tvCountry'", TextView.class);
        viewTvCountry = view;
        // Quick repeat taps are filtered before onClick, so a double tap on get-code does not send
        // two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        viewTvGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // No click handler for the edit fields; the activity's RxTextView streams react to their
        // text.
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        viewBtnNext = view;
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
        // The local copy makes the null check and the clearing below use one reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are nulled before the listeners are removed, and target is cleared last.
        target.tvCountry = null;
        target.tvGetCode = null;
        target.editPhone = null;
        target.editCode = null;
        target.btnNext = null;

        viewTvCountry.setOnClickListener(null);
        viewTvCountry = null;
        viewTvGetCode.setOnClickListener(null);
        viewTvGetCode = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;

        this.target = null;
    }
}
