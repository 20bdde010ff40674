/*
 * Links a StationLevelDiagramAct to the views of its inflated layout and removes that link again.
 * The constructor finds six required views by id, casts each to its field's type, and assigns it
 * to the target. It then gives the click view a debounced listener that calls target.onClick.
 * unbind nulls each bound field, removes the listener and clears the target, so a second unbind
 * throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.stationleveldiagram;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class StationLevelDiagramAct_ViewBinding<T extends StationLevelDiagramAct>
    implements Unbinder {
  protected T target;

  private View clickView;

  @UiThread
  public StationLevelDiagramAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvHeadName = Utils.findRequiredViewAsType(source, R.id.mTvHeadName, "field 'mTvHeadName'", TextView.class);
    target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.mImageLogo, "field 'mImageLogo'", ImageView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.mLlTop, "field 'mLlTop'", LinearLayout.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.mPullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.layEmpty, "field 'layEmpty'", LinearLayout.class);
    // Found by the same numeric id as the activity's @OnClick and kept in clickView so unbind can
    // later remove its listener.
    view = Utils.findRequiredView(source, 604963125, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHeadName = null;
    target.mImageLogo = null;
    target.mLlTop = null;
    target.mPullToRefresh = null;
    target.mRecyclerView = null;
    target.layEmpty = null;

    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
