/*
 * Wires the QingDao ticket fragment's layout to its fields and click handling with ButterKnife.
 * The constructor looks up seventeen views and stores them on the fragment. It also attaches a
 * listener to thirteen views, and each listener forwards to the fragment's single onClick. Views
 * that only take clicks are kept in private fields here, so that unbind, run once after the
 * constructor, can detach every listener and clear every field again.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.qingdao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class QingDaoTicketFragment_ViewBinding<T extends QingDaoTicketFragment> implements Unbinder {
  /**
   * Held until unbind; a null here marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each ...Click field keeps a view that got a listener, so unbind can remove it; the views
   * without a matching target field are reachable only from here.
   */
  private View imgScanCodeClick;

  private View vMoreClick;

  private View tvNewCityClick;

  private View layTopUpClick;

  private View vDotClick;

  private View layTravelRecordClick;

  private View layLoseFindClick;

  private View layFaqClick;

  private View tvMyWalletClick;

  private View viewChooseMerchantClick;

  private View layMyTicketClick;

  private View layMoreClick;

  private View tabUserCenterClick;

  @UiThread
  public QingDaoTicketFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source, and the description string goes into
    // that error; a throw partway leaves the fields and listeners set so far in place.
    view = Utils.findRequiredView(source, R.id.img_scan_code, "field 'imgScanCode' and method 'onClick'");
    // castView throws if the found view is not an ImageView, so the layout must declare the
    // expected type.
    target.imgScanCode = Utils.castView(view, R.id.img_scan_code, "field 'imgScanCode'", ImageView.class);
    imgScanCodeClick = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the first has been handled,
    // so double taps do not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked View itself, which is all onClick gets to tell the
        // thirteen sources apart.
        target.onClick(v);
      }
    });
    // Fields bound without a type are plain View; the AsType calls below check and cast to the
    // named class in one step.
    target.layScan = Utils.findRequiredView(source, R.id.lay_scan, "field 'layScan'");
    target.layHelp = Utils.findRequiredView(source, R.id.lay_help, "field 'layHelp'");
    target.layNotice = Utils.findRequiredView(source, R.id.lay_notice, "field 'layNotice'");
    target.tvQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_title, "field 'tvQrCodeTitle'", TextView.class);
    target.tvOpenTip = Utils.findRequiredViewAsType(source, R.id.tv_open_tip, "field 'tvOpenTip'", TextView.class);
    target.lyChooseTicketType = Utils.findRequiredView(source, R.id.ly_choose_ticket_type, "field 'lyChooseTicketType'");
    target.ivSj = Utils.findRequiredViewAsType(source, R.id.iv_sj, "field 'ivSj'", ImageView.class);
    target.tvQrCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_tip, "field 'tvQrCodeTip'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.tvEnQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_en_qr_code_title, "field 'tvEnQrCodeTitle'", TextView.class);
    // R.id.lay_travel_reord is a separate id from R.id.lay_travel_record, which is bound further
    // down for clicks only.
    target.layTravelReord = Utils.findRequiredViewAsType(source, R.id.lay_travel_reord, "field 'layTravelReord'", LinearLayout.class);
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scroll_text_view, "field 'scrollTextView'", ScrollTextView.class);
    target.tickBanner = Utils.findRequiredViewAsType(source, R.id.tick_banner, "field 'tickBanner'", ConvenientBanner.class);
    target.ivAdvert = Utils.findRequiredViewAsType(source, R.id.iv_advert, "field 'ivAdvert'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.v_more, "field 'vMore' and method 'onClick'");
    // vMore is both a target field and a click source, so it is held in two places and unbind
    // clears it in both.
    target.vMore = view;
    vMoreClick = view;
    // The debounce flag in DebouncingOnClickListener is static, so after any of these views is
    // clicked, clicks on the others are dropped too until it is re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_city, "field 'tvNewCity' and method 'onClick'");
    target.tvNewCity = Utils.castView(view, R.id.tv_new_city, "field 'tvNewCity'", TextView.class);
    tvNewCityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views only take clicks; the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.lay_top_up, "method 'onClick'");
    layTopUpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vDot, "method 'onClick'");
    vDotClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_travel_record, "method 'onClick'");
    layTravelRecordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_lose_find, "method 'onClick'");
    layLoseFindClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_faq, "method 'onClick'");
    layFaqClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_wallet, "method 'onClick'");
    tvMyWalletClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_choose_merchant, "method 'onClick'");
    viewChooseMerchantClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_my_ticket, "method 'onClick'");
    layMyTicketClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_more, "method 'onClick'");
    layMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_user_center, "method 'onClick'");
    tabUserCenterClick = view;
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
    // Guards against a second unbind, since the last step clears this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the seventeen view fields on the fragment so it no longer holds the old layout once
    // the view is gone.
    target.imgScanCode = null;
    target.layScan = null;
    target.layHelp = null;
    target.layNotice = null;
    target.tvQrCodeTitle = null;
    target.tvOpenTip = null;
    target.lyChooseTicketType = null;
    target.ivSj = null;
    target.tvQrCodeTip = null;
    target.contentLayout = null;
    target.tvEnQrCodeTitle = null;
    target.layTravelReord = null;
    target.scrollTextView = null;
    target.tickBanner = null;
    target.ivAdvert = null;
    target.vMore = null;
    target.tvNewCity = null;

    // Removing each listener drops the reference from the view to the anonymous class and, through
    // it, to target.
    imgScanCodeClick.setOnClickListener(null);
    imgScanCodeClick = null;
    vMoreClick.setOnClickListener(null);
    vMoreClick = null;
    tvNewCityClick.setOnClickListener(null);
    tvNewCityClick = null;
    layTopUpClick.setOnClickListener(null);
    layTopUpClick = null;
    vDotClick.setOnClickListener(null);
    vDotClick = null;
    layTravelRecordClick.setOnClickListener(null);
    layTravelRecordClick = null;
    layLoseFindClick.setOnClickListener(null);
    layLoseFindClick = null;
    layFaqClick.setOnClickListener(null);
    layFaqClick = null;
    tvMyWalletClick.setOnClickListener(null);
    tvMyWalletClick = null;
    viewChooseMerchantClick.setOnClickListener(null);
    viewChooseMerchantClick = null;
    layMyTicketClick.setOnClickListener(null);
    layMyTicketClick = null;
    layMoreClick.setOnClickListener(null);
    layMoreClick = null;
    tabUserCenterClick.setOnClickListener(null);
    tabUserCenterClick = null;

    // Cleared last, so if a step above throws, this.target is still set and unbind can be called
    // again.
    this.target = null;
  }
}
