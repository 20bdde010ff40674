/*
 * Fills SelectDownStationActivity's four view fields from the given root by id and routes clicks
 * on one further view to the activity's onClick through a debouncing listener. That clickable view
 * is kept in backView so unbind can remove its listener after nulling the fields; unbind then
 * clears target, so a second call throws.
 */
package com.app.shanghai.metro.ui.arrivalreminding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.library.R;

public class SelectDownStationActivity_ViewBinding<T extends SelectDownStationActivity> implements Unbinder {
  protected T target;

  private View backView;

  /**
   * Each lookup throws if its id is missing or the view has another type, so layout mismatches
   * show up when the binding is created.
   */
  @UiThread
  public SelectDownStationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyStation = Utils.findRequiredViewAsType(source, 604963510, "field 'recyStation'", RecyclerView.class);
    target.tvLineName = Utils.findRequiredViewAsType(source, 604963507, "field 'tvLineName'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, 604963509, "field 'tvEnd'", TextView.class);
    view = Utils.findRequiredView(source, 604963506, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyStation = null;
    target.tvLineName = null;
    target.tvStart = null;
    target.tvEnd = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
