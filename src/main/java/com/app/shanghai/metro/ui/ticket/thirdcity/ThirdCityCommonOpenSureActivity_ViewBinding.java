/*
 * ButterKnife binding for the agreement screen. It sets the web container, checkbox and confirm
 * text fields, and routes clicks on tv_sure and iv_close to the activity's onClick. unbind clears
 * the fields and click listeners, and throws if called twice.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ThirdCityCommonOpenSureActivity_ViewBinding<T extends ThirdCityCommonOpenSureActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from tv_sure.
   */
  private View tvSureView;

  /**
   * Kept so unbind can remove the click listener from iv_close, which has no field on the
   * activity.
   */
  private View cancelView;

  @UiThread
  public ThirdCityCommonOpenSureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.webOpenSure = Utils.findRequiredViewAsType(source, R.id.web_open_sure, "field 'webOpenSure'", FrameLayout.class);
    target.mCbContract = Utils.findRequiredViewAsType(source, R.id.cb_contract, "field 'mCbContract'", CheckBox.class);
    View view;
    // tv_sure is bound both as a field and as a click source, hence the combined description used
    // in error messages.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so setResult and finish run only once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_close is required in the layout but is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    cancelView = view;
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
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webOpenSure = null;
    target.mCbContract = null;
    target.tvSure = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
