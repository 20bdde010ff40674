/*
 * Looks up the ad ImageView and the RecyclerView in the source view and stores them in
 * ShareBikeTotalActivity's fields; unbind sets both to null, then the target. A missing id or
 * wrong view type makes the constructor throw. A second unbind throws IllegalStateException,
 * because target is already null.
 */
package com.app.shanghai.metro.ui.sharebike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.library.R;

public class ShareBikeTotalActivity_ViewBinding<T extends ShareBikeTotalActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShareBikeTotalActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivShareAd = Utils.findRequiredViewAsType(source, R.id.iv_shareAd, "field 'ivShareAd'", ImageView.class);
    target.recyShareBike = Utils.findRequiredViewAsType(source, R.id.recy_shareBike, "field 'recyShareBike'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivShareAd = null;
    target.recyShareBike = null;

    this.target = null;
  }
}
