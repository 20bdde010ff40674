/*
 * Wires SuZhouTicketFragment to its inflated layout. The constructor looks up each view by id in
 * source, failing if one is missing, and stores typed references in the fragment's fields. For
 * every id in the fragment's @OnClick list, it attaches a DebouncingOnClickListener that forwards
 * the tap to target.onClick. Views that carry a listener are also kept in private fields so unbind
 * can detach them. unbind then nulls the fragment fields and target, which makes a second call
 * throw.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.suzhou;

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
import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * T is bounded by the fragment type, so the same binding works for a subclass instance.
 */
public class SuZhouTicketFragment_ViewBinding<T extends SuZhouTicketFragment> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a repeated call.
   */
  protected T target;

  /**
   * The private View fields hold only views with a click listener, one per onClick id, so unbind
   * can remove each listener.
   */
  private View viewImgScanCode;

  private View viewMore;

  private View viewNewCity;

  private View viewHelp;

  private View viewNotice;

  private View viewImgLay;

  private View viewTravelRecord;

  private View viewHelpPage;

  private View viewWallet;

  private View viewChooseTicketType;

  private View viewChooseMerchant;

  /**
   * Must run on the UI thread; each description string, such as "field 'imgScanCode'", is only
   * used in the exception message when a lookup or cast fails.
   */
  @UiThread
  public SuZhouTicketFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 604963907, "field 'imgScanCode' and method 'onClick'");
    // castView checks that the found view is an ImageView before it is assigned, so one lookup
    // serves both the field and its listener.
    target.imgScanCode = Utils.castView(view, 604963907, "field 'imgScanCode'", ImageView.class);
    viewImgScanCode = view;
    // The debouncing listener drops a tap that comes before clicks are re-enabled on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
                              @Override
                              public void doClick(View p0) {
                                target.onClick(p0);
                              }
                            }
    );
    // These views have no click handler, so they are only looked up and stored.
    target.layScan = Utils.findRequiredView(source, 604963843, "field 'layScan'");
    target.layHelp = Utils.findRequiredView(source, 604963842, "field 'layHelp'");
    target.layNotice = Utils.findRequiredView(source, 604963845, "field 'layNotice'");
    target.tvQrCodeTitle = Utils.findRequiredViewAsType(source, 604963904, "field 'tvQrCodeTitle'", TextView.class);
    target.tvOpenTip = Utils.findRequiredViewAsType(source, 604963902, "field 'tvOpenTip'", TextView.class);
    target.lyChooseTicketType = Utils.findRequiredView(source, 604963903, "field 'lyChooseTicketType'");
    target.ivSj = Utils.findRequiredViewAsType(source, 604963905, "field 'ivSj'", ImageView.class);
    target.tvQrCodeTip = Utils.findRequiredViewAsType(source, 604963906, "field 'tvQrCodeTip'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, 604962958, "field 'contentLayout'", RelativeLayout.class);
    target.tvEnQrCodeTitle = Utils.findRequiredViewAsType(source, 604963911, "field 'tvEnQrCodeTitle'", TextView.class);
    target.layTravelReord = Utils.findRequiredViewAsType(source, 604963918, "field 'layTravelReord'", LinearLayout.class);
    target.scrollTextView = Utils.findRequiredViewAsType(source, 604963255, "field 'scrollTextView'", ScrollTextView.class);
    target.tickBanner = Utils.findRequiredViewAsType(source, 604963839, "field 'tickBanner'", ConvenientBanner.class);
    target.ivAdvert = Utils.findRequiredViewAsType(source, 604963909, "field 'ivAdvert'", ImageView.class);
    // vMore is stored untyped and also forwards clicks; initViews hides it.
    view = Utils.findRequiredView(source, 604963841, "field 'vMore' and method 'onClick'");
    target.vMore = view;
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
                              @Override
                              public void doClick(View p0) {
                                target.onClick(p0);
                              }
                            }
    );
    // Taps on tvNewCity reach onClick, whose case hides the tip.
    view = Utils.findRequiredView(source, 604963847, "field 'tvNewCity' and method 'onClick'");
    target.tvNewCity = Utils.castView(view, 604963847, "field 'tvNewCity'", TextView.class);
    viewNewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
                              @Override
                              public void doClick(View p0) {
                                target.onClick(p0);
                              }
                            }
    );
    // This id and the next two are bound for clicks only, with no fragment field; onClick has no
    // case for them, so their taps end in the switch.
    view = Utils.findRequiredView(source, 604963721, "method 'onClick'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
                              @Override
                              public void doClick(View p0) {
                                target.onClick(p0);
                              }
                            }
    );
    view = Utils.findRequiredView(source, 604963422, "method 'onClick'");
    viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
                              @Override
                              public void doClick(View p0) {
                                target.onClick(p0);
                              }
                            }
    );
    view = Utils.findRequiredView(source, 604963715, "method 'onClick'");
    viewImgLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
                              @Override
                              public void doClick(View p0) {
                                target.onClick(p0);
                              }
                            }
    );
    // Forwards to the onClick case that opens riding records with CityCodeSz.
    view = Utils.findRequiredView(source, 604963595, "method 'onClick'");
    viewTravelRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
                              @Override
                              public void doClick(View p0) {
                                target.onClick(p0);
                              }
                            }
    );
    view = Utils.findRequiredView(source, 604963753, "method 'onClick'");
    viewHelpPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
                              @Override
                              public void doClick(View p0) {
                                target.onClick(p0);
                              }
                            }
    );
    // Forwards to the wallet case, which picks the wallet page from the user's wallet type.
    view = Utils.findRequiredView(source, 604963805, "method 'onClick'");
    viewWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
                              @Override
                              public void doClick(View p0) {
                                target.onClick(p0);
                              }
                            }
    );
    // Bound for clicks only; onClick has no case for this id either.
    view = Utils.findRequiredView(source, 604963190, "method 'onClick'");
    viewChooseTicketType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
                              @Override
                              public void doClick(View p0) {
                                target.onClick(p0);
                              }
                            }
    );
    // Forwards to the case that loads the merchant list and hides the new-city tip.
    view = Utils.findRequiredView(source, 604963925, "method 'onClick'");
    viewChooseMerchant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
                              @Override
                              public void doClick(View p0) {
                                target.onClick(p0);
                              }
                            }
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target once so the null check and the clearing below act on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment's view fields are null, which is why fragment code that can run
    // late, such as showQrCode and onHide, checks them before use.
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

    // Each listener is removed before its reference is dropped, so a view kept alive elsewhere no
    // longer calls into the fragment.
    viewImgScanCode.setOnClickListener(null);
    viewImgScanCode = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewNewCity.setOnClickListener(null);
    viewNewCity = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewNotice.setOnClickListener(null);
    viewNotice = null;
    viewImgLay.setOnClickListener(null);
    viewImgLay = null;
    viewTravelRecord.setOnClickListener(null);
    viewTravelRecord = null;
    viewHelpPage.setOnClickListener(null);
    viewHelpPage = null;
    viewWallet.setOnClickListener(null);
    viewWallet = null;
    viewChooseTicketType.setOnClickListener(null);
    viewChooseTicketType = null;
    viewChooseMerchant.setOnClickListener(null);
    viewChooseMerchant = null;

    // Clearing target last marks the bindings as released for the check above.
    this.target = null;
  }
}
