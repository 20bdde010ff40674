/*
 * Connects the ticket fragment's fields and click handling to views in an inflated layout, using
 * ButterKnife. The constructor looks up each view by resource id inside source and stores typed
 * references on the fragment. It also gives each clickable view a debounced listener that forwards
 * to the fragment's single onClick. Views that carry listeners are also kept here, so unbind can
 * null the fragment's fields, detach those listeners and then let go of the fragment itself.
 */
package com.app.shanghai.metro.ui.ticket;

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

import com.app.shanghai.library.widget.CustomRoundAngleImageView;
import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class TicketFragment_ViewBinding<T extends TicketFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Each private View field below holds a view that got a click listener, so unbind can detach it
   * even when the fragment has no field for that view.
   */
  private View layNoticeView;

  private View tvNoticeHandleView;

  private View layOpenView;

  private View imgScanCodeView;

  private View vMoreView;

  private View layTipsView;

  private View lyChooseTicketTypeView;

  private View rlNearView;

  private View tvNewCityView;

  private View iconNearbyView;

  private View layNoticeStationView;

  private View iconMallView;

  private View iconMetroQrView;

  private View iconMetroSelectPeopleView;

  private View iconMapView;

  /**
   * Must run on the main thread after a layout holding every listed id has been inflated into
   * source. If an id is missing, binding stops at that point and fields bound earlier stay set.
   */
  @UiThread
  public TicketFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A reused reference for each view that needs both a fragment field and a listener.
    View view;
    // findRequiredView throws when the id is absent. The quoted description names the field and
    // method, so the error message points at the binding that failed.
    view = Utils.findRequiredView(source, R.id.lay_notice, "field 'layNotice' and method 'onClick'");
    target.layNotice = view;
    layNoticeView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click has been
    // released on the main thread, so a quick double tap reaches onClick once. Every listener here
    // calls the same target.onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType also checks the view's class and throws if it is not a TextView,
    // instead of failing later at a cast.
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
    target.tvNoticeTips = Utils.findRequiredViewAsType(source, R.id.tv_notice_tips, "field 'tvNoticeTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_notice_handle, "field 'tvNoticeHandle' and method 'onClick'");
    // castView reuses the view already found, because this view needs both a typed field and a
    // listener. A type mismatch throws here.
    target.tvNoticeHandle = Utils.castView(view, R.id.tv_notice_handle, "field 'tvNoticeHandle'", TextView.class);
    tvNoticeHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_open, "field 'layOpen' and method 'onClick'");
    target.layOpen = view;
    layOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layHelp and layScan are stored as plain View, so no type check is made for them.
    target.layHelp = Utils.findRequiredView(source, R.id.lay_help, "field 'layHelp'");
    target.layScan = Utils.findRequiredView(source, R.id.lay_scan, "field 'layScan'");
    view = Utils.findRequiredView(source, R.id.img_scan_code, "field 'imgScanCode' and method 'onClick'");
    target.imgScanCode = Utils.castView(view, R.id.img_scan_code, "field 'imgScanCode'", ImageView.class);
    imgScanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_open_qrcode_title, "field 'tvQrCodeTitle'", TextView.class);
    target.tvQrCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_open_qrcode_tips, "field 'tvQrCodeTip'", TextView.class);
    target.tvOpenTip = Utils.findRequiredViewAsType(source, R.id.tv_open_tips, "field 'tvOpenTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_more, "field 'vMore' and method 'onClick'");
    target.vMore = view;
    vMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivAdvert = Utils.findRequiredViewAsType(source, R.id.iv_advert, "field 'ivAdvert'", CustomRoundAngleImageView.class);
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scroll_tv_metro, "field 'scrollTextView'", ScrollTextView.class);
    target.layBoom = Utils.findRequiredView(source, R.id.lay_boom, "field 'layBoom'");
    target.ivTicketPic = Utils.findRequiredViewAsType(source, R.id.iv_ticket_pic, "field 'ivTicketPic'", ImageView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.ivSj = Utils.findRequiredViewAsType(source, R.id.iv_sj, "field 'ivSj'", ImageView.class);
    target.tvEnQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_open_qrcode_title_en, "field 'tvEnQrCodeTitle'", TextView.class);
    // Fields and ids need not share names, as ivSwitch bound to iv_switch_ble shows. Changing
    // either side means editing the matching line here.
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch_ble, "field 'ivSwitch'", ImageView.class);
    target.ivSure = Utils.findRequiredViewAsType(source, R.id.iv_sure_code, "field 'ivSure'", ImageView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQr'", ImageView.class);
    target.flScanCode = Utils.findRequiredViewAsType(source, R.id.fl_scan_code, "field 'flScanCode'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_tips, "field 'layTips' and method 'onClick'");
    target.layTips = view;
    layTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tickBanner = Utils.findRequiredViewAsType(source, R.id.tick_banner, "field 'tickBanner'", ConvenientBanner.class);
    // The description uses the field name, so a missing ly_choose_ticket is reported as
    // lyChooseTicketType.
    view = Utils.findRequiredView(source, R.id.ly_choose_ticket, "field 'lyChooseTicketType' and method 'onClick'");
    target.lyChooseTicketType = view;
    lyChooseTicketTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivStationOpen = Utils.findRequiredViewAsType(source, R.id.iv_station_open, "field 'ivStationOpen'", ImageView.class);
    target.ivLimit = Utils.findRequiredViewAsType(source, R.id.iv_limit, "field 'ivLimit'", ImageView.class);
    target.ivAlarm = Utils.findRequiredViewAsType(source, R.id.iv_alarm, "field 'ivAlarm'", ImageView.class);
    target.tvStName = Utils.findRequiredViewAsType(source, R.id.tv_st_name, "field 'tvStName'", TextView.class);
    target.layAllLines = Utils.findRequiredViewAsType(source, R.id.lay_lines_status, "field 'layAllLines'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_near, "field 'rlNear' and method 'onClick'");
    target.rlNear = Utils.castView(view, R.id.rl_near, "field 'rlNear'", RelativeLayout.class);
    rlNearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivShadow = Utils.findRequiredView(source, R.id.iv_shadow, "field 'ivShadow'");
    view = Utils.findRequiredView(source, R.id.tv_new_city, "field 'tvNewCity' and method 'onClick'");
    target.tvNewCity = Utils.castView(view, R.id.tv_new_city, "field 'tvNewCity'", TextView.class);
    tvNewCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.menuLayout = Utils.findRequiredView(source, R.id.layout_menu, "field 'menuLayout'");
    // From here on, views are bound for clicks only. The fragment gets no field, and the private
    // field is the only reference this binding keeps for unbind.
    view = Utils.findRequiredView(source, R.id.icon_nearby, "method 'onClick'");
    iconNearbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_notice_station, "method 'onClick'");
    layNoticeStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_mall, "method 'onClick'");
    iconMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_metro_qr, "method 'onClick'");
    iconMetroQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_metro_select_people, "method 'onClick'");
    iconMetroSelectPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_map, "method 'onClick'");
    iconMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails fast instead of touching listener fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each view field the constructor set on the fragment is nulled, so the fragment stops holding
    // the old view hierarchy.
    target.layNotice = null;
    target.tvNoticeTitle = null;
    target.tvNoticeTips = null;
    target.tvNoticeHandle = null;
    target.layOpen = null;
    target.layHelp = null;
    target.layScan = null;
    target.imgScanCode = null;
    target.tvQrCodeTitle = null;
    target.tvQrCodeTip = null;
    target.tvOpenTip = null;
    target.vMore = null;
    target.ivAdvert = null;
    target.scrollTextView = null;
    target.layBoom = null;
    target.ivTicketPic = null;
    target.contentLayout = null;
    target.ivSj = null;
    target.tvEnQrCodeTitle = null;
    target.ivSwitch = null;
    target.ivSure = null;
    target.ivQr = null;
    target.flScanCode = null;
    target.layTips = null;
    target.tickBanner = null;
    target.lyChooseTicketType = null;
    target.ivStationOpen = null;
    target.ivLimit = null;
    target.ivAlarm = null;
    target.tvStName = null;
    target.layAllLines = null;
    target.rlNear = null;
    target.ivShadow = null;
    target.tvNewCity = null;
    target.menuLayout = null;

    // Listeners are removed from the views themselves because each one captures target. Left in
    // place, they would keep the fragment reachable from any view that outlives it.
    layNoticeView.setOnClickListener(null);
    layNoticeView = null;
    tvNoticeHandleView.setOnClickListener(null);
    tvNoticeHandleView = null;
    layOpenView.setOnClickListener(null);
    layOpenView = null;
    imgScanCodeView.setOnClickListener(null);
    imgScanCodeView = null;
    vMoreView.setOnClickListener(null);
    vMoreView = null;
    layTipsView.setOnClickListener(null);
    layTipsView = null;
    lyChooseTicketTypeView.setOnClickListener(null);
    lyChooseTicketTypeView = null;
    rlNearView.setOnClickListener(null);
    rlNearView = null;
    tvNewCityView.setOnClickListener(null);
    tvNewCityView = null;
    iconNearbyView.setOnClickListener(null);
    iconNearbyView = null;
    layNoticeStationView.setOnClickListener(null);
    layNoticeStationView = null;
    iconMallView.setOnClickListener(null);
    iconMallView = null;
    iconMetroQrView.setOnClickListener(null);
    iconMetroQrView = null;
    iconMetroSelectPeopleView.setOnClickListener(null);
    iconMetroSelectPeopleView = null;
    iconMapView.setOnClickListener(null);
    iconMapView = null;

    // Clearing target last marks the binding as released, so any later unbind hits the check
    // above.
    this.target = null;
  }
}
