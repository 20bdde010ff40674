/*
 * Connects RecommendDiaolog's picker field and its cancel and confirm views to the dialog. The
 * constructor looks each view up in source and fails fast if one is absent. Both click views
 * forward to the same onViewClicked, which switches on the view id. unbind undoes all of this and
 * can run only once.
 */
package com.app.shanghai.metro.ui.recommendroute;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.app.shanghai.library.R;

public class RecommendDiaolog_ViewBinding<T extends RecommendDiaolog> implements Unbinder {
  protected T target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public RecommendDiaolog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.weelPaySet = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.weelPaySet, "field 'weelPaySet'", WheelPicker.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still pending, so
    // a fast double tap on confirm does not notify twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes any second unbind throw here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.weelPaySet = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
