/*
 * ButterKnife binding that finds each annotated view in the fragment's root view, assigns it to
 * the matching field, and wires eleven click listeners. Each listener forwards to the fragment's
 * onClick. Views that only receive a click listener and have no field are kept in private fields,
 * so unbind can detach every listener later. unbind sets the fragment's fields to null, removes
 * the listeners and clears the target. A second unbind therefore throws.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.xuzhou;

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

import com.app.shanghai.library.R;
import com.app.shanghai.library.widget.ScrollTextView;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class XuZhouTicketFragment_ViewBinding<T extends XuZhouTicketFragment> implements Unbinder {
  /**
   * Null once unbind has run; that state is what the second-unbind check tests.
   */
  protected T target;

  /**
   * These view references exist so unbind can clear the click listeners after the target's fields
   * are nulled.
   */
  private View viewImgScanCode;

  private View viewVMore;

  private View viewTvNewCity;

  private View viewIvHelp;

  private View viewIvReturn;

  private View viewIvFeatureCard;

  private View viewIvHelp1;

  private View viewIvActivity;

  private View viewIvActivity1;

  private View viewIvRefresh;

  private View viewTvChooseMerchant;

  @UiThread
  public XuZhouTicketFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing from source; the
    // description string names the field and method for that message.
    view = Utils.findRequiredView(source, R.id.imgScanCode, "field 'imgScanCode' and method 'onClick'");
    // castView throws if the found view is not an ImageView.
    target.imgScanCode = Utils.castView(view, R.id.imgScanCode, "field 'imgScanCode'", ImageView.class);
    viewImgScanCode = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runnable runs on the
    // main thread, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);        }
    });
    target.layScan = Utils.findRequiredView(source, R.id.layScan, "field 'layScan'");
    target.layHelp = Utils.findRequiredView(source, R.id.layHelp, "field 'layHelp'");
    target.layNotice = Utils.findRequiredView(source, R.id.layNotice, "field 'layNotice'");
    target.tvQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvQrCodeTitle, "field 'tvQrCodeTitle'", TextView.class);
    target.tvOpenTip = Utils.findRequiredViewAsType(source, R.id.tvOpenTip, "field 'tvOpenTip'", TextView.class);
    target.lyChooseTicketType = Utils.findRequiredView(source, R.id.lyChooseTicketType, "field 'lyChooseTicketType'");
    target.ivSj = Utils.findRequiredViewAsType(source, R.id.ivSj, "field 'ivSj'", ImageView.class);
    target.tvQrCodeTip = Utils.findRequiredViewAsType(source, R.id.tvQrCodeTip, "field 'tvQrCodeTip'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.tvEnQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvEnQrCodeTitle, "field 'tvEnQrCodeTitle'", TextView.class);
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView, "field 'scrollTextView'", ScrollTextView.class);
    target.tickBanner = Utils.findRequiredViewAsType(source, R.id.tick_banner, "field 'tickBanner'", ConvenientBanner.class);
    target.ivAdvert = Utils.findRequiredViewAsType(source, R.id.iv_advert, "field 'ivAdvert'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.v_more, "field 'vMore' and method 'onClick'");
    target.vMore = view;
    viewVMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);        }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_city, "field 'tvNewCity' and method 'onClick'");
    target.tvNewCity = Utils.castView(view, R.id.tv_new_city, "field 'tvNewCity'", TextView.class);
    viewTvNewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);        }
    });
    target.layTravelReord = Utils.findRequiredViewAsType(source, R.id.lay_travel_reord, "field 'layTravelReord'", LinearLayout.class);
    // This id has no field, so the private view copy is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_help, "method 'onClick'");
    viewIvHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);        }
    });
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);        }
    });
    view = Utils.findRequiredView(source, R.id.iv_feature_card, "method 'onClick'");
    viewIvFeatureCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);        }
    });
    view = Utils.findRequiredView(source, R.id.iv_help1, "method 'onClick'");
    viewIvHelp1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);        }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity, "method 'onClick'");
    viewIvActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);        }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity1, "method 'onClick'");
    viewIvActivity1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);        }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onClick'");
    viewIvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);        }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_merchant, "method 'onClick'");
    viewTvChooseMerchant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);        }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the fragment's view references; the private copies below are
    // still needed to remove the listeners.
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

    viewImgScanCode.setOnClickListener(null);
    viewImgScanCode = null;
    viewVMore.setOnClickListener(null);
    viewVMore = null;
    viewTvNewCity.setOnClickListener(null);
    viewTvNewCity = null;
    viewIvHelp.setOnClickListener(null);
    viewIvHelp = null;
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewIvFeatureCard.setOnClickListener(null);
    viewIvFeatureCard = null;
    viewIvHelp1.setOnClickListener(null);
    viewIvHelp1 = null;
    viewIvActivity.setOnClickListener(null);
    viewIvActivity = null;
    viewIvActivity1.setOnClickListener(null);
    viewIvActivity1 = null;
    viewIvRefresh.setOnClickListener(null);
    viewIvRefresh = null;
    viewTvChooseMerchant.setOnClickListener(null);
    viewTvChooseMerchant = null;

    // Clearing target last is what makes a repeated unbind detectable.
    this.target = null;
  }
}
