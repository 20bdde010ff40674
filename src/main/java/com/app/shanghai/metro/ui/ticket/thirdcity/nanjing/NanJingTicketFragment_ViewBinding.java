/*
 * ButterKnife binding for NanJingTicketFragment that looks up views in the fragment's layout and
 * fills the fragment's fields. It routes clicks on eleven views to the fragment's single
 * onClick(View) through debouncing listeners. The constructor does all lookups and listener setup
 * at once, and unbind reverses it: it nulls the fragment fields, removes every listener it added
 * and drops the target. Binding must come before any use of those fields, and unbind may run only
 * once per binding.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.nanjing;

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

/**
 * The type bound T lets a subclass of NanJingTicketFragment reuse this binding, since every field
 * and the onClick method are reached through target.
 */
public class NanJingTicketFragment_ViewBinding<T extends NanJingTicketFragment> implements Unbinder {
  /**
   * Set in the constructor and set back to null as the last step of unbind; a null value is how
   * unbind detects a second call.
   */
  protected T target;

  /**
   * Each viewNNN field keeps a view that got a click listener, so unbind can detach that listener
   * without searching the layout again.
   */
  private View view604963907;

  private View view604963841;

  private View view604963847;

  private View view604963721;

  private View view604963422;

  private View view604963715;

  private View view604963595;

  private View view604963753;

  private View view604963805;

  private View view604963190;

  private View view604963925;

  /**
   * Every lookup here is a required one, so the constructor throws if the layout lacks any of
   * these ids or a view has the wrong type, and the fragment is left partly bound.
   */
  @UiThread
  public NanJingTicketFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the view is missing; it names
    // the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.imgSacnCode, "field 'imgScanCode' and method 'onClick'");
    target.imgScanCode = Utils.castView(view, R.id.imgSacnCode, "field 'imgScanCode'", ImageView.class);
    view604963907 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All listeners call the same target.onClick(View), so that method must tell the views
        // apart by the id of the view it receives.
        target.onClick(v);
      }
    });
    // These three are kept as plain View fields with no cast, so any view type in the layout is
    // accepted.
    target.layScan = Utils.findRequiredView(source, R.id.layScan, "field 'layScan'");
    target.layHelp = Utils.findRequiredView(source, R.id.layHelp, "field 'layHelp'");
    target.layNotice = Utils.findRequiredView(source, R.id.layNotice, "field 'layNotice'");
    target.tvQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvQrCodeTitle, "field 'tvQrCodeTitle'", TextView.class);
    target.tvOpenTip = Utils.findRequiredViewAsType(source, R.id.tvOpenTip, "field 'tvOpenTip'", TextView.class);
    target.ivSj = Utils.findRequiredViewAsType(source, R.id.iv_sj, "field 'ivSj'", ImageView.class);
    target.tvQrCodeTip = (TextView) Utils.findRequiredViewAsType(source, R.id.tvQrCodeTip, "field 'tvQrCodeTip'", TextView.class);
    target.contentLayout = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    target.lyChooseTicketType = Utils.findRequiredView(source, R.id.lyChooseTicketType, "field 'lyChooseTicketType'");
    target.tvEnQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvEnQrCodeTitle, "field 'tvEnQrCodeTitle'", TextView.class);
    target.layTravelReord = Utils.findRequiredViewAsType(source, R.id.ticket_layout_ticket_record, "field 'layTravelReord'", LinearLayout.class);
    target.tickBanner = Utils.findRequiredViewAsType(source, R.id.ticket_banner, "field 'tickBanner'", ConvenientBanner.class);
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView, "field 'scrollTextView'", ScrollTextView.class);
    target.ivAdvert = Utils.findRequiredViewAsType(source, R.id.shop_iv_page_04, "field 'ivAdvert'", ImageView.class);
    // The moreRecord view is both stored in vMore and given a click listener.
    view = Utils.findRequiredView(source, R.id.moreRecord, "field 'vMore' and method 'onClick'");
    target.vMore = view;
    view604963841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNewCity, "field 'tvNewCity' and method 'onClick'");
    target.tvNewCity = Utils.castView(view, R.id.tvNewCity, "field 'tvNewCity'", TextView.class);
    view604963847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are found by literal id only to attach a click listener; no fragment field holds
    // them, and only the viewNNN fields keep them for unbind.
    view = Utils.findRequiredView(source, 604963721, "method 'onClick'");
    view604963721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 604963422, "method 'onClick'");
    view604963422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 604963715, "method 'onClick'");
    view604963715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 604963595, "method 'onClick'");
    view604963595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 604963753, "method 'onClick'");
    view604963753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 604963805, "method 'onClick'");
    view604963805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 604963190, "method 'onClick'");
    view604963190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 604963925, "method 'onClick'");
    view604963925 = view;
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
    // A second unbind throws instead of doing nothing, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields keeps the fragment from holding views after its layout is gone.
    target.imgScanCode = null;
    target.layScan = null;
    target.layHelp = null;
    target.layNotice = null;
    target.tvQrCodeTitle = null;
    target.tvOpenTip = null;
    target.ivSj = null;
    target.tvQrCodeTip = null;
    target.contentLayout = null;
    target.lyChooseTicketType = null;
    target.tvEnQrCodeTitle = null;
    target.layTravelReord = null;
    target.tickBanner = null;
    target.scrollTextView = null;
    target.ivAdvert = null;
    target.vMore = null;
    target.tvNewCity = null;

    // Removing the listeners drops the anonymous listeners, each of which holds the target;
    // without this the views would keep the fragment reachable.
    view604963907.setOnClickListener(null);
    view604963907 = null;
    view604963841.setOnClickListener(null);
    view604963841 = null;
    view604963847.setOnClickListener(null);
    view604963847 = null;
    view604963721.setOnClickListener(null);
    view604963721 = null;
    view604963422.setOnClickListener(null);
    view604963422 = null;
    view604963715.setOnClickListener(null);
    view604963715 = null;
    view604963595.setOnClickListener(null);
    view604963595 = null;
    view604963753.setOnClickListener(null);
    view604963753 = null;
    view604963805.setOnClickListener(null);
    view604963805 = null;
    view604963190.setOnClickListener(null);
    view604963190 = null;
    view604963925.setOnClickListener(null);
    view604963925 = null;

    // Cleared last, after every use of target above, so the check at the top catches a repeated
    // call.
    this.target = null;
  }
}
