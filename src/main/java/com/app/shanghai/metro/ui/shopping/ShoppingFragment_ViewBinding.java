/*
 * Connects a ShoppingFragment to the views of its layout and later releases them. The constructor
 * finds each required view by id, casts it to the field's type and assigns it to the fragment. It
 * then sends clicks on the four category tabs and the shopping layout to the fragment's
 * onViewClicked. unbind reverses this: it clears the fragment's fields, removes the click
 * listeners and drops the target, so it works only once per binding.
 */
package com.app.shanghai.metro.ui.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class ShoppingFragment_ViewBinding<T extends ShoppingFragment> implements Unbinder {
  /**
   * Kept until unbind, whose null check on it rejects a second unbind.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * matching fragment fields are cleared.
   */
  private View cateringView;

  private View scenicView;

  private View hotelView;

  private View playView;

  private View shoppingLayoutView;

  @UiThread
  public ShoppingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw with the field name in the
    // message, so the layout must contain every id used here.
    target.mImgDown = Utils.findRequiredViewAsType(source, R.id.toolbar_address_img, "field 'mImgDown'", ImageView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.toolbar_address, "field 'mTvPosition'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.shopping_search_et, "field 'mEtSearch'", EditText.class);
    target.mImgClear = Utils.findRequiredViewAsType(source, R.id.shopping_clear_img, "field 'mImgClear'", ImageView.class);
    target.mToolBarLayout = Utils.findRequiredViewAsType(source, R.id.shopping_toolbar, "field 'mToolBarLayout'", LinearLayout.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
    target.mTopLine = Utils.findRequiredView(source, R.id.shopping_top_line, "field 'mTopLine'");
    target.mBottomLine = Utils.findRequiredView(source, R.id.shopping_bottom_line, "field 'mBottomLine'");
    target.mTabRadioGroup = Utils.findRequiredViewAsType(source, R.id.shopping_tab, "field 'mTabRadioGroup'", RadioGroup.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
    // Reused for each clickable view: it is found once, cast for the fragment field, stored for
    // unbind and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.catering_tab, "field 'mRbCatering' and method 'onViewClicked'");
    target.mRbCatering = Utils.castView(view, R.id.catering_tab, "field 'mRbCatering'", RadioButton.class);
    cateringView = view;
    // Each listener passes the clicked view to the fragment, so one onViewClicked handler serves
    // all five views, and the debouncing base class holds back rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scenic_tab, "field 'mRbScenic' and method 'onViewClicked'");
    target.mRbScenic = Utils.castView(view, R.id.scenic_tab, "field 'mRbScenic'", RadioButton.class);
    scenicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_tab, "field 'mRbHotel' and method 'onViewClicked'");
    target.mRbHotel = Utils.castView(view, R.id.hotel_tab, "field 'mRbHotel'", RadioButton.class);
    hotelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_tab, "field 'mRbPlay' and method 'onViewClicked'");
    target.mRbPlay = Utils.castView(view, R.id.play_tab, "field 'mRbPlay'", RadioButton.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.identification_layout, "field 'flContent'", FrameLayout.class);
    // The shopping layout is bound only for its click, so no fragment field receives it and
    // shoppingLayoutView is its only reference here.
    view = Utils.findRequiredView(source, R.id.shopping_layout, "method 'onViewClicked'");
    shoppingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null at the end, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgDown = null;
    target.mTvPosition = null;
    target.mEtSearch = null;
    target.mImgClear = null;
    target.mToolBarLayout = null;
    target.mSearchLayout = null;
    target.mTopLine = null;
    target.mBottomLine = null;
    target.mTabRadioGroup = null;
    target.mPullToRefresh = null;
    target.mRbCatering = null;
    target.mRbScenic = null;
    target.mRbHotel = null;
    target.mRbPlay = null;
    target.flContent = null;

    // Listeners are removed through the views saved in this binding, because the fragment fields
    // were set to null just above.
    cateringView.setOnClickListener(null);
    cateringView = null;
    scenicView.setOnClickListener(null);
    scenicView = null;
    hotelView.setOnClickListener(null);
    hotelView = null;
    playView.setOnClickListener(null);
    playView = null;
    shoppingLayoutView.setOnClickListener(null);
    shoppingLayoutView = null;

    this.target = null;
  }
}
