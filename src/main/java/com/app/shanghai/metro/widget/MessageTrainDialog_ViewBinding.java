/*
 * Binds MessageTrainDialog's annotated views and click handler for ButterKnife. The constructor
 * looks up each view by ID in the dialog's content, assigns it to the matching field, and routes
 * cancel and confirm clicks to onViewClicked. unbind reverses this so the dialog no longer holds
 * the views.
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

public class MessageTrainDialog_ViewBinding<T extends MessageTrainDialog> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the fields are
   * cleared.
   */
  private View view604963488;

  private View view604962970;

  @UiThread
  public MessageTrainDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw an exception naming the field when an ID is absent or has the
    // wrong type, so a custom layout must contain every one of these IDs.
    target.mDialogLayout = Utils.findRequiredViewAsType(source,604963714,"field 'mDialogLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source,604963165,"field 'mTvTitle'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source,604963722,"field 'mTvMsg'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source,604963033,"field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source,604963488,"field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view,604963488,"field 'mTvCancel'", TextView.class);
    view604963488 = view;
    // Debouncing drops a click that arrives right after another, so a double tap does not dismiss
    // and notify twice.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.onViewClicked(v);
      }
    });
    target.mSpaceLine = Utils.findRequiredView(source,604963723,"field 'mSpaceLine'");
    view = Utils.findRequiredView(source,604962970,"field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view,604962970,"field 'mTvSure'", TextView.class);
    view604962970 = view;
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
    // A second unbind throws instead of silently doing nothing, because target is cleared at the
    // end of the first.
    if (target == null){
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mDialogLayout= null;
    target.mTvTitle= null;
    target.mTvMsg= null;
    target.tvTips= null;
    target.mTvCancel= null;
    target.mSpaceLine= null;
    target.mTvSure= null;

    view604963488.setOnClickListener(null);
    view604963488= null;
    view604962970.setOnClickListener(null);
    view604962970= null;

    this.target = null;
  }
}
