/*
 * Binds ChangZhouTicketFragment's view fields and click handler to an inflated layout. The
 * constructor looks up each id in source and assigns the typed view to the fragment field. For the
 * eleven clickable ids it installs a listener that forwards to target.onClick, and it keeps each
 * of those views in a field. unbind reverses this: it nulls the fragment's view fields, removes
 * the eleven listeners and drops the target, so it can succeed only once.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.changzhou;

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

public class ChangZhouTicketFragment_ViewBinding<T extends ChangZhouTicketFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each of these view fields holds a clickable view only so that unbind can remove its listener.
   */
  private View scanCodeView;

  private View moreView;

  private View newCityView;

  private View changeView;

  private View activitiesOptionView;

  private View changzhouQrOptionView;

  private View recordView;

  private View helpView;

  private View qrTypeOptionView;

  private View extraOptionView;

  private View refreshView;

  @UiThread
  public ChangZhouTicketFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, 604963907, "field 'imgScanCode' and method 'onClick'");
    // castView throws if the found view is not an ImageView.
    target.imgScanCode = Utils.castView(view, 604963907, "field 'imgScanCode'", ImageView.class);
    scanCodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers only one refresh
    // or navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layScan, layHelp, layNotice and lyChooseTicketType are plain View fields, so they are
    // assigned without a type check.
    target.layScan = Utils.findRequiredView(source, 604963843, "field 'layScan'");
    target.layHelp = Utils.findRequiredView(source, 604963842, "field 'layHelp'");
    target.layNotice = Utils.findRequiredView(source, 604963845, "field 'layNotice'");
    // findRequiredViewAsType combines lookup and cast, and throws if the view is missing or of
    // another type.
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
    // vMore is both a fragment field and a click source, like imgScanCode and tvNewCity.
    view = Utils.findRequiredView(source, 604963841, "field 'vMore' and method 'onClick'");
    target.vMore = view;
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963847, "field 'tvNewCity' and method 'onClick'");
    target.tvNewCity = Utils.castView(view, 604963847, "field 'tvNewCity'", TextView.class);
    newCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are bound only for clicks; the fragment keeps no field for them.
    view = Utils.findRequiredView(source, 604963721, "method 'onClick'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963422, "method 'onClick'");
    activitiesOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963715, "method 'onClick'");
    changzhouQrOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963595, "method 'onClick'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963753, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963805, "method 'onClick'");
    qrTypeOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963190, "method 'onClick'");
    extraOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 604963925, "method 'onClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or any call after the target is cleared, throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, fragment code that runs late, such as delayed layout posts or the refresh
    // countdown, sees null view fields.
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

    // Removing the listeners stops these views from keeping the binding, and through it the
    // fragment, reachable.
    scanCodeView.setOnClickListener(null);
    scanCodeView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    newCityView.setOnClickListener(null);
    newCityView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    activitiesOptionView.setOnClickListener(null);
    activitiesOptionView = null;
    changzhouQrOptionView.setOnClickListener(null);
    changzhouQrOptionView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    qrTypeOptionView.setOnClickListener(null);
    qrTypeOptionView = null;
    extraOptionView.setOnClickListener(null);
    extraOptionView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;

    // Clearing target last is what the guard at the start of unbind checks.
    this.target = null;
  }
}
