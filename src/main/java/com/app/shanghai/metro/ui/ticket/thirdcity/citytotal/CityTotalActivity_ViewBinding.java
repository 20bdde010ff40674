/*
 * ButterKnife binding that looks up the two RecyclerViews and the QR ImageView in the source view
 * and sets them on the activity. It then attaches a debouncing click listener to each of six
 * buttons, and every listener forwards to the activity's onClick. The button views are kept in
 * fields so that unbind can detach their listeners. unbind nulls the activity fields, removes each
 * listener and clears target, and a second unbind throws.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.citytotal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class CityTotalActivity_ViewBinding<T extends CityTotalActivity> implements Unbinder {
  protected T target;

  private View viewOrgList;

  private View viewCreateOrder;

  private View viewPayList;

  private View viewGetQrcode;

  private View viewRefresh;

  private View viewToken;

  @UiThread
  public CityTotalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the description string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyPay = Utils.findRequiredViewAsType(source, R.id.recy_pay, "field 'recyPay'", RecyclerView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    // The single local view variable is reused for each button, and a copy is kept in that
    // button's own field for unbind.
    view = Utils.findRequiredView(source, R.id.btn_token, "method 'onClick'");
    viewToken = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another one before the
    // main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_orglist, "method 'onClick'");
    viewOrgList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_payList, "method 'onClick'");
    viewPayList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_createOrder, "method 'onClick'");
    viewCreateOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_getQrcode, "method 'onClick'");
    viewGetQrcode = view;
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
    // target doubles as the bound flag: it is null only after unbind, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.recyPay = null;
    target.ivQrcode = null;

    // Each listener is removed before its view reference is dropped, so the buttons no longer hold
    // a listener that holds target.
    viewToken.setOnClickListener(null);
    viewToken = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewOrgList.setOnClickListener(null);
    viewOrgList = null;
    viewPayList.setOnClickListener(null);
    viewPayList = null;
    viewCreateOrder.setOnClickListener(null);
    viewCreateOrder = null;
    viewGetQrcode.setOnClickListener(null);
    viewGetQrcode = null;

    this.target = null;
  }
}
