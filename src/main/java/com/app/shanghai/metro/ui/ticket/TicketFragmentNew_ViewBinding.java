/*
 * Binds TicketFragmentNew's view fields and click handling to a layout. The constructor finds each
 * required view in source by id, stores it in a field on target, and gives fifteen of those views
 * a DebouncingOnClickListener that forwards to target.onClick. unbind reverses this. It sets the
 * target fields to null, detaches every listener through references this binding kept, and then
 * drops target, so it can run only once per binding.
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

import com.app.shanghai.library.widget.ScrollTextView;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class TicketFragmentNew_ViewBinding<T extends TicketFragmentNew> implements Unbinder {
  /**
   * Non-null while the binding is live, and set to null as the last step of unbind.
   */
  protected T target;

  /**
   * Views that got a listener are kept here as well, because unbind sets the target's fields to
   * null before it detaches the listeners and still needs these references.
   */
  private View layNoticeView;

  private View tvNoticeHandleView;

  private View layOpenView;

  private View imgScanCodeView;

  private View vMoreView;

  private View tvCardEnterView;

  private View rlNearView;

  private View tvNewCityView;

  /**
   * Views that have a click handler but no target field are kept under fields named by their id.
   * These are the only references the binding holds to them.
   */
  private View view604963422;

  private View view604963715;

  private View view604963753;

  private View view604963805;

  private View view604963595;

  private View view604963190;

  private View view604963925;

  @UiThread
  public TicketFragmentNew_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as scratch for each view that gets a listener, so the same untyped reference can be
    // stored, cast and given a listener.
    View view;
    // Throws if the id is not in source. The description names both the field and the method, so
    // the error shows which binding failed.
    view = Utils.findRequiredView(source, 604963845, "field 'layNotice' and method 'onClick'");
    target.layNotice = view;
    layNoticeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks across bound views, so a double tap calls
    // onClick once. All listeners share the same target.onClick, which must tell views apart by
    // clickedView's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without a listener are found and cast in one call, with no local copy kept.
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, 604963719, "field 'tvNoticeTitle'", TextView.class);
    target.tvNoticeTips = Utils.findRequiredViewAsType(source, 604963720, "field 'tvNoticeTips'", TextView.class);
    view = Utils.findRequiredView(source, 604963721, "field 'tvNoticeHandle' and method 'onClick'");
    // The view is found untyped first so the listener can attach to it, then cast for the typed
    // field. A wrong widget type throws with the field name in the message.
    target.tvNoticeHandle = Utils.castView(view, 604963721, "field 'tvNoticeHandle'", TextView.class);
    tvNoticeHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 604963844, "field 'layOpen' and method 'onClick'");
    // Assigned without a cast, so this target field takes a plain View.
    target.layOpen = view;
    layOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound as plain views with no cast and no listener.
    target.layHelp = Utils.findRequiredView(source, 604963842, "field 'layHelp'");
    target.layScan = Utils.findRequiredView(source, 604963843, "field 'layScan'");
    // Same untyped-lookup-then-cast pattern as tvNoticeHandle, here for an ImageView.
    view = Utils.findRequiredView(source, 604963907, "field 'imgScanCode' and method 'onClick'");
    target.imgScanCode = Utils.castView(view, 604963907, "field 'imgScanCode'", ImageView.class);
    imgScanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.layScanCode = Utils.findRequiredViewAsType(source, 604963913, "field 'layScanCode'", LinearLayout.class);
    target.tvQrCodeTitle = Utils.findRequiredViewAsType(source, 604963904, "field 'tvQrCodeTitle'", TextView.class);
    target.tvQrCodeTip = Utils.findRequiredViewAsType(source, 604963906, "field 'tvQrCodeTip'", TextView.class);
    target.tvOpenTip = Utils.findRequiredViewAsType(source, 604963902, "field 'tvOpenTip'", TextView.class);
    view = Utils.findRequiredView(source, 604963841, "field 'vMore' and method 'onClick'");
    target.vMore = view;
    vMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvCardChannelInner = Utils.findRequiredViewAsType(source, 604963914, "field 'tvCardChannelInner'", TextView.class);
    view = Utils.findRequiredView(source, 604963915, "field 'tvCardEnter' and method 'onClick'");
    target.tvCardEnter = Utils.castView(view, 604963915, "field 'tvCardEnter'", TextView.class);
    tvCardEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Cast to the library's ScrollTextView, so the layout must use that widget at this id.
    target.scrollTextView = Utils.findRequiredViewAsType(source, 604963255, "field 'scrollTextView'", ScrollTextView.class);
    target.layBoom = Utils.findRequiredView(source, 604963846, "field 'layBoom'");
    target.contentLayout = Utils.findRequiredViewAsType(source, 604962958, "field 'contentLayout'", RelativeLayout.class);
    target.tvEnQrCodeTitle = Utils.findRequiredViewAsType(source, 604963911, "field 'tvEnQrCodeTitle'", TextView.class);
    target.flScanCode = Utils.findRequiredViewAsType(source, 604963912, "field 'flScanCode'", FrameLayout.class);
    // Must be a ConvenientBanner in the layout, or the cast check throws.
    target.tickBanner = Utils.findRequiredViewAsType(source, 604963839, "field 'tickBanner'", ConvenientBanner.class);
    target.lyChooseTicketType = Utils.findRequiredView(source, 604963903, "field 'lyChooseTicketType'");
    target.ivStationOpen = Utils.findRequiredViewAsType(source, 604963922, "field 'ivStationOpen'", ImageView.class);
    target.ivLimit = Utils.findRequiredViewAsType(source, 604963921, "field 'ivLimit'", ImageView.class);
    target.ivAlarm = Utils.findRequiredViewAsType(source, 604963920, "field 'ivAlarm'", ImageView.class);
    target.tvStName = Utils.findRequiredViewAsType(source, 604963662, "field 'tvStName'", TextView.class);
    target.layAllLines = Utils.findRequiredViewAsType(source, 604963923, "field 'layAllLines'", LinearLayout.class);
    // rlNear is cast to RelativeLayout before the listener is attached, so a type mismatch fails
    // before any listener is set.
    view = Utils.findRequiredView(source, 604963919, "field 'rlNear' and method 'onClick'");
    target.rlNear = Utils.castView(view, 604963919, "field 'rlNear'", RelativeLayout.class);
    rlNearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivShadow = Utils.findRequiredView(source, 604963924, "field 'ivShadow'");
    view = Utils.findRequiredView(source, 604963847, "field 'tvNewCity' and method 'onClick'");
    target.tvNewCity = Utils.castView(view, 604963847, "field 'tvNewCity'", TextView.class);
    tvNewCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvAuth = Utils.findRequiredViewAsType(source, 604962986, "field 'tvAuth'", TextView.class);
    target.menuLayout = Utils.findRequiredView(source, 604963908, "field 'menuLayout'");
    target.ivScanBgc = Utils.findRequiredViewAsType(source, 604963910, "field 'ivScanBgc'", ImageView.class);
    target.ivTickBgc = Utils.findRequiredViewAsType(source, 604963851, "field 'ivTickBgc'", ImageView.class);
    target.iv_authentication = Utils.findRequiredViewAsType(source, 604963926, "field 'iv_authentication'", ImageView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, 604963927, "field 'iv_vip'", ImageView.class);
    target.iv_citypass = Utils.findRequiredViewAsType(source, 604963928, "field 'iv_citypass'", ImageView.class);
    // The description names only the method, because target has no field for this view. A missing
    // view is reported as a failed onClick binding.
    view = Utils.findRequiredView(source, 604963422, "method 'onClick'");
    view604963422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 604963715, "method 'onClick'");
    view604963715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 604963753, "method 'onClick'");
    view604963753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 604963805, "method 'onClick'");
    view604963805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 604963595, "method 'onClick'");
    view604963595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 604963190, "method 'onClick'");
    view604963190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The last of the id-only views. Its listener, like all the others, sends the click to
    // target.onClick with this view as the argument.
    view = Utils.findRequiredView(source, 604963925, "method 'onClick'");
    view604963925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Must run at most once, after the fragment no longer uses its bound views. Afterwards every
   * field listed here is null on target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check runs before any clearing, so a repeated call throws without touching views or
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 37 view fields assigned in the constructor are set to null, so the fragment stops
    // holding the old hierarchy.
    target.layNotice = null;
    target.tvNoticeTitle = null;
    target.tvNoticeTips = null;
    target.tvNoticeHandle = null;
    target.layOpen = null;
    target.layHelp = null;
    target.layScan = null;
    target.imgScanCode = null;
    target.layScanCode = null;
    target.tvQrCodeTitle = null;
    target.tvQrCodeTip = null;
    target.tvOpenTip = null;
    target.vMore = null;
    target.tvCardChannelInner = null;
    target.tvCardEnter = null;
    target.scrollTextView = null;
    target.layBoom = null;
    target.contentLayout = null;
    target.tvEnQrCodeTitle = null;
    target.flScanCode = null;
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
    target.tvAuth = null;
    target.menuLayout = null;
    target.ivScanBgc = null;
    target.ivTickBgc = null;
    target.iv_authentication = null;
    target.iv_vip = null;
    target.iv_citypass = null;

    // Each listener captures target. Removing them breaks the path from the views back to the
    // fragment. This has to go through the binding's own fields, because the target fields were
    // cleared above and the id-only views never had one.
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
    tvCardEnterView.setOnClickListener(null);
    tvCardEnterView = null;
    rlNearView.setOnClickListener(null);
    rlNearView = null;
    tvNewCityView.setOnClickListener(null);
    tvNewCityView = null;
    view604963422.setOnClickListener(null);
    view604963422 = null;
    view604963715.setOnClickListener(null);
    view604963715 = null;
    view604963753.setOnClickListener(null);
    view604963753 = null;
    view604963805.setOnClickListener(null);
    view604963805 = null;
    view604963595.setOnClickListener(null);
    view604963595 = null;
    view604963190.setOnClickListener(null);
    view604963190 = null;
    view604963925.setOnClickListener(null);
    view604963925 = null;

    // Cleared last, and this is what the guard at the top tests.
    this.target = null;
  }
}
