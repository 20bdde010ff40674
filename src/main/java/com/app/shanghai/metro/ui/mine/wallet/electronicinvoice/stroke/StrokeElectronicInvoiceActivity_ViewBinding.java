/*
 * Binds the six view fields of StrokeElectronicInvoiceActivity from a root view. Taps on the
 * commit text and on the select-all box both go to the same onClick, which tells them apart by
 * view id. unbind clears the fields and both listeners, and throws if it is called a second time.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class StrokeElectronicInvoiceActivity_ViewBinding<T extends StrokeElectronicInvoiceActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener, since the commit view has no matching field in
   * the activity.
   */
  private View commitView;

  private View checkAllView;

  @UiThread
  public StrokeElectronicInvoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mPullToRefresh'", PullToRefreshLayout.class);
    target.recyEle = Utils.findRequiredViewAsType(source, R.id.recyEle, "field 'recyEle'", RecyclerView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    // cbAll is looked up twice, once as a typed field and once as a click target; both lookups
    // give the same view.
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cbAll, "field 'cbAll'", CheckBox.class);
    target.flCommit = Utils.findRequiredViewAsType(source, R.id.flCommit, "field 'flCommit'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A CheckBox's click listener runs after the box has toggled its own checked state, and
    // onClick reads that new state through isChecked.
    view = Utils.findRequiredView(source, R.id.cbAll, "method 'onClick'");
    checkAllView = view;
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

    target.mPullToRefresh = null;
    target.recyEle = null;
    target.tvAmount = null;
    target.tvCount = null;
    target.cbAll = null;
    target.flCommit = null;

    commitView.setOnClickListener(null);
    commitView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;

    this.target = null;
  }
}
