/*
 * ButterKnife binding that finds five views by id in the inflated view and writes them into the
 * fragment's fields: the logo, the head name, the top bar, the recycler view and the
 * pull-to-refresh layout. unbind nulls all five fields and the target. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.suzhou;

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

public class SuZhouBillFragment_ViewBinding<T extends SuZhouBillFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SuZhouBillFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if its id is absent from the layout or the view has another type, so the
    // layout must contain all five.
    target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'mImageLogo'", ImageView.class);
    target.mTvHeadName = Utils.findRequiredViewAsType(source, R.id.tv_head_name, "field 'mTvHeadName'", TextView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so the fragment holds no views after unbinding.
    target.mImageLogo = null;
    target.mTvHeadName = null;
    target.mLlTop = null;
    target.mRecyclerView = null;
    target.mPullToRefresh = null;

    this.target = null;
  }
}
