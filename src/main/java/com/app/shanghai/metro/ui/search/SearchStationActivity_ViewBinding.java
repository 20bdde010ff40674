/*
 * Wires the station search screen's views into the target activity's fields when constructed,
 * finding each by integer id in the source view and casting it to the field's type. Seven
 * clickable views all route to the activity's single onViewClicked handler, which must tell them
 * apart by the view it receives. Those seven views are kept in fields so that unbind can detach
 * their listeners. Unbind then nulls every bound field and the target, and a second unbind throws.
 */
package com.app.shanghai.metro.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.library.widget.tag.TagListView;

/**
 * The bound fields and onViewClicked are reached through T, so the same binding serves any
 * subclass of SearchStationActivity.
 */
public class SearchStationActivity_ViewBinding<T extends SearchStationActivity> implements Unbinder {
  /**
   * Nulled at the end of unbind; that null is what makes a repeated unbind fail.
   */
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener; each of the following view fields
   * plays the same role for its own click target.
   */
  private View view604963176;

  private View view604963488;

  private View view604963498;

  private View view604963487;

  private View view604963500;

  private View view604963490;

  private View view604963491;

  @UiThread
  public SearchStationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and cast in one step; the quoted text only names the
    // field in the error message if the lookup fails.
    target.mEtSearch = Utils.findRequiredViewAsType(source, 604963109, "field 'mEtSearch'", EditText.class);
    // Views that take both a field and a click handler are looked up and cast in separate steps,
    // so the raw View is kept for the view field and listener below.
    view = Utils.findRequiredView(source, 604963176, "field 'mImgClear' and method 'onViewClicked'");
    target.mImgClear = Utils.castView(view, 604963176, "field 'mImgClear'", ImageView.class);
    view604963176 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so onViewClicked fires at most once per
    // burst across all these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963488, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, 604963488, "field 'mTvCancel'", TextView.class);
    view604963488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchLayout = Utils.findRequiredViewAsType(source, 604963486, "field 'mSearchLayout'", LinearLayout.class);
    target.mTipsRecyclerView = Utils.findRequiredViewAsType(source, 604963492, "field 'mTipsRecyclerView'", RecyclerView.class);
    target.mImgSearchStatus = Utils.findRequiredViewAsType(source, 604963494, "field 'mImgSearchStatus'", ImageView.class);
    target.mTvSearchStatus = Utils.findRequiredViewAsType(source, 604963495, "field 'mTvSearchStatus'", TextView.class);
    view = Utils.findRequiredView(source, 604963498, "field 'mImgClearHistory' and method 'onViewClicked'");
    target.mImgClearHistory = Utils.castView(view, 604963498, "field 'mImgClearHistory'", ImageView.class);
    view604963498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963487, "field 'ic_voice' and method 'onViewClicked'");
    target.ic_voice = Utils.castView(view, 604963487, "field 'ic_voice'", ImageView.class);
    view604963487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963500, "field 'iv_voiceCircle' and method 'onViewClicked'");
    target.iv_voiceCircle = Utils.castView(view, 604963500, "field 'iv_voiceCircle'", ImageView.class);
    view604963500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchStatusLayout = Utils.findRequiredViewAsType(source, 604963493, "field 'mSearchStatusLayout'", RelativeLayout.class);
    target.mTagHistoryRecord = Utils.findRequiredViewAsType(source, 604963499, "field 'mTagHistoryRecord'", TagListView.class);
    target.mHistoryRecordLayout = Utils.findRequiredViewAsType(source, 604963496, "field 'mHistoryRecordLayout'", LinearLayout.class);
    target.mCollectLayout = Utils.findRequiredViewAsType(source, 604963489, "field 'mCollectLayout'", LinearLayout.class);
    target.mTvHomeAddr = Utils.findRequiredViewAsType(source, 604963184, "field 'mTvHomeAddr'", TextView.class);
    target.mTvCompanyAddr = Utils.findRequiredViewAsType(source, 604963185, "field 'mTvCompanyAddr'", TextView.class);
    // This click target and the next one have no field in the activity, so the view field is their
    // only reference and is needed for unbind.
    view = Utils.findRequiredView(source, 604963490, "method 'onViewClicked'");
    view604963490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963491, "method 'onViewClicked'");
    view604963491 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtSearch = null;
    target.mImgClear = null;
    target.mTvCancel = null;
    target.mSearchLayout = null;
    target.mTipsRecyclerView = null;
    target.mImgSearchStatus = null;
    target.mTvSearchStatus = null;
    target.mImgClearHistory = null;
    target.ic_voice = null;
    target.iv_voiceCircle = null;
    target.mSearchStatusLayout = null;
    target.mTagHistoryRecord = null;
    target.mHistoryRecordLayout = null;
    target.mCollectLayout = null;
    target.mTvHomeAddr = null;
    target.mTvCompanyAddr = null;

    // Each anonymous listener holds the target, so clearing listeners stops these views from
    // keeping the activity reachable after unbind.
    view604963176.setOnClickListener(null);
    view604963176 = null;
    view604963488.setOnClickListener(null);
    view604963488 = null;
    view604963498.setOnClickListener(null);
    view604963498 = null;
    view604963487.setOnClickListener(null);
    view604963487 = null;
    view604963500.setOnClickListener(null);
    view604963500 = null;
    view604963490.setOnClickListener(null);
    view604963490 = null;
    view604963491.setOnClickListener(null);
    view604963491 = null;

    // Clearing the target last means the guard above trips on any further unbind.
    this.target = null;
  }
}
