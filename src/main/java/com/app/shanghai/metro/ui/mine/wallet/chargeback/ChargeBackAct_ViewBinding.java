/*
 * Binds the travel-type screen's single RecyclerView by id in the constructor and clears that
 * field in unbind.
 */
package com.app.shanghai.metro.ui.mine.wallet.chargeback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ChargeBackAct_ViewBinding<T extends ChargeBackAct> implements Unbinder {
  protected T target;

  @UiThread
  public ChargeBackAct_ViewBinding(T target, View source) {
    this.target = target;

    target.recyChargeBack = Utils.findRequiredViewAsType(source, R.id.recy_charge_back, "field 'recyChargeBack'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyChargeBack = null;

    this.target = null;
  }
}
