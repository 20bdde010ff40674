/*
 * Connects LanguageActivity to its layout. The constructor looks up the three check boxes by id
 * and writes them into the activity's fields. It then gives each of the three rows a debouncing
 * click listener that forwards to the activity's onClick. The row views are also kept here so
 * unbind can detach those listeners and drop every reference. unbind may run only once; a second
 * call throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.mine.language;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class LanguageActivity_ViewBinding<T extends LanguageActivity> implements Unbinder {
    protected T target;
    /**
     * Private handles to the clickable rows, which unbind needs in order to remove their
     * listeners.
     */
    private View noneView;
    private View zhView;
    private View enView;

    @UiThread
    public LanguageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent or the view is not a CheckBox, so the
        // layout must contain all three boxes.
        target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb1, "field 'cb1'", CheckBox.class);
        target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb2, "field 'cb2'", CheckBox.class);
        target.cb3 = Utils.findRequiredViewAsType(source, R.id.cb3, "field 'cb3'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.ll_none, "method 'onClick'");
        noneView = view;
        // DebouncingOnClickListener ignores a click that comes right after another, so a quick
        // double tap does not store the language twice or open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zh, "method 'onClick'");
        zhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_en, "method 'onClick'");
        enView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is null once unbind has run, which is how a repeated call is detected.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cb1 = null;
        target.cb2 = null;
        target.cb3 = null;

        // Listeners are removed before the references are dropped so the rows stop holding the
        // anonymous listeners, which capture target.
        noneView.setOnClickListener(null);
        noneView = null;
        zhView.setOnClickListener(null);
        zhView = null;
        enView.setOnClickListener(null);
        enView = null;

        this.target = null;
    }
}
