/*
 * ButterKnife binding for the detail activity. The constructor looks up the seven views in the
 * given root and assigns them to the activity's fields, and unbind clears those fields and its own
 * target reference.
 */
package com.app.shanghai.metro.ui.mine.achievement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class MyAchievenemtDetailActivity_ViewBinding<T extends MyAchievenemtDetailActivity>
    implements Unbinder {

  protected T target;

  @UiThread
  public MyAchievenemtDetailActivity_ViewBinding(T target, View view) {
    this.target = target;

      // findRequiredViewAsType throws when a view id is missing or the view has a different type;
      // the quoted field name is used in that error.
      target.ivHead = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
      target.tvNickName = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
      target.tvCount = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_count, "field 'tvCount'", TextView.class);
      target.recyAchievenment = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.recy_achievenment, "field 'recyAchievenment'", RecyclerView.class);
      target.recyShare = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.recy_share, "field 'recyShare'", RecyclerView.class);
      target.layContent = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.lay_content, "field 'layContent'", FrameLayout.class);
      target.flShare = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.fl_share, "field 'flShare'", FrameLayout.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvNickName = null;
    target.tvCount = null;
    target.recyAchievenment = null;
    target.recyShare = null;
    target.layContent = null;
    target.flShare = null;

    // Clearing target last releases the activity and marks this binding as used.
    this.target = null;
  }
}
