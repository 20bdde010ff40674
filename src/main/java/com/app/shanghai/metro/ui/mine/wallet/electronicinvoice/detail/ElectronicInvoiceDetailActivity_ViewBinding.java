/*
 * Binds the detail activity's views. The constructor looks up each required view by id in the
 * source view, casts it to its field type, and stores it on the activity. It also wires clicks on
 * the send-email view to onClick through a debouncing listener. unbind reverses this by clearing
 * every field and the click listener, and it may be called only once.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ElectronicInvoiceDetailActivity_ViewBinding<T extends ElectronicInvoiceDetailActivity> implements Unbinder {
  protected T target;

  private View sendEmailView;

  @UiThread
  public ElectronicInvoiceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent from the layout or the view has another
    // type, so the layout ids and field types must match these.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tvTax'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvEmial = Utils.findRequiredViewAsType(source, R.id.tv_emial, "field 'tvEmial'", TextView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
    target.layTex = Utils.findRequiredViewAsType(source, R.id.lay_tex, "field 'layTex'", LinearLayout.class);
    // The send-email view is looked up once and serves as both a field and the click target. It is
    // kept in sendEmailView so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_send_email, "field 'tvSendEmail' and method 'onClick'");
    target.tvSendEmail = Utils.castView(view, R.id.tv_send_email, "field 'tvSendEmail'", TextView.class);
    sendEmailView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap opens the email screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStatus = null;
    target.tvHead = null;
    target.tvTax = null;
    target.tvContent = null;
    target.tvAmount = null;
    target.tvTime = null;
    target.tvEmial = null;
    target.tvAuth = null;
    target.tvCount = null;
    target.tvTips = null;
    target.tvPhone = null;
    target.recyList = null;
    target.layTex = null;
    target.tvSendEmail = null;

    // Removing the listener drops the reference to target that the anonymous listener holds.
    sendEmailView.setOnClickListener(null);
    sendEmailView = null;

    this.target = null;
  }
}
