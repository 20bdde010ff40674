/*
 * Attaches a CertificatesTypeDiaolog to its views. The constructor looks up the wheel in the given
 * source view, assigns it to the dialog's field, and hooks both click ids to the dialog's
 * onViewClicked through debouncing listeners. unbind reverses this: it clears the field, removes
 * both listeners and drops the target, and it throws if called a second time.
 */
package com.app.shanghai.metro.ui.ticket.open;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;

public class CertificatesTypeDiaolog_ViewBinding<T extends CertificatesTypeDiaolog> implements Unbinder {
  protected T target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public CertificatesTypeDiaolog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is absent from source or has the wrong type, so the
    // layout must contain each of these views.
    target.weelPaySet = Utils.findRequiredViewAsType(source, 604963757, "field 'weelPaySet'", WheelPicker.class);
    view = Utils.findRequiredView(source, 604963724, "method 'onViewClicked'");
    cancelView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so confirm cannot deliver a selection twice
    // in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963725, "method 'onViewClicked'");
    confirmView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.weelPaySet = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    // Nulling target is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
