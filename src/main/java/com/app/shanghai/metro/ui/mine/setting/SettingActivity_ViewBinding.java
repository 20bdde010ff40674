/*
 * Binds SettingActivity's views and click handling when constructed and undoes it on unbind. Views
 * needed as fields are stored on the target. Clicked views get a debouncing listener that calls
 * onViewClicked and are also kept here, because unbind must remove those listeners. Several views
 * are both, so they are looked up once and then type-checked. unbind clears the seven target
 * fields, the eleven listeners and the target, and fails if called a second time.
 */
package com.app.shanghai.metro.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each of these eleven fields holds a clicked view so that unbind can detach its listener, and
   * they carry no other state.
   */
  private View viewClearCache;

  private View viewCheckUpgrade;

  private View viewLogonOut;

  private View viewAccountManagement;

  private View viewModifyPwd;

  private View viewPushSetting;

  private View viewIsArrive;

  private View viewPaySet;

  private View viewPaySetOtherCity;

  private View viewLanguage;

  private View viewInterfaceDisplay;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A field-only view: findRequiredViewAsType both finds it and checks its type, throwing if it
    // is missing or of another class.
    target.mModifyLayout = Utils.findRequiredViewAsType(source, R.id.lay_modify, "field 'mModifyLayout'", LinearLayout.class);
    // A view used as both a field and a click target is found once, and the description string
    // names both uses in any missing-view error.
    view = Utils.findRequiredView(source, R.id.lay_clear_cache, "field 'mTvClearCache' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before storing it, so the layout must use
    // a TextView or a subclass for this ID.
    target.mTvClearCache = Utils.castView(view, R.id.lay_clear_cache, "field 'mTvClearCache'", TextView.class);
    viewClearCache = view;
    // Debouncing ignores taps that arrive before the first one is handled, so a quick double tap
    // triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_check_upgrade, "field 'mTvUpdateVersion' and method 'onViewClicked'");
    target.mTvUpdateVersion = Utils.castView(view, R.id.lay_check_upgrade, "field 'mTvUpdateVersion'", TextView.class);
    viewCheckUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logon_out, "field 'mTvLogonOut' and method 'onViewClicked'");
    target.mTvLogonOut = Utils.castView(view, R.id.tv_logon_out, "field 'mTvLogonOut'", TextView.class);
    viewLogonOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layPaySet = Utils.findRequiredViewAsType(source, R.id.lay_pay_set, "field 'layPaySet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_account_management, "field 'layAccountManagement' and method 'onViewClicked'");
    target.layAccountManagement = Utils.castView(view, R.id.lay_account_management, "field 'layAccountManagement'", LinearLayout.class);
    viewAccountManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toggle is field-only, and its changes are handled by the listener set in
    // SettingActivity.initData.
    target.tgIsArrive = Utils.findRequiredViewAsType(source, R.id.tg_is_arrive, "field 'tgIsArrive'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.lay_modify_pwd, "method 'onViewClicked'");
    viewModifyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_push_setting, "method 'onViewClicked'");
    viewPushSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_is_arrive, "method 'onViewClicked'");
    viewIsArrive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_set, "method 'onViewClicked'");
    viewPaySet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_set_other_city, "method 'onViewClicked'");
    viewPaySetOtherCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_language, "method 'onViewClicked'");
    viewLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_interface_display, "method 'onViewClicked'");
    viewInterfaceDisplay = view;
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

    // Target fields are nulled first, so the activity holds no view references after unbind.
    target.mModifyLayout = null;
    target.mTvClearCache = null;
    target.mTvUpdateVersion = null;
    target.mTvLogonOut = null;
    target.layPaySet = null;
    target.layAccountManagement = null;
    target.tgIsArrive = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // hold the target and would otherwise stay attached to the views.
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewCheckUpgrade.setOnClickListener(null);
    viewCheckUpgrade = null;
    viewLogonOut.setOnClickListener(null);
    viewLogonOut = null;
    viewAccountManagement.setOnClickListener(null);
    viewAccountManagement = null;
    viewModifyPwd.setOnClickListener(null);
    viewModifyPwd = null;
    viewPushSetting.setOnClickListener(null);
    viewPushSetting = null;
    viewIsArrive.setOnClickListener(null);
    viewIsArrive = null;
    viewPaySet.setOnClickListener(null);
    viewPaySet = null;
    viewPaySetOtherCity.setOnClickListener(null);
    viewPaySetOtherCity = null;
    viewLanguage.setOnClickListener(null);
    viewLanguage = null;
    viewInterfaceDisplay.setOnClickListener(null);
    viewInterfaceDisplay = null;

    // Clearing target last marks the binding as spent for the check at the top.
    this.target = null;
  }
}
