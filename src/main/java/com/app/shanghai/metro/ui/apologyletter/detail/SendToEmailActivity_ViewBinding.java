/*
 * Connects SendToEmailActivity to its layout. The constructor finds the email field and the clear
 * and send views and stores them in the activity. It gives the two clickable views debouncing
 * listeners that call the activity's onClick. unbind, allowed once, removes those listeners and
 * nulls the activity's fields.
 */
package com.app.shanghai.metro.ui.apologyletter.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class SendToEmailActivity_ViewBinding<T extends SendToEmailActivity> implements Unbinder {
    protected T target;

    private View clearView;
    private View sendView;

    @UiThread
    public SendToEmailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
        View view;
        // Each clickable view is looked up once and then cast, so one lookup serves both the field
        // and the listener; a wrong view type fails at the cast with the quoted field description.
        view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onClick'");
        target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        sendView = view;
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
        // Calling unbind a second time throws, because the target reference was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.editEmail = null;
        target.imgClear = null;
        target.tvSend = null;

        clearView.setOnClickListener(null);
        clearView = null;
        sendView.setOnClickListener(null);
        sendView = null;

        this.target = null;
    }
}
