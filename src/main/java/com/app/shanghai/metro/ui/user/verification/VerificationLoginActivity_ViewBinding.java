/*
 * Binds the login activity's views and clicks from a source view. Each required view is looked up
 * by id, typed views are stored on the target's fields, and every click is routed to
 * onViewClicked. unbind reverses this by nulling the fields and detaching the listeners, and it
 * may run only once.
 */
package com.app.shanghai.metro.ui.user.verification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VerificationLoginActivity_ViewBinding<T extends VerificationLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here so unbind can remove their listeners.
   */
  private View view604963066;

  private View view604962959;

  private View view604963069;

  private View view604963068;

  private View view604963142;

  @UiThread
  public VerificationLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field if the view is missing or has another
    // type.
    target.mEtPhone = Utils.findRequiredViewAsType(source, 604963064, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, 604963065, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, 604963066, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, 604963066, "field 'mTvGetCode'", TextView.class);
    view604963066 = view;
    // Debouncing listeners ignore rapid repeated clicks, so a double tap does not trigger two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 604962959, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, 604962959, "field 'mTvLogin'", TextView.class);
    view604962959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963069, "field 'tvCountry' and method 'onViewClicked'");
    target.tvCountry = Utils.castView(view, 604963069, "field 'tvCountry'", TextView.class);
    view604963069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get only a click handler; the activity has no field for them.
    view = Utils.findRequiredView(source, 604963068, "method 'onViewClicked'");
    view604963068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963142, "method 'onViewClicked'");
    view604963142 = view;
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
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mTvLogin = null;
    target.tvCountry = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view604963066.setOnClickListener(null);
    view604963066 = null;
    view604962959.setOnClickListener(null);
    view604962959 = null;
    view604963069.setOnClickListener(null);
    view604963069 = null;
    view604963068.setOnClickListener(null);
    view604963068 = null;
    view604963142.setOnClickListener(null);
    view604963142 = null;

    this.target = null;
  }
}
