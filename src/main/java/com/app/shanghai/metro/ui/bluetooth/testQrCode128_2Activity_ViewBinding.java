/*
 * Binds testQrCode128_2Activity to its layout and later releases it. The constructor fills the
 * activity's seventeen EditText fields, btn1 and txtLog from source, and sends clicks on btn_1 to
 * the activity's no-argument onViewClicked(). unbind() clears all of these again. The binder keeps
 * the target and the button view so unbind() can remove the listener, and it allows only one
 * unbind() call.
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

import com.app.shanghai.metro.R;

/**
 * Bound to the activity type so the constructor can write its non-private fields directly.
 */
public class testQrCode128_2Activity_ViewBinding<T extends testQrCode128_2Activity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach the click listener from the button.
   */
  private View viewBtn1;

  /**
   * Runs on the UI thread. Each lookup throws with the quoted field name if its id is missing from
   * source or has the wrong type.
   */
  @UiThread
  public testQrCode128_2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    target.edt1 = Utils.findRequiredViewAsType(source, R.id.edt_1, "field 'edt1'", EditText.class);
    target.edt2 = Utils.findRequiredViewAsType(source, R.id.edt_2, "field 'edt2'", EditText.class);
    target.edt3 = Utils.findRequiredViewAsType(source, R.id.edt_3, "field 'edt3'", EditText.class);
    target.edt4 = Utils.findRequiredViewAsType(source, R.id.edt_4, "field 'edt4'", EditText.class);
    target.edt5 = Utils.findRequiredViewAsType(source, R.id.edt_5, "field 'edt5'", EditText.class);
    target.edt6 = Utils.findRequiredViewAsType(source, R.id.edt_6, "field 'edt6'", EditText.class);
    target.edt7 = Utils.findRequiredViewAsType(source, R.id.edt_7, "field 'edt7'", EditText.class);
    target.edt8 = Utils.findRequiredViewAsType(source, R.id.edt_8, "field 'edt8'", EditText.class);
    target.edt9 = Utils.findRequiredViewAsType(source, R.id.edt_9, "field 'edt9'", EditText.class);
    target.edt10 = Utils.findRequiredViewAsType(source, R.id.edt_10, "field 'edt10'", EditText.class);
    target.edt11 = Utils.findRequiredViewAsType(source, R.id.edt_11, "field 'edt11'", EditText.class);
    target.edt12 = Utils.findRequiredViewAsType(source, R.id.edt_12, "field 'edt12'", EditText.class);
    target.edt13 = Utils.findRequiredViewAsType(source, R.id.edt_13, "field 'edt13'", EditText.class);
    target.edt14 = Utils.findRequiredViewAsType(source, R.id.edt_14, "field 'edt14'", EditText.class);
    target.edt15 = Utils.findRequiredViewAsType(source, R.id.edt_15, "field 'edt15'", EditText.class);
    target.edt16 = Utils.findRequiredViewAsType(source, R.id.edt_16, "field 'edt16'", EditText.class);
    target.edt17 = Utils.findRequiredViewAsType(source, R.id.edt_17, "field 'edt17'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", Button.class);
    viewBtn1 = view;
    // Debounced, so a rapid second tap does not start a second MAC computation. The clicked view
    // is dropped because the handler takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.txtLog = Utils.findRequiredViewAsType(source, R.id.txt_log, "field 'txtLog'", TextView.class);
  }

  /**
   * Clears each view field, then the listener, then target. A second call throws
   * IllegalStateException from the guard below.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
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

    // The listener captures the activity, so removing it stops the button from keeping the
    // activity reachable.
    viewBtn1.setOnClickListener(null);
    viewBtn1 = null;

    this.target = null;
  }
}
