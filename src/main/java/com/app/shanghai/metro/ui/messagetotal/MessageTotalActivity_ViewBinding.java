package com.app.shanghai.metro.ui.messagetotal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class MessageTotalActivity_ViewBinding<T extends MessageTotalActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageTotalActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyMessageTotal = Utils.findRequiredViewAsType(source, R.id.recy_message_total, "field 'recyMessageTotal'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyMessageTotal = null;
    target.pullToRefresh = null;

    this.target = null;
  }
}
