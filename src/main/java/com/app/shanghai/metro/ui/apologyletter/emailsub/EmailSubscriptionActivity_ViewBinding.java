/*
 * Connects EmailSubscriptionActivity to its layout. The constructor looks up the email field, the
 * toggle and the clear, line-select and subscribe views, and stores them in the activity's fields.
 * It gives the three clickable views debouncing listeners that forward to the activity's onClick.
 * The toggle's click listener is set by the activity in initView instead. unbind, allowed once,
 * detaches the three listeners and nulls every bound field.
 */
package com.app.shanghai.metro.ui.apologyletter.emailsub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class EmailSubscriptionActivity_ViewBinding<T extends EmailSubscriptionActivity> implements Unbinder {
    protected T target;

    private View clearView;
    private View selectLineView;
    private View subView;

    @UiThread
    public EmailSubscriptionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.etEmial = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmial'", EditText.class);
        View view;
        // The clear, line-select and subscribe views serve both as a field and as a click source,
        // so each is looked up once and cast. A missing id or a wrong type fails with the quoted
        // field description.
        view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onClick'");
        target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_line, "field 'tvSelectLine' and method 'onClick'");
        target.tvSelectLine = Utils.castView(view, R.id.tv_select_line, "field 'tvSelectLine'", TextView.class);
        selectLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tgIsPush = Utils.findRequiredViewAsType(source, R.id.tg_ispush, "field 'tgIsPush'", ToggleButton.class);
        view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tvSub' and method 'onClick'");
        target.tvSub = Utils.castView(view, R.id.tv_sub, "field 'tvSub'", TextView.class);
        subView = view;
        // Debouncing drops a click that follows another too closely, so one quick double tap on
        // tvSub cannot flip the subscription twice.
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
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etEmial = null;
        target.imgClear = null;
        target.tvSelectLine = null;
        target.tgIsPush = null;
        target.tvSub = null;

        clearView.setOnClickListener(null);
        clearView = null;
        selectLineView.setOnClickListener(null);
        selectLineView = null;
        subView.setOnClickListener(null);
        subView = null;

        this.target = null;
    }
}
