/*
 * A ButterKnife Unbinder for PeripheralActivity that binds the same fifteen view ids as the 128
 * variant. The constructor resolves each id under source, checks its class and writes it into a
 * field of target. unbind sets those fields back to null and then drops the target, which makes
 * any later call fail. A missing id or a view of the wrong class stops the binding in the
 * constructor.
 */
package com.app.shanghai.metro.ui.bluetooth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.shanghai.metro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PeripheralActivity_ViewBinding<T extends PeripheralActivity> implements Unbinder {
  /**
   * A null value here means unbind has already run; until then it points at the activity whose
   * fields were filled.
   */
  protected T target;

  @UiThread
  public PeripheralActivity_ViewBinding(T target, View source) {
    // Kept before the lookups so that unbind clears the same object the constructor filled.
    this.target = target;

    target.btn_refresh = Utils.findRequiredViewAsType(source, R.id.btnRefresh, "field 'btn_refresh'", Button.class);
    target.btn_log_clear = Utils.findRequiredViewAsType(source, R.id.btnLogClear, "field 'btn_log_clear'", Button.class);
    target.btn_reset = Utils.findRequiredViewAsType(source, R.id.btnReset, "field 'btn_reset'", Button.class);
    // The ids btnTest1 and btnTest2 are stored in btn_test and btn_test2, not in fields named
    // after the ids.
    target.btn_test = Utils.findRequiredViewAsType(source, R.id.btnTest1, "field 'btn_test'", Button.class);
    target.btn_test2 = Utils.findRequiredViewAsType(source, R.id.btnTest2, "field 'btn_test2'", Button.class);
    target.btn_in = Utils.findRequiredViewAsType(source, R.id.btnIn, "field 'btn_in'", Button.class);
    target.btn_out = Utils.findRequiredViewAsType(source, R.id.btnOut, "field 'btn_out'", Button.class);
    target.txt_log = Utils.findRequiredViewAsType(source, R.id.txtLog, "field 'txt_log'", TextView.class);
    target.txt_yy = Utils.findRequiredViewAsType(source, R.id.txt_yy, "field 'txt_yy'", TextView.class);
    // The ImageView and the ScrollView are checked against their own classes, not only against
    // View.
    target.imgScanCode = Utils.findRequiredViewAsType(source, R.id.imgScanCode, "field 'imgScanCode'", ImageView.class);
    target.cbx_32 = Utils.findRequiredViewAsType(source, R.id.cbx_32, "field 'cbx_32'", CheckBox.class);
    target.cbx_34 = Utils.findRequiredViewAsType(source, R.id.cbx_34, "field 'cbx_34'", CheckBox.class);
    target.cbx_count = Utils.findRequiredViewAsType(source, R.id.cbx_count, "field 'cbx_count'", CheckBox.class);
    target.cbx_dont_32 = Utils.findRequiredViewAsType(source, R.id.cbx_dont_32, "field 'cbx_dont_32'", CheckBox.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against clearing twice, since the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The list of fields set to null must match the constructor's list, or a view stays referenced
    // after unbinding.
    target.btn_refresh = null;
    target.btn_log_clear = null;
    target.btn_reset = null;
    target.btn_test = null;
    target.btn_test2 = null;
    target.btn_in = null;
    target.btn_out = null;
    target.txt_log = null;
    target.txt_yy = null;
    target.imgScanCode = null;
    target.cbx_32 = null;
    target.cbx_34 = null;
    target.cbx_count = null;
    target.cbx_dont_32 = null;
    target.scrollview = null;

    // Once the target is dropped, this binding cannot be reused, and calling unbind again throws.
    this.target = null;
  }
}
