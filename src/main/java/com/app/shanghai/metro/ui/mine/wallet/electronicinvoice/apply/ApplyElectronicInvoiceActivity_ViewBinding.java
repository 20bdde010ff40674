/*
 * Binds the form's views into ApplyElectronicInvoiceActivity fields and routes taps on the commit
 * button and auth text to its onClick. Binding has to happen before initView and initData touch
 * these fields. unbind clears every bound field and both listeners exactly once.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ApplyElectronicInvoiceActivity_ViewBinding<T extends ApplyElectronicInvoiceActivity> implements Unbinder {
  protected T target;

  private View viewBtnCommit;

  private View viewTvAuth;

  @UiThread
  public ApplyElectronicInvoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and names
    // the field in the message.
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.editInvoice = Utils.findRequiredViewAsType(source, R.id.edit_invoice, "field 'editInvoice'", EditText.class);
    target.editTax = Utils.findRequiredViewAsType(source, R.id.edit_tax, "field 'editTax'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.layTex = Utils.findRequiredViewAsType(source, R.id.lay_tex, "field 'layTex'", LinearLayout.class);
    View view;
    // The commit and auth views are both fields and click sources, so one lookup serves both, and
    // the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    viewBtnCommit = view;
    // Debouncing means a quick double tap on commit opens only one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auth, "field 'tvAuth' and method 'onClick'");
    target.tvAuth = Utils.castView(view, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    viewTvAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
    target.layInvoice = Utils.findRequiredViewAsType(source, R.id.lay_invoice, "field 'layInvoice'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any use of these activity fields fails, so nothing may touch them once unbind
    // has run.
    target.tvTotalAmount = null;
    target.radioGroup = null;
    target.editInvoice = null;
    target.editTax = null;
    target.editEmail = null;
    target.editPhone = null;
    target.layTex = null;
    target.btnCommit = null;
    target.tvAuth = null;
    target.tvAuthStatus = null;
    target.layInvoice = null;
    target.recyclerView = null;

    // Detaching the listeners drops the views' references to the activity.
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewTvAuth.setOnClickListener(null);
    viewTvAuth = null;

    this.target = null;
  }
}
