/*
 * Binds the fragment's header fields (logo, user name, top container), its list and its
 * pull-to-refresh layout to views looked up by ID in the inflated layout, and clears them all on
 * unbind.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.ningbo;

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
import com.app.shanghai.metro.R;

public class NingBoBillFragment_ViewBinding<T extends NingBoBillFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NingBoBillFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if its ID is absent from the layout or the view has another type; the
    // quoted field name identifies the binding in that error.
    target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.iv_userLogo, "field 'mImageLogo'", ImageView.class);
    target.mTvHeadName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'mTvHeadName'", TextView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_bill_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_bill_pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageLogo = null;
    target.mTvHeadName = null;
    target.mLlTop = null;
    target.mRecyclerView = null;
    target.mPullToRefresh = null;

    this.target = null;
  }
}
