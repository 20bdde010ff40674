/*
 * Binds the fragment's five view fields from a root view and clears them again. The constructor
 * keeps the target and looks up each field in source through Utils.findRequiredViewAsType, passing
 * a numeric id, a description naming the field and the expected class. unbind nulls all five
 * fields and then the stored target.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.wenzhou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.library.refresh.PullToRefreshLayout;

public class WenZhouBillFragment_ViewBinding<T extends WenZhouBillFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WenZhouBillFragment_ViewBinding(T target, View source) {
    // The target is kept so that unbind can reach the same fragment later.
    this.target = target;

    target.mImageLogo = Utils.findRequiredViewAsType(source, 604963040, "field 'mImageLogo'", ImageView.class);
    target.mTvHeadName = Utils.findRequiredViewAsType(source, 604963041, "field 'mTvHeadName'", TextView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, 604963039, "field 'mLlTop'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 604963043, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, 604963042, "field 'mPullToRefresh'", PullToRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws IllegalStateException, so each binding can be
    // cleared only once.
    if(target == null)
      throw new IllegalStateException("Bindings already cleared.");

    target.mImageLogo = null;
    target.mTvHeadName = null;
    target.mLlTop = null;
    target.mRecyclerView = null;
    target.mPullToRefresh = null;

    // Clearing the reference is what makes any later unbind fail the check above.
    this.target = null;
  }
}
