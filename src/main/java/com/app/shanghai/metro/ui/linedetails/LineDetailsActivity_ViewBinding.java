/*
 * Looks up the notice banner and the ring RecyclerView under the source view, assigns them to the
 * activity's fields, and sends banner clicks to onViewClicked through a DebouncingOnClickListener.
 * unbind sets target to null first, then clears both fields and removes the click listener, so a
 * second call throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.linedetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.R;

public class LineDetailsActivity_ViewBinding<T extends LineDetailsActivity> implements Unbinder {
  protected T target;

  private View clickView;

  @UiThread
  public LineDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mScrollNoticeView, "field 'mScrollNoticeView' and method 'onViewClicked'");
    // The one view that was looked up is both cast for the field and kept as clickView, so unbind
    // removes the listener from exactly that view.
    target.mScrollNoticeView = Utils.castView(view, R.id.mScrollNoticeView, "field 'mScrollNoticeView'", ScrollTextView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_ring, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollNoticeView = null;
    target.mRecyclerView = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
