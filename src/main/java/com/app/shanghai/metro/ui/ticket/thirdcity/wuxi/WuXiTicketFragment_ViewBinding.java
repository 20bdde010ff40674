/*
 * Connects the fragment's annotated fields and its onClick method to views found under a root
 * view, and undoes that in unbind. The constructor looks up each id once, assigns the typed
 * fields, and attaches a debouncing listener that forwards to target.onClick. Views that are
 * clicked but have no field on the fragment are kept only in private fields, so their listeners
 * can be removed later. unbind may run once: it nulls every bound field on the target, clears each
 * stored listener, then drops the target.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wuxi;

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

public class WuXiTicketFragment_ViewBinding<T extends WuXiTicketFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Each view field here holds a clickable view so unbind can remove its listener, even where the
   * target keeps no reference to it.
   */
  private View viewImgScanCode;

  private View viewVMore;

  private View viewTvNewCity;

  private View viewBtServiceOpenHours;

  private View viewBtActivityCenter;

  private View viewBtnTravelRecord;

  private View viewBtRechargeRecord;

  private View viewBtQuestion;

  private View viewBtMyWallet;

  private View viewBtFare;

  private View viewImgRefresh;

  @UiThread
  public WuXiTicketFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same View is stored on the target after a checked cast to ImageView, and is also kept
    // here for listener removal.
    view = Utils.findRequiredView(source, R.id.imgScanCode, "field 'imgScanCode' and method 'onClick'");
    target.imgScanCode = Utils.castView(view, R.id.imgScanCode, "field 'imgScanCode'", ImageView.class);
    viewImgScanCode = view;
    // DebouncingOnClickListener drops rapid repeat taps. Every bound view forwards to the single
    // onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are looked up, cast to their declared type where one is given,
    // and assigned straight to the target.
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
    target.layTravelReord = Utils.findRequiredViewAsType(source, R.id.layTravelReord, "field 'layTravelReord'", LinearLayout.class);
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView, "field 'scrollTextView'", ScrollTextView.class);
    target.tickBanner = Utils.findRequiredViewAsType(source, R.id.tickBanner, "field 'tickBanner'", ConvenientBanner.class);
    target.ivAdvert = Utils.findRequiredViewAsType(source, R.id.ivAdvert, "field 'ivAdvert'", ImageView.class);
    // vMore is declared as a plain View on the fragment, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.vMore, "field 'vMore' and method 'onClick'");
    target.vMore = view;
    viewVMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNewCity, "field 'tvNewCity' and method 'onClick'");
    target.tvNewCity = Utils.castView(view, R.id.tvNewCity, "field 'tvNewCity'", TextView.class);
    viewTvNewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, the views only carry click handling, so they are held just in the private
    // fields.
    view = Utils.findRequiredView(source, R.id.btServiceOpenHours, "method 'onClick'");
    viewBtServiceOpenHours = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btActivityCenter, "method 'onClick'");
    viewBtActivityCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTravelRecord, "method 'onClick'");
    viewBtnTravelRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btRechargeRecord, "method 'onClick'");
    viewBtRechargeRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btQuestion, "method 'onClick'");
    viewBtQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btMyWallet, "method 'onClick'");
    viewBtMyWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btFare, "method 'onClick'");
    viewBtFare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRefresh, "method 'onClick'");
    viewImgRefresh = view;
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
    // Guards against a second call, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields releases the views; fragment code that runs afterwards, such as the
    // null check in onHide, has to expect null.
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

    // Removing each listener drops the anonymous listener objects, which capture the target.
    viewImgScanCode.setOnClickListener(null);
    viewImgScanCode = null;
    viewVMore.setOnClickListener(null);
    viewVMore = null;
    viewTvNewCity.setOnClickListener(null);
    viewTvNewCity = null;
    viewBtServiceOpenHours.setOnClickListener(null);
    viewBtServiceOpenHours = null;
    viewBtActivityCenter.setOnClickListener(null);
    viewBtActivityCenter = null;
    viewBtnTravelRecord.setOnClickListener(null);
    viewBtnTravelRecord = null;
    viewBtRechargeRecord.setOnClickListener(null);
    viewBtRechargeRecord = null;
    viewBtQuestion.setOnClickListener(null);
    viewBtQuestion = null;
    viewBtMyWallet.setOnClickListener(null);
    viewBtMyWallet = null;
    viewBtFare.setOnClickListener(null);
    viewBtFare = null;
    viewImgRefresh.setOnClickListener(null);
    viewImgRefresh = null;

    // Cleared last, so a later unbind throws IllegalStateException.
    this.target = null;
  }
}
