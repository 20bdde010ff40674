/*
 * Butter Knife binding for testQrCode84_2Activity. The constructor looks up seventeen edit fields,
 * one button and a log text view in the given root view and assigns them to the activity, wiring
 * the button's click to onViewClicked. unbind reverses this once by clearing every field and the
 * listener; a second call throws.
 */
package com.app.shanghai.metro.ui.bluetooth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class testQrCode84_2Activity_ViewBinding<T extends testQrCode84_2Activity> implements Unbinder {
    /**
     * Set to null by unbind, and that null is the only record that the binding has already been
     * released.
     */
    protected T target;
    /**
     * Held separately so that unbind can still remove the click listener after the target's btn1
     * field has been cleared.
     */
    private View btnView;

    @UiThread
    public testQrCode84_2Activity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the id is missing from the layout or the
        // view is not an EditText; the quoted text names the field in that error message.
        target.edt1 = Utils.findRequiredViewAsType(source, 604964299, "field 'edt1'", EditText.class);
        target.edt2 = Utils.findRequiredViewAsType(source, 604964300, "field 'edt2'", EditText.class);
        target.edt3 = Utils.findRequiredViewAsType(source, 604964301, "field 'edt3'", EditText.class);
        target.edt4 = Utils.findRequiredViewAsType(source, 604964302, "field 'edt4'", EditText.class);
        target.edt5 = Utils.findRequiredViewAsType(source, 604964303, "field 'edt5'", EditText.class);
        target.edt6 = Utils.findRequiredViewAsType(source, 604964304, "field 'edt6'", EditText.class);
        target.edt7 = Utils.findRequiredViewAsType(source, 604964305, "field 'edt7'", EditText.class);
        target.edt8 = Utils.findRequiredViewAsType(source, 604964306, "field 'edt8'", EditText.class);
        target.edt9 = Utils.findRequiredViewAsType(source, 604964307, "field 'edt9'", EditText.class);
        target.edt10 = Utils.findRequiredViewAsType(source, 604964308, "field 'edt10'", EditText.class);
        target.edt11 = Utils.findRequiredViewAsType(source, 604964309, "field 'edt11'", EditText.class);
        target.edt12 = Utils.findRequiredViewAsType(source, 604964310, "field 'edt12'", EditText.class);
        target.edt13 = Utils.findRequiredViewAsType(source, 604964311, "field 'edt13'", EditText.class);
        target.edt14 = Utils.findRequiredViewAsType(source, 604964312, "field 'edt14'", EditText.class);
        target.edt15 = Utils.findRequiredViewAsType(source, 604964313, "field 'edt15'", EditText.class);
        target.edt16 = Utils.findRequiredViewAsType(source, 604964314, "field 'edt16'", EditText.class);
        target.edt17 = Utils.findRequiredViewAsType(source, 604964315, "field 'edt17'", EditText.class);

        View view;
        // The button is fetched as a plain View first, so the same reference can both carry the
        // listener and be cast into the typed field.
        view = Utils.findRequiredView(source, 604964316, "field 'btn1' and method 'onViewClicked'");
        target.btn1 = Utils.castView(view, 604964316, "field 'btn1'", Button.class);
        btnView = view;
        // Butter Knife's debouncing listener filters out rapid repeat clicks before calling
        // onViewClicked on the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        target.txtLog = Utils.findRequiredViewAsType(source, 604963460, "field 'txtLog'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because the target reference is cleared at the end of
        // the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edt1 = null;
        target.edt2 = null;
        target.edt3 = null;
        target.edt4 = null;
        target.edt5 = null;
        target.edt6 = null;
        target.edt7 = null;
        target.edt8 = null;
        target.edt9 = null;
        target.edt10 = null;
        target.edt11 = null;
        target.edt12 = null;
        target.edt13 = null;
        target.edt14 = null;
        target.edt15 = null;
        target.edt16 = null;
        target.edt17 = null;
        target.btn1 = null;
        target.txtLog = null;

        // Removing the listener drops the anonymous class's hold on the target, so the button no
        // longer keeps the activity reachable.
        btnView.setOnClickListener(null);
        btnView = null;
        this.target = null;
    }
}
