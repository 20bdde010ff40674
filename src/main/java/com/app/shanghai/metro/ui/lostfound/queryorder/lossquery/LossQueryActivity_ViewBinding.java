/*
 * Connects LossQueryActivity's two EditText fields and the search icon's click to the activity;
 * the constructor resolves each id from the source view, and unbind later releases them.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.lossquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class LossQueryActivity_ViewBinding<T extends LossQueryActivity> implements Unbinder {
  protected T target;

  private View view;

  @UiThread
  public LossQueryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Required, typed lookups fail at bind time if the layout lacks the id or it holds a different
    // view class.
    target.etLossQueryName = Utils.findRequiredViewAsType(source, R.id.et_loss_query_name, "field 'etLossQueryName'", EditText.class);
    target.etLossQueryPhone = Utils.findRequiredViewAsType(source, R.id.et_loss_query_phone, "field 'etLossQueryPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_loss_search, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so one tap starts at
    // most one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etLossQueryName = null;
    target.etLossQueryPhone = null;

    // Removing the listener drops its reference to the activity.
    view.setOnClickListener(null);
    view = null;

    this.target = null;
  }
}
