/*
 * Connects LanZhouTicketFragment's fields and its onClick method to the views of an inflated
 * layout. The constructor looks up each ID in the source view and assigns the matching field. For
 * every ID in the fragment's click list, it installs a listener that forwards the tapped view to
 * target.onClick and keeps that view in a private field. unbind reverses this: it nulls the
 * fragment's fields, detaches and drops the stored listeners, then clears target, so a second call
 * throws.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.lanzhou;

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

public class LanZhouTicketFragment_ViewBinding<T extends LanZhouTicketFragment> implements Unbinder {
  /**
   * The fragment being bound; null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each view field keeps a clicked view so unbind can remove its listener. Eight of these views,
   * from ivCinema to tvTicketRules, have no field in the fragment at all.
   */
  private View viewImgScanCode;

  private View viewVMore;

  private View viewTvNewCity;

  private View viewIvCinema;

  private View viewIvMerchant;

  private View viewIvCoupons;

  private View viewTvTravelRecord;

  private View viewBtnExtraAction;

  private View viewTvHelpPage;

  private View viewTvRefresh;

  private View viewTvTicketRules;

  /**
   * Must run on the UI thread. findRequiredView throws an exception naming the field or method
   * from its description string when an ID is absent from source, so the layout must contain every
   * ID here.
   */
  @UiThread
  public LanZhouTicketFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // imgScanCode is both a field and a click target, so the view is found once, cast to ImageView
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.imgScanCode, "field 'imgScanCode' and method 'onClick'");
    target.imgScanCode = Utils.castView(view, R.id.imgScanCode, "field 'imgScanCode'", ImageView.class);
    viewImgScanCode = view;
    // DebouncingOnClickListener ignores repeated taps in quick succession, which limits duplicate QR
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are used only for layout changes and are bound without a listener; layScan,
    // layHelp, layNotice and lyChooseTicketType keep the plain View type and need no cast.
    target.layScan = Utils.findRequiredView(source, R.id.layScan, "field 'layScan'");
    target.layHelp = Utils.findRequiredView(source, R.id.layHelp, "field 'layHelp'");
    target.layNotice = Utils.findRequiredView(source, R.id.layNotice, "field 'layNotice'");
    target.tvQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvQrCodeTitle, "field 'tvQrCodeTitle'", TextView.class);
    target.tvOpenTip = Utils.findRequiredViewAsType(source, R.id.tvOpenTip, "field 'tvOpenTip'", TextView.class);
    target.lyChooseTicketType = Utils.findRequiredView(source, R.id.lyChooseTicketType, "field 'lyChooseTicketType'");
    target.ivSj = Utils.findRequiredViewAsType(source, R.id.ivSj, "field 'ivSj'", ImageView.class);
    target.tvQrCodeTip = Utils.findRequiredViewAsType(source, R.id.tvQrCodeTip, "field 'tvQrCodeTip'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    target.tvEnQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvEnQrCodeTitle, "field 'tvEnQrCodeTitle'", TextView.class);
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView, "field 'scrollTextView'", ScrollTextView.class);
    target.tickBanner = Utils.findRequiredViewAsType(source, R.id.tickBanner, "field 'tickBanner'", ConvenientBanner.class);
    target.ivAdvert = Utils.findRequiredViewAsType(source, R.id.ivAdvert, "field 'ivAdvert'", ImageView.class);
    // vMore is stored as a plain View, so it is assigned without a cast.
    view = Utils.findRequiredView(source, R.id.vMore, "field 'vMore' and method 'onClick'");
    target.vMore = view;
    viewVMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvNewCity is cast to TextView because the fragment sets its text and layout params as well
    // as handling its clicks.
    view = Utils.findRequiredView(source, R.id.tvNewCity, "field 'tvNewCity' and method 'onClick'");
    target.tvNewCity = Utils.castView(view, R.id.tvNewCity, "field 'tvNewCity'", TextView.class);
    viewTvNewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layTravelReord = Utils.findRequiredViewAsType(source, R.id.layTravelReord, "field 'layTravelReord'", LinearLayout.class);
    // From here on, IDs are found only to attach a click listener; the fragment holds no field for
    // them, and its onClick switch decides what a tap does, if it has a case for the ID.
    view = Utils.findRequiredView(source, R.id.ivCinema, "method 'onClick'");
    viewIvCinema = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMerchant, "method 'onClick'");
    viewIvMerchant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCoupons, "method 'onClick'");
    viewIvCoupons = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTravelRecord, "method 'onClick'");
    viewTvTravelRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExtraAction, "method 'onClick'");
    viewBtnExtraAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHelpPage, "method 'onClick'");
    viewTvHelpPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRefresh, "method 'onClick'");
    viewTvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTicketRules, "method 'onClick'");
    viewTvTicketRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called once. Afterwards the fragment's view fields are null, which is why onHide
   * checks tickBanner before using it.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled first so the fragment no longer holds views of the discarded layout.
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
    target.scrollTextView = null;
    target.tickBanner = null;
    target.ivAdvert = null;
    target.vMore = null;
    target.tvNewCity = null;
    target.layTravelReord = null;

    // Listeners are removed through the stored views because the fragment has no field for most of
    // them, and each listener holds a reference to target.
    viewImgScanCode.setOnClickListener(null);
    viewImgScanCode = null;
    viewVMore.setOnClickListener(null);
    viewVMore = null;
    viewTvNewCity.setOnClickListener(null);
    viewTvNewCity = null;
    viewIvCinema.setOnClickListener(null);
    viewIvCinema = null;
    viewIvMerchant.setOnClickListener(null);
    viewIvMerchant = null;
    viewIvCoupons.setOnClickListener(null);
    viewIvCoupons = null;
    viewTvTravelRecord.setOnClickListener(null);
    viewTvTravelRecord = null;
    viewBtnExtraAction.setOnClickListener(null);
    viewBtnExtraAction = null;
    viewTvHelpPage.setOnClickListener(null);
    viewTvHelpPage = null;
    viewTvRefresh.setOnClickListener(null);
    viewTvRefresh = null;
    viewTvTicketRules.setOnClickListener(null);
    viewTvTicketRules = null;

    // Clearing target last marks the binding as spent for the check at the top.
    this.target = null;
  }
}
