/*
 * Binds SuggestionEditorAct's fields to views found in the given source view and routes clicks on
 * the submit and clear-info views to its onClick. Each lookup is required, so a missing id or a
 * wrong view type fails at bind time with the field name in the message. The two clickable views
 * are kept in fields so unbind can remove their listeners; unbind then nulls every field so the
 * activity no longer holds its views.
 */
package com.app.shanghai.metro.ui.suggestions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class SuggestionEditorAct_ViewBinding<T extends SuggestionEditorAct> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach its click listener.
   */
  private View submitView;

  private View clearInfoView;

  @UiThread
  public SuggestionEditorAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtProblemInfo = Utils.findRequiredViewAsType(source, R.id.et_problem_info, "field 'mEtProblemInfo'", EditText.class);
    target.mImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.image_recycler_view, "field 'mImageRecyclerView'", RecyclerView.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mEtContactNo = Utils.findRequiredViewAsType(source, R.id.et_contact_no, "field 'mEtContactNo'", EditText.class);
    target.mTvSuggestionType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvSuggestionType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", TextView.class);
    submitView = view;
    // ButterKnife's debounced listener drops a second click delivered in the same frame as the
    // first, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCountNo = Utils.findRequiredViewAsType(source, R.id.tv_countno, "field 'mTvCountNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_info, "field 'mTvClearInfo' and method 'onClick'");
    target.mTvClearInfo = Utils.castView(view, R.id.tv_clear_info, "field 'mTvClearInfo'", TextView.class);
    clearInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLaySuggestionInfo = Utils.findRequiredViewAsType(source, R.id.ll_suggestion_info, "field 'mLaySuggestionInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtProblemInfo = null;
    target.mImageRecyclerView = null;
    target.mEtUserName = null;
    target.mEtContactNo = null;
    target.mTvSuggestionType = null;
    target.mBtnSubmit = null;
    target.mTvCountNo = null;
    target.mTvClearInfo = null;
    target.mLaySuggestionInfo = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    submitView.setOnClickListener(null);
    submitView = null;
    clearInfoView.setOnClickListener(null);
    clearInfoView = null;

    this.target = null;
  }
}
