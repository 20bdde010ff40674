/*
 * Connects StationDetailsActivity's view fields and click handling to a laid-out view tree. The
 * constructor looks up each id in source, stores the typed views into the target's fields and
 * sends ten clickable views to the same target.onViewClicked. The clickable views are also kept in
 * this object's own fields, so unbind can detach their listeners. unbind then nulls the target's
 * fields and this binder's target, and a second call throws. The constructor must run before
 * unbind, on the UI thread.
 */
package com.app.shanghai.metro.ui.stationdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.app.shanghai.library.widget.ScrollTextView;
import com.zenvono.library.R;

public class StationDetailsActivity_ViewBinding<T extends StationDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * These ten fields hold only the clicked views, for unbind to detach. Their names do not follow
   * the ids they hold; for example, ivBusinessView holds the view found by tv_to_station.
   */
  private View tvMoreInfoView;

  private View ivStatusView;

  private View ivAllSupportView;

  private View ivBusinessView;

  private View ivHallView;

  private View ivRestroomView;

  private View ivBikeView;

  private View ivParkingView;

  private View ivTaxiView;

  private View extraActionView;

  @UiThread
  public StationDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The single local is reused for each clickable view, to assign its field, remember it and
    // attach the listener.
    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mTvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'mTvDateTime'", TextView.class);
    target.mLinesGroup = Utils.findRequiredViewAsType(source, R.id.lines_group, "field 'mLinesGroup'", RadioGroup.class);
    target.mDirectionsLayout = Utils.findRequiredViewAsType(source, R.id.directions_layout, "field 'mDirectionsLayout'", LinearLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", TextureMapView.class);
    target.mTvNearlyDiscount = Utils.findRequiredViewAsType(source, R.id.tv_nearly_discount, "field 'mTvNearlyDiscount'", TextView.class);
    target.mDiscountLayout = Utils.findRequiredViewAsType(source, R.id.discount_layout, "field 'mDiscountLayout'", LinearLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.ivIndoor = Utils.findRequiredViewAsType(source, R.id.iv_indoor, "field 'ivIndoor'", ImageView.class);
    target.infoHeadLayout = Utils.findRequiredViewAsType(source, R.id.infoHeadLayout, "field 'infoHeadLayout'", FrameLayout.class);
    target.recyInfo = Utils.findRequiredViewAsType(source, R.id.recy_info, "field 'recyInfo'", RecyclerView.class);
    // Lookup and cast are split so the untyped view can be kept for the listener and for unbind.
    // The field gets the TextView cast.
    view = Utils.findRequiredView(source, R.id.tv_more_info, "field 'tvMoreInfo' and method 'onViewClicked'");
    target.tvMoreInfo = Utils.castView(view, R.id.tv_more_info, "field 'tvMoreInfo'", TextView.class);
    tvMoreInfoView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After a click,
    // further clicks on any of these views are ignored until the main thread re-enables it, which
    // stops quick double taps from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", ScrollTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_status, "field 'ivStatus' and method 'onViewClicked'");
    target.ivStatus = Utils.castView(view, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    ivStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAlarm = Utils.findRequiredViewAsType(source, R.id.tv_alarm, "field 'tvAlarm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_all_support, "field 'ivAllSupport' and method 'onViewClicked'");
    target.ivAllSupport = Utils.castView(view, R.id.iv_all_support, "field 'ivAllSupport'", ImageView.class);
    ivAllSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here the views have no field on the target. They are found only to receive clicks, so
    // onViewClicked must tell them apart through the view it is given.
    view = Utils.findRequiredView(source, R.id.tv_to_station, "method 'onViewClicked'");
    ivBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_from_station, "method 'onViewClicked'");
    ivHallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_toilet, "method 'onViewClicked'");
    ivRestroomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_passage, "method 'onViewClicked'");
    ivBikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_facility, "method 'onViewClicked'");
    ivParkingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_layer, "method 'onViewClicked'");
    ivTaxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is looked up by a literal numeric id rather than an R.id name. It is still
    // required to exist and is handled like the others.
    view = Utils.findRequiredView(source, 604963555, "method 'onViewClicked'");
    extraActionView = view;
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
    // target is nulled at the end of this method, so this check makes a second unbind fail instead
    // of running on stale state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops its references to the views, so code that runs after
    // unbind sees null.
    target.mScrollView = null;
    target.mTvDateTime = null;
    target.mLinesGroup = null;
    target.mDirectionsLayout = null;
    target.mMapView = null;
    target.mTvNearlyDiscount = null;
    target.mDiscountLayout = null;
    target.mContentLayout = null;
    target.ivIndoor = null;
    target.infoHeadLayout = null;
    target.recyInfo = null;
    target.tvMoreInfo = null;
    target.tvNotice = null;
    target.ivStatus = null;
    target.tvAlarm = null;
    target.ivAllSupport = null;

    // Each listener holds the target, so removing it stops a late click from calling onViewClicked
    // on an unbound activity. The field is then cleared as well.
    tvMoreInfoView.setOnClickListener(null);
    tvMoreInfoView = null;
    ivStatusView.setOnClickListener(null);
    ivStatusView = null;
    ivAllSupportView.setOnClickListener(null);
    ivAllSupportView = null;
    ivBusinessView.setOnClickListener(null);
    ivBusinessView = null;
    ivHallView.setOnClickListener(null);
    ivHallView = null;
    ivRestroomView.setOnClickListener(null);
    ivRestroomView = null;
    ivBikeView.setOnClickListener(null);
    ivBikeView = null;
    ivParkingView.setOnClickListener(null);
    ivParkingView = null;
    ivTaxiView.setOnClickListener(null);
    ivTaxiView = null;
    extraActionView.setOnClickListener(null);
    extraActionView = null;

    this.target = null;
  }
}
