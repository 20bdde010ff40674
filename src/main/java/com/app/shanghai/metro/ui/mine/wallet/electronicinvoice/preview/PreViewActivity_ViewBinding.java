/*
 * Connects PreViewActivity to its layout: the constructor finds the photo view and the download
 * button inside the given root view and routes button taps to the activity's onClick, and unbind
 * undoes both.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.preview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

import uk.co.senab.photoview.PhotoView;

public class PreViewActivity_ViewBinding<T extends PreViewActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the button.
   */
  private View downloadView;

  @UiThread
  public PreViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.photView = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'photView'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.btnDownLoad, "method 'onClick'");
    downloadView = view;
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
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photView = null;

    downloadView.setOnClickListener(null);
    downloadView = null;

    this.target = null;
  }
}
