/*
 * Binds the activity's views in its constructor. The image view is assigned to the activity's
 * field. Each of the four buttons gets a debouncing listener that forwards to onViewClicked, which
 * tells them apart by id. Every lookup is required, so an id missing from the layout throws during
 * binding. unbind clears the field and all four listeners, and a second unbind call throws because
 * target is already null.
 */
package com.app.shanghai.metro.ui.citymetro.hangzhou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.library.R;

public class HangzhouActivity_ViewBinding<T extends HangzhouActivity> implements Unbinder {
    protected T target;

    /**
     * Button references are kept only so that unbind can detach their listeners.
     */
    private View authButton;
    private View receiveCardButton;
    private View qrCodeButton;
    private View cardListButton;

    @UiThread
    public HangzhouActivity_ViewBinding(final T activity, View source) {
        this.target = activity;

        // This id comes from the library module's R class, while the four buttons use the app's R
        // class.
        activity.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);

        authButton = Utils.findRequiredView(source, com.app.shanghai.metro.R.id.auth, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a click that arrives while a previous click is still
        // being dispatched, so a double tap does not call onViewClicked twice in a row.
        authButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });

        receiveCardButton = Utils.findRequiredView(source, com.app.shanghai.metro.R.id.receive_card, "method 'onViewClicked'");
        receiveCardButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });

        qrCodeButton = Utils.findRequiredView(source, com.app.shanghai.metro.R.id.qr_code, "method 'onViewClicked'");
        qrCodeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });

        cardListButton = Utils.findRequiredView(source, com.app.shanghai.metro.R.id.card_list, "method 'onViewClicked'");
        cardListButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target also serves as the bound flag. unbind nulls it last, so a repeated call fails at
        // this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView = null;

        authButton.setOnClickListener(null);
        authButton = null;

        receiveCardButton.setOnClickListener(null);
        receiveCardButton = null;

        qrCodeButton.setOnClickListener(null);
        qrCodeButton = null;

        cardListButton.setOnClickListener(null);
        cardListButton = null;

        this.target = null;
    }
}
