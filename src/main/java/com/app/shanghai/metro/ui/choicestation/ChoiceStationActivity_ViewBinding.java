/*
 * Wires the station picker's views into the activity by id and routes clicks to it. The
 * constructor looks up each required view under source and casts it to the field's type. It then
 * attaches debounced listeners to the clear icon, the back button and the cancel text, and all
 * three call the same onViewClicked, so the activity must tell them apart by the view passed in.
 * unbind reverses all of this: it nulls the activity's view fields, detaches the three listeners
 * and drops the target, and it may run only once.
 */
package com.app.shanghai.metro.ui.choicestation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.library.widget.LetterSideBar;
import com.app.shanghai.metro.R;

public class ChoiceStationActivity_ViewBinding<T extends ChoiceStationActivity> implements Unbinder {
  protected T target;

  /**
   * These three views are kept only so unbind can remove their listeners; the back and cancel
   * views have no matching field on the activity.
   */
  private View clearView;

  private View backView;

  private View cancelView;

  @UiThread
  public ChoiceStationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source and names the field in its
    // message. A layout that lacks any of these views therefore fails at bind time rather than
    // later with a null field.
    target.mLetterSideBar = Utils.findRequiredViewAsType(source, R.id.letter_side_bar, "field 'mLetterSideBar'", LetterSideBar.class);
    target.mTvMask = Utils.findRequiredViewAsType( source, R.id.letter_dialog, "field 'mTvMask'", TextView.class);
    // The clear icon is both a field and a click target, so it is looked up once as a plain View
    // and then cast.
    view = Utils.findRequiredView( source, R.id.img_clear, "field 'mImgClear' and method 'onViewClicked'");
    target.mImgClear = Utils.castView(
        view, R.id.img_clear, "field 'mImgClear'", ImageView.class);
    clearView = view;
    // A debouncing listener ignores a second tap that arrives before the first is handled, so a
    // quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNoSearchLayout = Utils.findRequiredViewAsType(source, R.id.no_search_layout, "field 'mNoSearchLayout'", RelativeLayout.class);
    target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTvNoResult'", TextView.class);
    target.mTvNoStation = Utils.findRequiredViewAsType(source, R.id.tv_no_station, "field 'mTvNoStation'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType( source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", FrameLayout.class);
    target.mTypeRecyclerView = Utils.findRequiredViewAsType( source, R.id.recyclerview_type, "field 'mTypeRecyclerView'", RecyclerView.class);
    target.mStationRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_station, "field 'mStationRecyclerView'", RecyclerView.class);
    target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_station_recycler_view, "field 'mSearchRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so the owner must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLetterSideBar = null;
    target.mTvMask = null;
    target.mImgClear = null;
    target.mNoSearchLayout = null;
    target.mTvNoResult = null;
    target.mTvNoStation = null;
    target.mEtSearch = null;
    target.mSearchLayout = null;
    target.mTypeRecyclerView = null;
    target.mStationRecyclerView = null;
    target.mSearchRecyclerView = null;

    // Listeners are cleared before the references are dropped, so the views stop holding anonymous
    // classes that capture the activity.
    clearView.setOnClickListener(null);
    clearView = null;
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    // Clearing target last is what arms the guard against a repeated unbind.
    this.target = null;
  }
}
