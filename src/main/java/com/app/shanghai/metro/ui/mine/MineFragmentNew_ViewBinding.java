/*
 * Butter Knife binding that looks up each annotated view of MineFragmentNew by id in the inflated
 * root, casts it to its field's type and stores it on the fragment. Every clickable view is wired
 * to the fragment's single onClick. The required lookups throw when an id is missing or the type
 * does not match, and the quoted text names the field or method in that error. The private View
 * fields keep each clickable view so unbind can detach its listener. unbind then nulls every
 * fragment field and the target, so a second call throws. The raw integer ids here must match the
 * R ids named in the fragment's annotations, or clicks reach the wrong switch case.
 */
package com.app.shanghai.metro.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineFragmentNew_ViewBinding<T extends MineFragmentNew> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  protected T target;

  /**
   * Each of these View fields exists only so unbind can remove the click listener it set.
   */
  private View ticketsRecordView;

  private View orderView;

  private View collectionView;

  private View addressView;

  private View volunteerView;

  private View lostAndFoundView;

  private View feedBackView;

  private View aboutInfoView;

  private View menberView;

  private View tripRemindView;

  private View myWalletView;

  private View userInfoView;

  private View myRightsView;

  private View exenFunctionView;

  private View knowLedgeView;

  /**
   * Views bound only to onClick, with no fragment field; the fragment's switch matches their
   * numeric ids directly.
   */
  private View firstClickView;

  private View secondClickView;

  @UiThread
  public MineFragmentNew_ViewBinding(final T target, View source) {
    this.target = target;

    // A scratch reference reused for every click-bound lookup; each result is copied to its own
    // field before the next lookup overwrites it.
    View view;
    // Display-only views are found and cast in a single call.
    target.mImgUserHead = Utils.findRequiredViewAsType(source, 604963677, "field 'mImgUserHead'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, 604963339, "field 'mTvNickName'", TextView.class);
    // Click views are found first and cast separately, so the same View instance both fills the
    // field and gets the listener.
    view = Utils.findRequiredView(source, 604963808, "field 'tvTicketsRecord' and method 'onClick'");
    target.tvTicketsRecord = Utils.castView(view, 604963808, "field 'tvTicketsRecord'", TextView.class);
    ticketsRecordView = view;
    // DebouncingOnClickListener drops rapid repeat taps across all bound views, so double taps do
    // not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963809, "field 'tvOrder' and method 'onClick'");
    target.tvOrder = Utils.castView(view, 604963809, "field 'tvOrder'", TextView.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963810, "field 'tvCollection' and method 'onClick'");
    target.tvCollection = Utils.castView(view, 604963810, "field 'tvCollection'", TextView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963812, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, 604963812, "field 'tvAddress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963813, "field 'tvVolunteer' and method 'onClick'");
    target.tvVolunteer = Utils.castView(view, 604963813, "field 'tvVolunteer'", TextView.class);
    volunteerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963588, "field 'tvLostAndFound' and method 'onClick'");
    target.tvLostAndFound = Utils.castView(view, 604963588, "field 'tvLostAndFound'", TextView.class);
    lostAndFoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963814, "field 'tvFeedBack' and method 'onClick'");
    target.tvFeedBack = Utils.castView(view, 604963814, "field 'tvFeedBack'", TextView.class);
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963815, "field 'tvAboutInfo' and method 'onClick'");
    target.tvAboutInfo = Utils.castView(view, 604963815, "field 'tvAboutInfo'", TextView.class);
    aboutInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963802, "field 'tvMenber' and method 'onClick'");
    target.tvMenber = Utils.castView(view, 604963802, "field 'tvMenber'", TextView.class);
    menberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963811, "field 'tvTripRemind' and method 'onClick'");
    target.tvTripRemind = Utils.castView(view, 604963811, "field 'tvTripRemind'", TextView.class);
    tripRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963805, "field 'mTvMyWallet' and method 'onClick'");
    target.mTvMyWallet = Utils.castView(view, 604963805, "field 'mTvMyWallet'", TextView.class);
    myWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963801, "field 'layUserInfo' and method 'onClick'");
    target.layUserInfo = Utils.castView(view, 604963801, "field 'layUserInfo'", LinearLayout.class);
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layMiles is only assigned; no listener is attached to it.
    target.layMiles = Utils.findRequiredViewAsType(source, 604963803, "field 'layMiles'", FrameLayout.class);
    view = Utils.findRequiredView(source, 604963807, "field 'layMyRights' and method 'onClick'");
    target.layMyRights = Utils.castView(view, 604963807, "field 'layMyRights'", TextView.class);
    myRightsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain View fields need no cast, so a bare required lookup is enough.
    target.viewMyRights = Utils.findRequiredView(source, 604963806, "field 'viewMyRights'");
    target.viewMyRightsBottom = Utils.findRequiredView(source, 604963818, "field 'viewMyRightsBottom'");
    view = Utils.findRequiredView(source, 604963822, "field 'tvExenFunction' and method 'onClick'");
    target.tvExenFunction = Utils.castView(view, 604963822, "field 'tvExenFunction'", TextView.class);
    exenFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963817, "field 'icKnowLedge' and method 'onClick'");
    target.icKnowLedge = Utils.castView(view, 604963817, "field 'icKnowLedge'", ImageView.class);
    knowLedgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two are display-only; updateRightsVisibility and updateTicketCount toggle them.
    target.rl_my_rights = Utils.findRequiredViewAsType(source, 604963819, "field 'rl_my_rights'", RelativeLayout.class);
    target.tv_ticket_count = Utils.findRequiredViewAsType(source, 604963820, "field 'tv_ticket_count'", TextView.class);
    // Bound to onClick without a field; its id is the switch case that opens settings.
    view = Utils.findRequiredView(source, 604963816, "method 'onClick'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound to onClick without a field; its id is the switch case that opens the common screen.
    view = Utils.findRequiredView(source, 604963821, "method 'onClick'");
    secondClickView = view;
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
    // Copied to a local so the null check and all field clearing use one reference.
    T target = this.target;
    // Guards against a second unbind, which would otherwise clear already-null listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these are nulled, any fragment code that touches the bound fields throws
    // NullPointerException, so UI callbacks must not run after unbind.
    target.mImgUserHead = null;
    target.mTvNickName = null;
    target.tvTicketsRecord = null;
    target.tvOrder = null;
    target.tvCollection = null;
    target.tvAddress = null;
    target.tvVolunteer = null;
    target.tvLostAndFound = null;
    target.tvFeedBack = null;
    target.tvAboutInfo = null;
    target.tvMenber = null;
    target.tvTripRemind = null;
    target.mTvMyWallet = null;
    target.layUserInfo = null;
    target.layMiles = null;
    target.layMyRights = null;
    target.viewMyRights = null;
    target.viewMyRightsBottom = null;
    target.tvExenFunction = null;
    target.icKnowLedge = null;
    target.rl_my_rights = null;
    target.tv_ticket_count = null;

    // Each listener is cleared before its reference is dropped, so the views stop calling back
    // into the fragment.
    ticketsRecordView.setOnClickListener(null);
    ticketsRecordView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    volunteerView.setOnClickListener(null);
    volunteerView = null;
    lostAndFoundView.setOnClickListener(null);
    lostAndFoundView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    aboutInfoView.setOnClickListener(null);
    aboutInfoView = null;
    menberView.setOnClickListener(null);
    menberView = null;
    tripRemindView.setOnClickListener(null);
    tripRemindView = null;
    myWalletView.setOnClickListener(null);
    myWalletView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    myRightsView.setOnClickListener(null);
    myRightsView = null;
    exenFunctionView.setOnClickListener(null);
    exenFunctionView = null;
    knowLedgeView.setOnClickListener(null);
    knowLedgeView = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;

    // Cleared last, arming the double-unbind check above.
    this.target = null;
  }
}
