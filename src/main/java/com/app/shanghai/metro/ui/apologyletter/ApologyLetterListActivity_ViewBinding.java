/*
 * Connects ApologyLetterListActivity to its layout. The constructor fills the list and banner
 * fields, sends clicks on tv_subscribe and tv_usage_history to the activity's single onClick, and
 * loads the subs_ids string array into subArray. It keeps both clickable views so unbind can
 * remove their listeners, clear the fields and drop the target; unbind may run only once.
 */
package com.app.shanghai.metro.ui.apologyletter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class ApologyLetterListActivity_ViewBinding<T extends ApologyLetterListActivity> implements Unbinder {
  protected T target;

  private View viewSubscribe;

  private View viewUsageHistory;

  @UiThread
  public ApologyLetterListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so the layout must contain both views.
    target.recyApoloyLetter = Utils.findRequiredViewAsType(source, R.id.recy_apoloyLetter, "field 'recyApoloyLetter'", RecyclerView.class);
    target.slideImageView = Utils.findRequiredViewAsType(source, R.id.slideImageView, "field 'slideImageView'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.tv_subscribe, "method 'onClick'");
    viewSubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_usage_history, "method 'onClick'");
    viewUsageHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // subArray is read from resources here, and unlike the view fields it is left set by unbind.
    target.subArray = source.getResources().getStringArray(R.array.subs_ids);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyApoloyLetter = null;
    target.slideImageView = null;

    viewSubscribe.setOnClickListener(null);
    viewSubscribe = null;
    viewUsageHistory.setOnClickListener(null);
    viewUsageHistory = null;

    this.target = null;
  }
}
