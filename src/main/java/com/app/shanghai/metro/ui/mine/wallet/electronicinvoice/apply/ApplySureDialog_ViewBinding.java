/*
 * Binds ApplySureDialog's views into its fields and routes taps on tv_close and btn_commit to
 * onClick. btn_commit is bound only as a click source, not as a field. unbind clears the fields
 * and listeners once, and a second call throws.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ApplySureDialog_ViewBinding<T extends ApplySureDialog> implements Unbinder {
  protected T target;

  private View viewTvClose;

  private View viewBtnCommit;

  @UiThread
  public ApplySureDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the tvClose field and its click listener.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tvTax'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.layTex = Utils.findRequiredViewAsType(source, R.id.lay_tex, "field 'layTex'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Only the method is named here because no field is bound for this view.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvClose = null;
    target.tvHead = null;
    target.tvTax = null;
    target.tvAmount = null;
    target.tvTime = null;
    target.layTex = null;
    target.tvContent = null;

    // Detaching the listeners drops the views' references to the dialog.
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;

    this.target = null;
  }
}
