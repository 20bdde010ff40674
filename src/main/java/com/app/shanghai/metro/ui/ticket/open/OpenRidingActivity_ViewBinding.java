/*
 * Connects an OpenRidingActivity to its inflated views. Each bound field is looked up in source
 * and assigned on the activity, and the three click ids share the activity's onViewClicked through
 * debouncing listeners. The views behind those click ids are kept so unbind can remove their
 * listeners. unbind then nulls every bound field and the target, and a second unbind throws.
 */
package com.app.shanghai.metro.ui.ticket.open;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OpenRidingActivity_ViewBinding<T extends OpenRidingActivity> implements Unbinder {
  protected T target;

  private View nextView;

  private View routeView;

  private View certTypeView;

  @UiThread
  public OpenRidingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 604963043, "field 'mRecyclerView'", RecyclerView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, 604962958, "field 'mContentLayout'", FrameLayout.class);
    target.recyCertyType = Utils.findRequiredViewAsType(source, 604963429, "field 'recyCertyType'", RecyclerView.class);
    target.layCeritType = Utils.findRequiredViewAsType(source, 604963423, "field 'layCeritType'", LinearLayout.class);
    target.editName = Utils.findRequiredViewAsType(source, 604963424, "field 'editName'", EditText.class);
    target.editNo = Utils.findRequiredViewAsType(source, 604963428, "field 'editNo'", EditText.class);
    // The next button is both a field and a click source, so a single lookup feeds both castView
    // (for the typed tvNext field) and the listener. castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, 604963141, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, 604963141, "field 'tvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCeritTypeName = Utils.findRequiredViewAsType(source, 604963426, "field 'tvCeritTypeName'", TextView.class);
    // The routing and document-type ids are click-only, with no field on the activity, so only a
    // listener is attached and the view is kept for unbind.
    view = Utils.findRequiredView(source, 604963422, "method 'onViewClicked'");
    routeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963425, "method 'onViewClicked'");
    certTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this check rejects repeated calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mContentLayout = null;
    target.recyCertyType = null;
    target.layCeritType = null;
    target.editName = null;
    target.editNo = null;
    target.tvNext = null;
    target.tvCeritTypeName = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    nextView.setOnClickListener(null);
    nextView = null;
    routeView.setOnClickListener(null);
    routeView = null;
    certTypeView.setOnClickListener(null);
    certTypeView = null;

    this.target = null;
  }
}
