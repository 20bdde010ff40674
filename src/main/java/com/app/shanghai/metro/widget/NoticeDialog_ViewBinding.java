/*
 * Binds NoticeDialog's container, title and message views by ID for ButterKnife, and routes the
 * close button's clicks to onViewClicked. unbind clears those fields and removes the listener.
 */
package com.app.shanghai.metro.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NoticeDialog_ViewBinding<T extends NoticeDialog> implements Unbinder {
  protected T target;

  private View view604962970;

  @UiThread
  public NoticeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field name if the layout lacks the ID or holds a
    // different view type there.
    target.mNoticeLayout = Utils.findRequiredViewAsType(source,604963717,"field 'mNoticeLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source,604963165,"field 'mTvTitle'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source,604963722,"field 'mTvMsg'", TextView.class);
    view = Utils.findRequiredView(source,604962970,"method 'onViewClicked'");
    view604962970 = view;
    // Debouncing drops a click that follows right after another.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target is nulled at the end of the first.
    if (target == null){
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mNoticeLayout= null;
    target.mTvTitle= null;
    target.mTvMsg= null;

    view604962970.setOnClickListener(null);
    view604962970= null;

    this.target = null;
  }
}
