/*
 * Butter Knife binding for NingBoActivity. The constructor looks up iv_qrcode in the source view
 * and stores it in ivQrcode, and it fails if the view is missing or has the wrong type. unbind
 * clears that field and the target.
 */
package com.app.shanghai.metro.ui.ningbo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class NingBoActivity_ViewBinding<T extends NingBoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NingBoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivQrcode = null;

    this.target = null;
  }
}
