package com.app.shanghai.metro.ui.user.country;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.library.widget.LetterSideBar;
import com.app.shanghai.metro.R;

/**
 * Connects the activity's views and click handlers to their layout IDs, and undoes that in unbind.
 * The constructor fills six view fields, and each lookup fails with an exception if the ID is
 * missing or has another type. Clicks on the search and back icons go to target.onClick through
 * debouncing listeners that drop rapid repeat taps. unbind clears the fields and listeners and can
 * run only once.
 */
public class ChooseCountryActivity_ViewBinding<T extends ChooseCountryActivity> implements Unbinder {
  protected T target;

  private View viewSearch;

  private View viewBack;

  @UiThread
  public ChooseCountryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyCountry = Utils.findRequiredViewAsType(source, R.id.recy_country, "field 'recyCountry'", RecyclerView.class);
    target.mLetterSideBar = Utils.findRequiredViewAsType(source, R.id.mLetterSideBar, "field 'mLetterSideBar'", LetterSideBar.class);
    target.mTvMask = Utils.findRequiredViewAsType(source, R.id.mTvMask, "field 'mTvMask'", TextView.class);
    target.laySearch = Utils.findRequiredViewAsType(source, R.id.lay_search, "field 'laySearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The search icon is both a field and a click source, so it is looked up once and then cast.
    // The back icon has no field.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyCountry = null;
    target.mLetterSideBar = null;
    target.mTvMask = null;
    target.laySearch = null;
    target.etSearch = null;
    target.ivSearch = null;

    // Removing the listeners stops these views from calling back into the activity.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
