/*
 * Binds MessageVerDialog's title, message and container views by ID for ButterKnife, and routes
 * clicks on the cancel button and the two confirm buttons to onViewClicked. The three clickable
 * views are kept only so unbind can remove their listeners. unbind clears every field and throws
 * if it runs twice.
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

public class MessageVerDialog_ViewBinding<T extends MessageVerDialog> implements Unbinder {
  protected T target;

  private View view604963488;

  private View view604963142;

  private View view604963775;

  @UiThread
  public MessageVerDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field name when its ID is missing from the inflated
    // layout.
    target.mDialogLayout = Utils.findRequiredViewAsType(source,604963714,"field 'mDialogLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source,604963165,"field 'mTvTitle'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source,604963722,"field 'mTvMsg'", TextView.class);
    // These three views have no field in the dialog, so only their click handling is set up.
    view = Utils.findRequiredView(source,604963488,"method 'onViewClicked'");
    view604963488 = view;
    // Debouncing ignores a click that arrives right after another, so a double tap does not call
    // OnSureClick twice.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source,604963142,"method 'onViewClicked'");
    view604963142 = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source,604963775,"method 'onViewClicked'");
    view604963775 = view;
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
    // Throws on a repeat call, because target is set to null at the end of the first unbind.
    if (target == null){
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mDialogLayout= null;
    target.mTvTitle= null;
    target.mTvMsg= null;

    view604963488.setOnClickListener(null);
    view604963488= null;
    view604963142.setOnClickListener(null);
    view604963142= null;
    view604963775.setOnClickListener(null);
    view604963775= null;

    this.target = null;
  }
}
