/*
 * Binds the ticket fragment's widgets from a root view and routes taps on eleven views to its
 * single onClick; unbind undoes all of it. The constructor looks up each view and stores eighteen
 * of them in fields of the target. It also keeps every clickable view in a private field, only so
 * unbind can detach its listener. Binding must happen before the fragment touches those fields,
 * and unbind may run once, after which the fields are null.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.xiamen;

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
 * target becomes null once unbind has run, which is how a second unbind is detected.
 */
public class XiaMenTicketFragment_ViewBinding<T extends XiaMenTicketFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these eleven fields holds one clickable view for unbind to clear; nothing else reads
   * them.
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

  @UiThread
  public XiaMenTicketFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_scan_code, "field 'imgScanCode' and method 'onClick'");
    // castView checks that the found view is an ImageView, so changing the layout to another
    // widget type fails here rather than later.
    target.imgScanCode = Utils.castView(view, R.id.img_scan_code, "field 'imgScanCode'", ImageView.class);
    view604963907 = view;
    // The listener is debounced, so quick repeated taps reach onClick once. It captures target,
    // which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Fields bound with plain findRequiredView stay typed as View; the rest are checked against
    // the named widget class.
    target.layScan = Utils.findRequiredView(source, R.id.lay_scan, "field 'layScan'");
    target.layHelp = Utils.findRequiredView(source, R.id.lay_help, "field 'layHelp'");
    target.layNotice = Utils.findRequiredView(source, R.id.lay_notice, "field 'layNotice'");
    target.tvQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_title, "field 'tvQrCodeTitle'", TextView.class);
    target.tvOpenTip = Utils.findRequiredViewAsType(source, R.id.tv_open_tip, "field 'tvOpenTip'", TextView.class);
    target.ivSj = Utils.findRequiredViewAsType(source, R.id.iv_sj, "field 'ivSj'", ImageView.class);
    target.tvQrCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_tip, "field 'tvQrCodeTip'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.lyChooseTicketType = Utils.findRequiredView(source, R.id.ly_choose_ticket_type, "field 'lyChooseTicketType'");
    target.tvEnQrCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_en_qr_code_title, "field 'tvEnQrCodeTitle'", TextView.class);
    target.layTravelReord = Utils.findRequiredViewAsType(source, R.id.lay_travel_reord, "field 'layTravelReord'", LinearLayout.class);
    target.tickBanner = Utils.findRequiredViewAsType(source, R.id.tick_banner, "field 'tickBanner'", ConvenientBanner.class);
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scroll_text_view, "field 'scrollTextView'", ScrollTextView.class);
    target.ivAdvert = Utils.findRequiredViewAsType(source, R.id.iv_advert, "field 'ivAdvert'", ImageView.class);
    // vMore is both kept as a field and wired to onClick, like imgScanCode and tvNewCity.
    view = Utils.findRequiredView(source, R.id.v_more, "field 'vMore' and method 'onClick'");
    target.vMore = view;
    view604963841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flScanCode = Utils.findRequiredView(source, R.id.fl_scan_code, "field 'flScanCode'");
    view = Utils.findRequiredView(source, R.id.tv_new_city, "field 'tvNewCity' and method 'onClick'");
    target.tvNewCity = Utils.castView(view, R.id.tv_new_city, "field 'tvNewCity'", TextView.class);
    view604963847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, eight views are only wired to onClick, not stored on the fragment, and are
    // looked up by raw numeric id. onClick can tell them apart only by the view it receives.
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
    // A second unbind fails here, since the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the eighteen fields lets the fragment drop its widgets; fragment code that runs
    // after unbind would find null in them.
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
    target.flScanCode = null;
    target.tvNewCity = null;

    // Removing each listener breaks the link from the view to the anonymous listener, and through
    // it to the fragment, so the views no longer keep the fragment reachable.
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

    // Cleared last; this marks the binding as spent for the check at the top.
    this.target = null;
  }
}
