/*
 * Binds RideMenuDialog's eight view fields and routes clicks from six views to onViewClicked.
 * unbind nulls the fields, detaches all six listeners and throws if called again. line and
 * viewLine are fields only, with no click; v_bg is a click target only, with no field.
 */
package com.app.shanghai.metro.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class RideMenuDialog_ViewBinding<T extends RideMenuDialog> implements Unbinder {
  protected T target;

  /**
   * view604963751, view604963752 and view604963753 hold tv_pause_use, tv_refresh_code and
   * tv_use_help for unbind.
   */
  private View view604963751;

  private View view604963752;

  private View view604963753;

  /**
   * view604963755 holds v_bom and view604963754 holds tv_hometick, so the numbers do not follow
   * the order in which the views are bound.
   */
  private View view604963755;

  private View view604963754;

  /**
   * view604963756 holds v_bg and is kept only so unbind can detach its listener.
   */
  private View view604963756;

  @UiThread
  public RideMenuDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or, for the typed forms, if the
    // view has another class. The quoted text names the field in that message.
    target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.dialog_layout, "field 'mDialogLayout'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_pause_use, "field 'mTvPauseUse' and method 'onViewClicked'");
    target.mTvPauseUse = Utils.castView(view, R.id.tv_pause_use, "field 'mTvPauseUse'", TextView.class);
    view604963751 = view;
    // Every listener here forwards to the same onViewClicked. Clicks that arrive before the main
    // thread runs its next posted task are dropped, so a double tap reports only one item.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh_code, "field 'mTvRefreshCode' and method 'onViewClicked'");
    target.mTvRefreshCode = Utils.castView(view, R.id.tv_refresh_code, "field 'mTvRefreshCode'", TextView.class);
    view604963752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_help, "field 'mTvUseHelp' and method 'onViewClicked'");
    target.mTvUseHelp = Utils.castView(view, R.id.tv_use_help, "field 'mTvUseHelp'", TextView.class);
    view604963753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_bom, "field 'vBom' and method 'onViewClicked'");
    target.vBom = Utils.castView(view, R.id.v_bom, "field 'vBom'", TextView.class);
    view604963755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are plain View fields, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.tv_hometick, "field 'tvHometick' and method 'onViewClicked'");
    target.tvHometick = Utils.castView(view, R.id.tv_hometick, "field 'tvHometick'", TextView.class);
    view604963754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // v_bg has no field in the dialog; only its listener is set.
    view = Utils.findRequiredView(source, R.id.v_bg, "method 'onViewClicked'");
    view604963756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDialogLayout = null;
    target.mTvPauseUse = null;
    target.mTvRefreshCode = null;
    target.mTvUseHelp = null;
    target.vBom = null;
    target.line = null;
    target.viewLine = null;
    target.tvHometick = null;

    // Each view is released only after its listener is cleared; the order among the six views does
    // not matter.
    view604963751.setOnClickListener(null);
    view604963751 = null;
    view604963752.setOnClickListener(null);
    view604963752 = null;
    view604963753.setOnClickListener(null);
    view604963753 = null;
    view604963755.setOnClickListener(null);
    view604963755 = null;
    view604963754.setOnClickListener(null);
    view604963754 = null;
    view604963756.setOnClickListener(null);
    view604963756 = null;

    this.target = null;
  }
}
