/*
 * Binds the five header and list views of a ShanghaiBillFragment from its inflated layout and
 * releases them again on unbind. The constructor fills the target's fields at once. unbind nulls
 * them all and then drops the target, so a second unbind call fails.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.library.R;
import com.app.shanghai.library.refresh.PullToRefreshLayout;

public class ShanghaiBillFragment_ViewBinding<T extends ShanghaiBillFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShanghaiBillFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field text is used in that error message.
    target.mImageLogo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'mImageLogo'", ImageView.class);
    target.mTvHeadName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_head_name, "field 'mTvHeadName'", TextView.class);
    target.mLlTop = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so calling it again is treated as an illegal
    // state rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageLogo = null;
    target.mTvHeadName = null;
    target.mLlTop = null;
    target.mRecyclerView = null;
    target.mPullToRefresh = null;

    // Dropping the target last means later unbind calls hit the check above.
    this.target = null;
  }
}
