/*
 * Binds SuggestionTypeAct's tab strip and content list from the source view and sends clicks on
 * the customer-service button to its onClick through a debounced listener. The button is kept only
 * so unbind can detach its listener; unbind also nulls both fields and throws if called a second
 * time.
 */
package com.app.shanghai.metro.ui.suggestions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.widget.SlidingTabStrip;

public class SuggestionTypeAct_ViewBinding<T extends SuggestionTypeAct> implements Unbinder {
  protected T target;

  private View customerServiceView;

  @UiThread
  public SuggestionTypeAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabStrip.class);
    target.mRecyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerViewContent, "field 'mRecyclerViewContent'", RecyclerView.class);
    // The button has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.fabCustomerService, "method 'onClick'");
    customerServiceView = view;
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

    target.mTabLayout = null;
    target.mRecyclerViewContent = null;

    customerServiceView.setOnClickListener(null);
    customerServiceView = null;

    this.target = null;
  }
}
