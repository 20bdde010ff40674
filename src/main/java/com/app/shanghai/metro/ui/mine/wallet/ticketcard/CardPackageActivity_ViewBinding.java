/*
 * ButterKnife binding for CardPackageActivity. The constructor looks up the three status TextViews
 * and the three buttons in the given root view, stores the TextViews on the target and the buttons
 * in private fields, and sends every button click to target.onClick. unbind undoes all of this and
 * may run only once per binding.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class CardPackageActivity_ViewBinding<T extends CardPackageActivity> implements Unbinder {
  protected T target;

  private View btnTicket01;

  private View btnTicket03;

  private View btnCardCenter;

  @UiThread
  public CardPackageActivity_ViewBinding( final T target, View view) {
    this.target = target;

    View view_;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView. The quoted
    // text names the field in that error message.
    target.tvDayStatus = Utils.findRequiredViewAsType(view, R.id.tv_dayStatus, "field 'tvDayStatus'", TextView.class);
    target.tvThreeStatus = Utils.findRequiredViewAsType(view, R.id.tv_threeStatus, "field 'tvThreeStatus'", TextView.class);
    target.tvFamilyStatus = Utils.findRequiredViewAsType(view, R.id.tv_familyStatus, "field 'tvFamilyStatus'", TextView.class);

    view_ = Utils.findRequiredView(view, R.id.btn_buy_dayTime, "method 'onClick'");
    btnTicket01 = view_;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a rapid double tap does not open two screens.
    view_.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view_ = Utils.findRequiredView(view, R.id.btn_buy_threeTime, "method 'onClick'");
    btnTicket03 = view_;
    view_.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view_ = Utils.findRequiredView(view, R.id.btn_cardCenter, "method 'onClick'");
    btnCardCenter = view_;
    view_.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvDayStatus = null;
    target.tvThreeStatus = null;
    target.tvFamilyStatus = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep the activity reachable.
    btnTicket01.setOnClickListener(null);
    btnTicket01 = null;
    btnTicket03.setOnClickListener(null);
    btnTicket03 = null;
    btnCardCenter.setOnClickListener(null);
    btnCardCenter = null;

    this.target = null;
  }
}
