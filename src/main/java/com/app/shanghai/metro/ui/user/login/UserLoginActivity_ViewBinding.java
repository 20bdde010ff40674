/*
 * ButterKnife binding for the login screen. The constructor looks up each required view in the
 * source layout, fills the activity's fields, and routes clicks on eleven views to onViewClicked
 * through debouncing listeners. Each view given a listener is also kept in its own field so that
 * unbind can detach it. unbind nulls the activity fields, removes the listeners and clears target,
 * so a second call throws.
 */
package com.app.shanghai.metro.ui.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

/**
 * 用户登录页
 */
public class UserLoginActivity_ViewBinding<T extends UserLoginActivity> implements Unbinder {
  /**
   * Screen being bound; it becomes null after unbind, which is how a repeat call is detected.
   */
  protected T target;
  
  /**
   * This and the other View fields exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View loginView;
  
  private View wxLoginView;
  
  private View eyeView;
  
  private View countryView;
  
  private View clearView;
  
  private View registerView;
  
  private View smsLoginView;
  
  private View forgetPwdView;
  
  private View networkRetryView;
  
  private View alipayLoginView;
  
  private View bankLoginView;
  
  @UiThread
  public UserLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;
    
    View view;
    // findRequired lookups throw if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_id_card_reg, "field 'mEtUserName'", EditText.class);
    target.mEtPassWord = Utils.findRequiredViewAsType(source, R.id.et_pass_word, "field 'mEtPassWord'", EditText.class);
    // A view bound to both a field and onViewClicked is found once, cast for the field, then
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    loginView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself through a
    // posted message, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_login, "field 'tvWxLogin' and method 'onViewClicked'");
    target.tvWxLogin = Utils.castView(view, R.id.tv_wx_login, "field 'tvWxLogin'", ImageView.class);
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    eyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country, "field 'tvCountry' and method 'onViewClicked'");
    target.tvCountry = Utils.castView(view, R.id.tv_country, "field 'tvCountry'", TextView.class);
    countryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The background image has no click handler, so it is bound by type directly.
    target.ivLoginBg = Utils.findRequiredViewAsType(source, R.id.iv_login_bg, "field 'ivLoginBg'", ImageView.class);
    // From here on the views have only a click handler and no field, so the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_register, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sms_login, "method 'onViewClicked'");
    smsLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClicked'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_network_retry, "method 'onViewClicked'");
    networkRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alipay_login, "method 'onViewClicked'");
    alipayLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_login, "method 'onViewClicked'");
    bankLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    // Fields are cleared first so the activity holds no views after unbinding.
    target.mEtUserName = null;
    target.mEtPassWord = null;
    target.mTvLogin = null;
    target.tvWxLogin = null;
    target.ivEye = null;
    target.tvCountry = null;
    target.ivLoginBg = null;
    // Each listener is removed before its reference is dropped, so these views no longer call back
    // into the activity.
    loginView.setOnClickListener(null);
    loginView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    eyeView.setOnClickListener(null);
    eyeView = null;
    countryView.setOnClickListener(null);
    countryView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    smsLoginView.setOnClickListener(null);
    smsLoginView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    networkRetryView.setOnClickListener(null);
    networkRetryView = null;
    alipayLoginView.setOnClickListener(null);
    alipayLoginView = null;
    bankLoginView.setOnClickListener(null);
    bankLoginView = null;
    
    // Clearing target last marks the binding as used up.
    this.target = null;
  }
}
