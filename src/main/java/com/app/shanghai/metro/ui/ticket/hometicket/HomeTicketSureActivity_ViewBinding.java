/*
 * Connects HomeTicketSureActivity's fields to views found in the source view. It attaches
 * debounced click listeners to tvTitle, tvSign, tvSure and one click-only view, and each listener
 * calls the activity's onClick. The clicked views are also kept here so that unbind can detach
 * their listeners as well as null the fields. A second call to unbind throws.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeTicketSureActivity_ViewBinding<T extends HomeTicketSureActivity> implements Unbinder {
  protected T target;
  
  /**
   * Kept only so unbind can remove the listener; the activity's tvTitle field is cleared
   * separately.
   */
  private View tvTitleView;
  
  private View signView;
  
  private View sureView;
  
  /**
   * The one view bound only for its click, with no field on the activity.
   */
  private View jumpView;
  
  @UiThread
  public HomeTicketSureActivity_ViewBinding(final T target, View source) {
    this.target = target;
    // The view is looked up once and reused as the field value, the listener host and the kept
    // reference; the description text goes into the error if the view is missing.
    View view = Utils.findRequiredView(source, 604963165, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, 604963165, "field 'tvTitle'", TextView.class);
    this.tvTitleView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled, so a quick double tap on sign sends one open request.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            // Works because target is a final parameter captured by the listener and onClick is
            // package-private in the same package.
            target.onClick(v);
          }
        });
    target.tvDesc = Utils.findRequiredViewAsType(source, 604963047, "field 'tvDesc'", TextView.class);
    target.tvMetchant = Utils.findRequiredViewAsType(source, 604963195, "field 'tvMetchant'", TextView.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, 604963196, "field 'tvNotify'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, 604963197, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, 604963199, "field 'tvSign' and method 'onClick'");
    target.tvSign = Utils.castView(view, 604963199, "field 'tvSign'", TextView.class);
    this.signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    // Bound as a plain View with no cast, since the activity only toggles its visibility.
    target.openStatus = Utils.findRequiredView(source, 604963194, "field 'openStatus'");
    target.tvStatus = Utils.findRequiredViewAsType(source, 604963147, "field 'tvStatus'", TextView.class);
    target.tvTips1 = Utils.findRequiredViewAsType(source, 604963192, "field 'tvTips1'", TextView.class);
    target.tvTips2 = Utils.findRequiredViewAsType(source, 604963193, "field 'tvTips2'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, 604963146, "field 'ivStatus'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, 604963033, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, 604962970, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, 604962970, "field 'tvSure'", TextView.class);
    this.sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    // The local variable is reused for each clickable view; the field assignments above have
    // already taken their values.
    view = Utils.findRequiredView(source, 604963198, "method 'onClick'");
    this.jumpView = view;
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
    // Guards against a second unbind, since target is cleared at the end.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvMetchant = null;
    target.tvNotify = null;
    target.cbAgree = null;
    target.tvSign = null;
    target.openStatus = null;
    target.tvStatus = null;
    target.tvTips1 = null;
    target.tvTips2 = null;
    target.ivStatus = null;
    target.tvTips = null;
    target.tvSure = null;
    // The listeners capture target, so each is removed before the view reference is dropped;
    // otherwise the views would keep the activity reachable.
    this.tvTitleView.setOnClickListener(null);
    this.tvTitleView = null;
    this.signView.setOnClickListener(null);
    this.signView = null;
    this.sureView.setOnClickListener(null);
    this.sureView = null;
    this.jumpView.setOnClickListener(null);
    this.jumpView = null;
    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
