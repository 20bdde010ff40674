/*
 * Butter Knife binding for SuggestionDetailAct: the constructor finds the time and content text
 * views, the service and response layouts, the follow-up text view and the image recycler view in
 * the source view and assigns them to the activity's fields. unbind sets each of those six fields
 * to null and then drops the target, so the activity no longer holds views after unbinding.
 */
package com.app.shanghai.metro.ui.suggestions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class SuggestionDetailAct_ViewBinding<T extends SuggestionDetailAct> implements Unbinder {
  protected T target;

  @UiThread
  public SuggestionDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if its id is missing from the layout or
    // the view has another type.
    target.mTvSuggestTime = Utils.findRequiredViewAsType(source, R.id.mTvSuggestTime, "field 'mTvSuggestTime'", TextView.class);
    target.mTvSuggestContent = Utils.findRequiredViewAsType(source, R.id.mTvSuggestContent, "field 'mTvSuggestContent'", TextView.class);
    target.mServiceLayout = Utils.findRequiredViewAsType(source, R.id.mServiceLayout, "field 'mServiceLayout'", LinearLayout.class);
    target.mResponseLayout = Utils.findRequiredViewAsType(source, R.id.mResponseLayout, "field 'mResponseLayout'", LinearLayout.class);
    target.mTvSuggestContinue = Utils.findRequiredViewAsType(source, R.id.mTvSuggestContinue, "field 'mTvSuggestContinue'", TextView.class);
    target.mImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.mImageRecyclerView, "field 'mImageRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null after the first unbind, so calling it again throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSuggestTime = null;
    target.mTvSuggestContent = null;
    target.mServiceLayout = null;
    target.mResponseLayout = null;
    target.mTvSuggestContinue = null;
    target.mImageRecyclerView = null;

    // Dropping the target is what marks the binding as cleared for the check above.
    this.target = null;
  }
}
