/*
 * Binds the POI list screen's single RecyclerView into the activity's recyPoiList field when
 * constructed, throwing if the id is absent. Unbind clears that field and nulls the target, so a
 * second unbind throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchVoicePoiListActivity_ViewBinding<T extends SearchVoicePoiListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchVoicePoiListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyPoiList = Utils.findRequiredViewAsType(source, 604963505, "field 'recyPoiList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyPoiList = null;

    this.target = null;
  }
}
