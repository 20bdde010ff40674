/*
 * Binds the activity's trainDetailView field to the view with id trainDetailView;
 * findRequiredViewAsType fails if that view is missing or of another type. unbind clears the field
 * and the stored target.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class TrainDetailAllStationActivity_ViewBinding<T extends TrainDetailAllStationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TrainDetailAllStationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.trainDetailView = Utils.findRequiredViewAsType(source, R.id.trainDetailView, "field 'trainDetailView'", TrainDetailView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.trainDetailView = null;

    this.target = null;
  }
}
