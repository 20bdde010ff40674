/*
 * Binds PopBannerDialog's views. The constructor finds each view by id in source, stores it in the
 * dialog's fields and routes clicks on the banner and the close icon to onViewClicked; unbind
 * undoes both. The two clickable views are also kept in their own fields here, so unbind can
 * detach their listeners.
 */
package com.app.shanghai.metro.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class PopBannerDialog_ViewBinding<T extends PopBannerDialog> implements Unbinder {
  protected T target;

  private View view604963758;

  private View view604963759;

  @UiThread
  public PopBannerDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // The findRequiredView variants throw if the id is missing from source or the view has another
    // type; the quoted text names the field in that error.
    target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.dialog_layout, "field 'mDialogLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_banner, "field 'mImgBanner' and method 'onViewClicked'");
    target.mImgBanner = Utils.castView(view, R.id.img_banner, "field 'mImgBanner'", ImageView.class);
    view604963758 = view;
    // Clicks that arrive before the main thread runs its next posted task are dropped, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onViewClicked'");
    target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", ImageView.class);
    view604963759 = view;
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
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDialogLayout = null;
    target.mImgBanner = null;
    target.mImgClose = null;

    view604963758.setOnClickListener(null);
    view604963758 = null;
    view604963759.setOnClickListener(null);
    view604963759 = null;

    this.target = null;
  }
}
