/*
 * Looks up ScanFragment's texture view and top view container in the given layout root, assigns
 * them to the fragment's fields and keeps the fragment as target. unbind() sets those fields back
 * to null and then drops the target.
 */
package com.app.shanghai.metro.ui.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.widget.scan.APTextureView;

public class ScanFragment_ViewBinding<T extends ScanFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ScanFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.common_surface_view, "field 'mSurfaceView'", APTextureView.class);
    target.mTopViewContainer = Utils.findRequiredViewAsType(source, R.id.common_top_view_container, "field 'mTopViewContainer'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of each unbind, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSurfaceView = null;
    target.mTopViewContainer = null;

    this.target = null;
  }
}
