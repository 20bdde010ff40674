/*
 * Binds NoticeMessageDialog's container, title and tips views by ID for ButterKnife, and sends
 * confirm clicks to onViewClicked. unbind clears the fields and removes the listener.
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

public class NoticeMessageDialog_ViewBinding<T extends NoticeMessageDialog> implements Unbinder {
  protected T target;

  private View view604963721;

  @UiThread
  public NoticeMessageDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Binding runs against whichever layout setLayout chose, and each required lookup throws with
    // the field name if its ID is missing there.
    target.mDialogLayout = Utils.findRequiredViewAsType(source,604963717,"field 'mDialogLayout'", LinearLayout.class);
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source,604963719,"field 'tvNoticeTitle'", TextView.class);
    target.tvNoticeTips = Utils.findRequiredViewAsType(source,604963720,"field 'tvNoticeTips'", TextView.class);
    view = Utils.findRequiredView(source,604963721,"method 'onViewClicked'");
    view604963721 = view;
    // Debouncing ignores a click right after another, so a double tap does not notify the listener
    // twice.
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
    // A repeat unbind throws, since target is already null.
    if (target == null){
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mDialogLayout= null;
    target.tvNoticeTitle= null;
    target.tvNoticeTips= null;

    view604963721.setOnClickListener(null);
    view604963721= null;

    this.target = null;
  }
}
