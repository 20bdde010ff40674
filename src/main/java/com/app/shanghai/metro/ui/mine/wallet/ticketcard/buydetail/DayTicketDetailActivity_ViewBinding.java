/*
 * Binds the activity's views by id when constructed and clears them on unbind. The constructor
 * finds the five views and the buy button, and routes button clicks to the activity's onClick
 * through a debouncing listener that drops rapid repeat taps. unbind nulls the same fields,
 * detaches that listener and drops the target, so a binding can be unbound only once; a second
 * call throws.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class DayTicketDetailActivity_ViewBinding<T extends DayTicketDetailActivity> implements Unbinder {
  protected T target;

  private View clickView;
@UiThread
  public DayTicketDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type, and the quoted name is used in that error message.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.ivBgc = Utils.findRequiredViewAsType(source, R.id.iv_bgc, "field 'ivBgc'", ImageView.class);
    target.recyColor = Utils.findRequiredViewAsType(source, R.id.recy_color, "field 'recyColor'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    clickView = Utils.findRequiredView(source, R.id.btn_buy, "method 'onClick'");
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoney = null;
    target.tvTotal = null;
    target.ivBgc = null;
    target.recyColor = null;
    target.tvName = null;

    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
